/*
 * Checks two adapters inside real views under Robolectric. ImageGridAdapter must show a
 * GalleryItem's description and the picture at its path. LabelAdapter must keep its text and
 * colours on cells that the ListView recycles while scrolling.
 */
package com.altelor.manfacephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void imageGridAdapterShowsDescriptionAndTheImageGlideLoads() throws Exception {
        GalleryItem item = new GalleryItem();
        item.setDescription("Red square");
        // A 60x60 solid red PNG written by AlbumTest.picture, so any pixel of a correctly loaded
        // image is red.
        item.setImagePath(AlbumTest.picture("red.png", 60, 60, Color.RED).getPath());
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(item);
        Activity activity = Robolectric.setupActivity(Activity.class);
        GridView grid = new GridView(activity);
        grid.setAdapter(new ImageGridAdapter(activity, items, new Integer[]{android.R.drawable.ic_menu_camera}));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Red square", ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());
        ImageView image = grid.getChildAt(0).findViewById(R.id.image_orignal);
        // Sized from the laid-out ImageView; createBitmap would throw if the view had zero width
        // or height.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide decodes on its own threads and hands the image back on the main thread.
        for (int i = 0; i < 100 && drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) != Color.RED; i++) {
            // Up to 100 rounds, about 5 s of real sleep in all, giving the decode threads time
            // before the main looper is advanced and the view is redrawn.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            image.draw(new Canvas(drawn));
        }
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void labelAdapterKeepsGivingWhiteOnBlackCellsWhileTheListScrolls() {
        // Forty rows, more than the screen holds, so scrolling makes the ListView reuse cell
        // views.
        String[] labels = new String[40];
        for (int i = 0; i < labels.length; i++) labels[i] = "Label " + i;
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        list.setAdapter(new LabelAdapter(activity, labels));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView cell = (TextView) list.getChildAt(0);
        // The top cell's text matches the first visible position only if the reused view was
        // rebound to its new row.
        assertEquals(labels[list.getFirstVisiblePosition()], cell.getText().toString());
        assertEquals(Color.WHITE, cell.getCurrentTextColor());
        // The cast needs the background to be a ColorDrawable.
        assertEquals(Color.BLACK, ((ColorDrawable) cell.getBackground()).getColor());
    }
}
