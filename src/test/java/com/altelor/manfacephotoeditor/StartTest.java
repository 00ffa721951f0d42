/*
 * Checks the launcher's two visible effects: onCreate leaves one banner view in llAd, and the
 * album button starts ViewAlbumActivity with choice 1 and the picture folder as its path.
 */
package com.altelor.manfacephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsBannerAndButtonOpensAlbum() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout llAd = main.findViewById(R.id.llAd);
        assertEquals(1, llAd.getChildCount());
        assertEquals("Ad", ((TextView) llAd.getChildAt(0)).getText().toString());

        main.findViewById(R.id.btnAlbum).performClick();
        // Robolectric records the intent rather than starting the activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewAlbumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("choice", 0));
        // The same folder that AlbumTest.picture writes into, so pictures written there show in
        // the album.
        assertEquals(Environment.getExternalStorageDirectory() + "/Photo Editor", started.getStringExtra("path"));
    }
}
