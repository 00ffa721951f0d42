/*
 * Adapter that builds a white-on-black, centred, single-line TextView for each label string.
 */
package com.altelor.manfacephotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LabelAdapter extends BaseAdapter {
    Context context;
    /**
     * Static, so each new adapter replaces the labels that every instance reads, and getCount
     * follows the latest array.
     */
    public static String[] labels;

    public TextView textView;

    public LabelAdapter(Context context, String[] labels) {
        this.context = context;
        LabelAdapter.labels = labels;
    }

    public final int getCount() {
        return labels.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        // A new TextView is made on every call and convertView is ignored; the field keeps only
        // the last one built.
        textView = new TextView(context);

        String label = labels[position];

        textView.setText(label);
        textView.setPadding(6, 6, 6, 6);

        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.BLACK);

        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setSingleLine();

        // Width, height and padding are raw pixels, while the text size is 20 sp.
        textView.setWidth(250);
        textView.setHeight(150);

        return textView;
    }
}
