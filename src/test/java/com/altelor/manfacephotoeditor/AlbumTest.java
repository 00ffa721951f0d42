/*
 * Holds shared helpers and the album tests. picture writes solid-colour PNGs into the folder the
 * app lists. openAlbum and openViewer reach each screen the way a user would: they click, then
 * build the next activity from the intent Robolectric recorded, so each screen gets the extras the
 * previous one really sent. ViewPicActivityTest and AdaptersTest reuse these helpers.
 */
package com.altelor.manfacephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** Writes a picture of one colour into the app folder. */
    static File picture(String name, int width, int height, int colour) throws IOException {
        // The same folder as the "path" extra, which StartTest expects to be external storage plus
        // "/Photo Editor".
        File file = new File(Environment.getExternalStorageDirectory() + "/Photo Editor", name);
        // The folder may not exist yet in a fresh test; mkdirs does nothing when it already does.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the app and opens the album from its button, as a user does. */
    static ViewAlbumActivity openAlbum() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnAlbum).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents; building the activity from the recorded one
        // carries its "path" extra into onCreate.
        ViewAlbumActivity activity = Robolectric.buildActivity(ViewAlbumActivity.class, album).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static GridView grid(ViewAlbumActivity album) {
        // The grid is the only child of the content view, because ViewAlbumActivity sets it
        // directly with setContentView.
        return (GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the viewer from a tap on the album's picture at the given position. */
    static ViewPicActivity openViewer(int position) {
        ViewAlbumActivity album = openAlbum();
        GridView grid = grid(album);
        // The position also serves as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent viewer = shadowOf(album).getNextStartedActivity();
        ViewPicActivity activity = Robolectric.buildActivity(ViewPicActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void picturesOfTheFolderShowInTheGridAndATapOpensTheViewer() throws IOException {
        File a = picture("a.png", 40, 30, Color.RED);
        File b = picture("b.png", 40, 30, Color.BLUE);
        ViewAlbumActivity album = openAlbum();
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), ViewAlbumActivity.imagePaths);
        GridView grid = grid(album);
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewPicActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
    }

    @Test
    public void missingFolderGivesAnEmptyGrid() {
        // Nothing is written in this test, so it relies on the folder being absent; listFiles then
        // gives null and the adapter stays empty.
        ViewAlbumActivity album = openAlbum();
        GridView grid = grid(album);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
