/*
 * Grid adapter that pairs each image resource id with the GalleryItem at the same position and
 * shows the item's description with the image. The count comes from the resource array, so items
 * must hold at least as many entries.
 */
package com.altelor.manfacephotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    Context context;

    TextView titleView;
    ImageView imageView;
    LayoutInflater inflater;
    private Integer[] imageResIds;

    ArrayList<GalleryItem> items = new ArrayList<>();

    public ImageGridAdapter(Context context, ArrayList<GalleryItem> items, Integer[] imageResIds) {
        this.context = context;
        this.items = items;
        this.imageResIds = imageResIds;
    }

    public int getCount() {
        return imageResIds.length;
    }

    public Object getItem(int position) {
        return imageResIds[position];
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Recycled cells are reused; new ones are inflated without attaching, as the grid adds
        // them itself.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.items, parent, false);

        imageView = (ImageView) convertView.findViewById(R.id.image_orignal);

        titleView = (TextView) convertView.findViewById(R.id.text);

        // The resource image is set first, then Glide loads the item's image path into the same
        // view.
        imageView.setImageResource(imageResIds[position]);
        titleView.setText(items.get(position).getDescription());
        Glide.with(context).load(items.get(position).getImagePath()).into(imageView);
        return convertView;
    }
}
