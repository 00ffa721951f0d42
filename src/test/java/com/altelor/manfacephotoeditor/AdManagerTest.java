/*
 * Drives AdManager through MainActivity under Robolectric. The MobileAds and StartAppSDK failLoads
 * switches decide whether ad loads fail, and idling the main looper lets queued load callbacks
 * run. The static StartAppAd.shown and InterstitialAd.shown counters record interstitials, so they
 * are read before an action and compared after it, because they keep counting across tests.
 */
package com.altelor.manfacephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altelor.manfacephotoeditor.ads.AdConfig;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * The switches are static, so a failing setting left by one test would otherwise carry into
     * the next.
     */
    @After
    public void loadsSucceedAgain() {
        MobileAds.failLoads = false;
        StartAppSDK.failLoads = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, then sets AdMob going as the caller's AdConfig chooses; loads fail as asked. */
    static LinearLayout startWithAdMob(boolean adMobFails, boolean startAppFails) {
        // setupActivity has already run onCreate with the default network 0 and with loads
        // succeeding. The switches are set after it, so only the re-initialised adManager and what
        // it loads meet the failures.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MobileAds.failLoads = adMobFails;
        StartAppSDK.failLoads = startAppFails;
        AdConfig config = new AdConfig();
        config.setAdNetwork(1);
        MainActivity.adManager.initAds(config);
        LinearLayout llAd = main.findViewById(R.id.llAd);
        MainActivity.adManager.showBanner(llAd);
        return llAd;
    }

    @Test
    public void networkZeroShowsStartAppBannerAndInterstitial() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        LinearLayout llAd = main.findViewById(R.id.llAd);
        assertEquals(1, llAd.getChildCount());
        assertTrue(llAd.getChildAt(0) instanceof Banner);
        int shown = StartAppAd.shown;
        MainActivity.adManager.showInterstitial();
        assertEquals(shown + 1, StartAppAd.shown);
    }

    @Test
    public void networkOneShowsAdMobBannerAndAFailedOneGivesWayToStartAppInTheSameContainer() {
        LinearLayout llAd = startWithAdMob(false, false);
        idle();
        // Still one child after both onCreate's banner and this one, so showBanner replaces what
        // the container holds rather than adding to it.
        assertEquals(1, llAd.getChildCount());
        assertTrue(llAd.getChildAt(0) instanceof AdView);

        MobileAds.failLoads = true;
        MainActivity.adManager.showBanner(llAd);
        idle();
        // A StartApp Banner takes the failed AdMob banner's place in the same llAd, again as the
        // only child.
        assertEquals(1, llAd.getChildCount());
        assertTrue(llAd.getChildAt(0) instanceof Banner);
    }

    @Test
    public void adMobInterstitialNotLoadedGivesWayToStartAppAndReloads() {
        startWithAdMob(true, false);
        idle();
        // Loads succeed from here on, but the AdMob interstitial requested at initAds already
        // failed, so the first show below goes to StartApp.
        MobileAds.failLoads = false;
        int startApp = StartAppAd.shown, adMob = InterstitialAd.shown;
        MainActivity.adManager.showInterstitial();
        assertEquals(startApp + 1, StartAppAd.shown);
        assertEquals(adMob, InterstitialAd.shown);
        // Idling lets the AdMob reload complete, so the second show uses AdMob and StartApp's
        // count stays put.
        idle();
        MainActivity.adManager.showInterstitial();
        assertEquals(startApp + 1, StartAppAd.shown);
        assertEquals(adMob + 1, InterstitialAd.shown);
    }

    @Test
    public void anEmptyStartAppAccountIdTakesTheIdsFromTheResources() {
        Robolectric.setupActivity(MainActivity.class);
        AdConfig config = new AdConfig();
        // new String gives an empty string that is a different object from the "" literal, so the
        // test passes only if emptiness is judged by content, not by reference.
        config.setStartAppAccountId(new String(""));
        MainActivity.adManager.initAds(config);
        assertEquals("000000000", MainActivity.adManager.startAppAccountId);
    }

    @Test
    public void whenEveryLoadFailsTheFallbacksStopAfterAFewTries() {
        startWithAdMob(true, true);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 100 queued tasks. If failed loads kept scheduling further retries, the
        // queue would never drain and the assertion below would fail.
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    @Test
    public void withNoNetworkNoAdShowsAndTheContainerKeepsWhatItHeld() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        LinearLayout llAd = main.findViewById(R.id.llAd);
        assertEquals(0, llAd.getChildCount());
        // A view planted in llAd shows that an offline showBanner leaves existing children in
        // place instead of clearing them.
        TextView held = new TextView(main);
        llAd.addView(held);
        int shown = StartAppAd.shown;
        MainActivity.adManager.showBanner(llAd);
        MainActivity.adManager.showInterstitial();
        idle();
        assertEquals(1, llAd.getChildCount());
        assertSame(held, llAd.getChildAt(0));
        assertEquals(shown, StartAppAd.shown);
    }
}
