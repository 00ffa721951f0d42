/*
 * Lists the regular files of the "path" folder in sorted order into a PhotoGridAdapter and shows
 * them in a three-column GridView built in code, with no layout resource. A tap sends only the
 * tapped position to ViewPicActivity, so that position must index the same order the grid was
 * filled in.
 */
package com.altelor.manfacephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the pictures in the folder given by the "path" extra; a tap opens the viewer at that
 * position.
 */
public class ViewAlbumActivity extends Activity {

    /**
     * Static, so it outlives this activity; AlbumTest expects it to hold the grid's paths in order
     * once the album opens.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ViewAlbumActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PhotoGridAdapter adapter = new PhotoGridAdapter(this);
        adapter.clearPaths();
        // A missing folder lists null and leaves the grid empty.
        File[] files = new File(getIntent().getStringExtra("path")).listFiles();
        if (files != null) {
            // Files sort by pathname, so a.png, b.png and c.png land at positions 0, 1 and 2;
            // isFile below leaves subfolders out.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) adapter.addPath(file.getAbsolutePath());
            }
        }

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ViewAlbumActivity.this, ViewPicActivity.class);
                i.putExtra("pos", position);
                startActivity(i);
            }
        });
        setContentView(grid);
    }
}
