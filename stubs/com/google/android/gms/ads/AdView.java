// Stand-in for the AdMob SDK (ad services are not rebuilt): a banner is a placeholder that shows
// the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFBBDEFB);
    }

    /**
     * Ignored here; AdMob's AdView throws unless size and unit id are set before loadAd.
     */
    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(() -> listener, () -> {});
    }
}
