// Stand-in for the StartApp SDK (ad services are not rebuilt): a banner is a placeholder that shows
// the word "Ad"; its load is reported later on the main thread.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {

    public Banner(Activity activity, final BannerListener listener) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFE082);
        // onClick is never called, unlike StartApp.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.failLoads) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }
}
