// Stand-in for the AdMob SDK (ad services are not rebuilt): show only counts the interstitials
// shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public static int shown;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(() -> listener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never calls onAdOpened or onAdClosed, unlike AdMob.
     */
    public void show() {
        shown++;
        loaded = false;
    }
}
