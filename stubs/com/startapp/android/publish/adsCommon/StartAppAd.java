// Stand-in for the StartApp SDK (ad services are not rebuilt): loads are reported later on the main
// thread, and showAd only counts the interstitials shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC }

    public static int shown;

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.failLoads) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }

    public static void showAd(Context context) {
        shown++;
    }

    public static void disableSplash() {}

    /**
     * No interstitials appear automatically, unlike StartApp.
     */
    public static void enableAutoInterstitial() {}

    public static void disableAutoInterstitial() {}
}
