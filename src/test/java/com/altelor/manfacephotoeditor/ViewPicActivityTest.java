/*
 * Exercises ViewPicActivity opened at position 1 of three sorted pictures a, b and c, so b is the
 * one shown unless a test swipes. The share buttons and the set-as menu item must each start a
 * chooser for result, wrapping an intent whose content URI the app's provider can serve. A
 * confirmed delete must remove the file, finish both screens and restart the album.
 * StartAppAd.shown counts interstitials.
 */
package com.altelor.manfacephotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewPicActivityTest {

    /**
     * Written fresh before each test; their names sort to positions 0, 1 and 2 in the album.
     */
    File a, b, c;

    @Before
    public void writePictures() throws IOException {
        a = AlbumTest.picture("a.png", 40, 30, Color.RED);
        b = AlbumTest.picture("b.png", 40, 30, Color.GREEN);
        c = AlbumTest.picture("c.png", 40, 30, Color.BLUE);
    }

    /** The chooser that the viewer started for result, with its request code checked. */
    static Intent chooser(Activity viewer) {
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        // 11 is the request code that every chooser checked here must use.
        assertEquals(11, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The chooser wraps the real request in EXTRA_INTENT, and the checks look at that inner
        // intent.
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Checks a share of the shown picture, and that the provider serves that file. */
    void assertSharesShown(ViewPicActivity viewer, int view, String pinnedPackage) throws IOException {
        viewer.findViewById(view).performClick();
        Intent share = chooser(viewer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Facebook and WhatsApp shares are pinned to one app's package; the plain share leaves the
        // package null so any app may take it.
        assertEquals(pinnedPackage, share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Made with #Photo Editor"));
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertServes((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM), b);
    }

    static void assertServes(Uri uri, File file) throws IOException {
        assertEquals("com.altelor.manfacephotoeditor.provider", uri.getAuthority());
        // Opening through the ContentResolver goes via the provider registered for that authority,
        // and the bytes must equal the file on disk.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void pagerOpensAtPosAndSwipeMovesToTheNextPicture() {
        ViewPicActivity viewer = AlbumTest.openViewer(1);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts at the "pos" extra, 1, not at the first page.
        assertEquals(1, pager.getCurrentItem());

        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2, w = pager.getWidth();
        // A leftward drag of 80% of the width, from 0.9w to 0.1w, made in eight 10 ms moves and
        // released at 90 ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // The frames that run the settling scroll.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is called by hand after each 16 ms frame to step the scroll toward its
            // target page.
            pager.computeScroll();
        }
        assertEquals(2, pager.getCurrentItem());
        // Page 2 has fully settled: each page is one pager width, so its offset is 2 * w.
        assertEquals(2 * w, pager.getScrollX());
        // Set-as follows the swipe.
        shadowOf(viewer).clickMenuItem(R.id.action_dp);
        // The URI's path equals c's file path because the content URI here carries the file's
        // absolute path.
        assertEquals(c.getPath(), chooser(viewer).getData().getPath());
    }

    @Test
    public void shareToFacebook() throws IOException {
        assertSharesShown(AlbumTest.openViewer(1), R.id.imgFb, "com.facebook.katana");
    }

    @Test
    public void shareToWhatsApp() throws IOException {
        assertSharesShown(AlbumTest.openViewer(1), R.id.imgWp, "com.whatsapp");
    }

    @Test
    public void shareThroughAnyApp() throws IOException {
        assertSharesShown(AlbumTest.openViewer(1), R.id.imgShare, null);
    }

    @Test
    public void setAsAttachesTheShownPicture() throws IOException {
        ViewPicActivity viewer = AlbumTest.openViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.action_dp);
        Intent attach = chooser(viewer);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Set-as puts the URI in the intent's data, not in EXTRA_STREAM as a share does.
        assertServes(attach.getData(), b);
    }

    @Test
    public void deleteOkRemovesTheShownPictureAndReopensTheAlbum() {
        ViewPicActivity viewer = AlbumTest.openViewer(1);
        // Taken before the delete, because a restarted album would replace instance.
        ViewAlbumActivity oldAlbum = ViewAlbumActivity.instance;
        int shown = StartAppAd.shown;
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertTrue(oldAlbum.isFinishing() && viewer.isFinishing());
        assertEquals("Picture deleted", ShadowToast.getTextOfLatestToast());
        // A confirmed delete also shows one interstitial.
        assertEquals(shown + 1, StartAppAd.shown);
        Intent album = shadowOf(viewer).getNextStartedActivity();
        // Building the album from the restart intent re-lists the folder, which must now hold only
        // a and c.
        Robolectric.buildActivity(ViewAlbumActivity.class, album).setup();
        assertEquals(Arrays.asList(a.getPath(), c.getPath()), ViewAlbumActivity.imagePaths);
    }

    @Test
    public void deleteCancelKeepsThePicture() {
        ViewPicActivity viewer = AlbumTest.openViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(b.exists());
        // Cancel starts nothing, so the album is not restarted.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void interstitialOnlyAfterAnAcceptedShareOrSetAs() {
        ViewPicActivity viewer = AlbumTest.openViewer(1);
        int shown = StartAppAd.shown;
        viewer.findViewById(R.id.imgShare).performClick();
        // peek leaves the request queued, and the same request is answered twice: a cancelled
        // result shows no interstitial, while an OK one shows one.
        Intent request = shadowOf(viewer).peekNextStartedActivityForResult().intent;
        shadowOf(viewer).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(shown, StartAppAd.shown);
        shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(shown + 1, StartAppAd.shown);
    }

    @Test
    public void decodeSampledBitmapHalvesWhileBothSidesStayAtLeastTheRequest() throws IOException {
        File large = AlbumTest.picture("large.png", 2400, 1800, Color.GRAY);
        Bitmap bitmap = PicPagerAdapter.decodeSampledBitmap(large.getPath(), 600, 440);
        // 2400x1800 at sample size 4 is 600x450; 8 would give 300 wide.
        assertEquals(600, bitmap.getWidth());
        assertEquals(450, bitmap.getHeight());
        // A file that does not exist gives null rather than an exception.
        assertNull(PicPagerAdapter.decodeSampledBitmap(large.getParent() + "/none.png", 600, 440));
    }
}
