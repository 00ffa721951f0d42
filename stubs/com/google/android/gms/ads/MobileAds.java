// Stand-in for the AdMob SDK (ad services are not rebuilt): no network; loads succeed unless a
// test sets failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class MobileAds {

    public static boolean failLoads;

    public static void initialize(Context context, String appId) {}

    /** Reports a load to the listener later on the main thread, as the SDK does. */
    static void load(final Supplier<AdListener> listener, final Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Success never calls onAdLoaded, unlike the AdMob SDK.
            if (!failLoads) loaded.run();
            else if (listener.get() != null) listener.get().onAdFailedToLoad(3);
        });
    }
}
