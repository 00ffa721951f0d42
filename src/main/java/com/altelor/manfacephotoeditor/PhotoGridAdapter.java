/*
 * Grid adapter whose data is the static ViewAlbumActivity.imagePaths list. The count, the items
 * and the add and clear methods all read or change that shared list, so changes made there show
 * here once the grid is refreshed.
 */
package com.altelor.manfacephotoeditor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class PhotoGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    public PhotoGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ViewAlbumActivity.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, container, false);
            // The ImageView is cached as a tag under its own id, so findViewById runs only once
            // per inflated cell.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) view.getTag(R.id.picture);

        // Each cell loads the file at that position's path through a file URI.
        picture.setImageURI(Uri.fromFile(new File(getPath(position))));

        return view;
    }

    void clearPaths() {
        ViewAlbumActivity.imagePaths.clear();
    }

    void addPath(String path) {
        ViewAlbumActivity.imagePaths.add(path);
    }

    public String getPath(int position) {
        return ViewAlbumActivity.imagePaths.get(position);
    }

}
