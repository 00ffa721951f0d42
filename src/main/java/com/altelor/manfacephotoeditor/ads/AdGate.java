package com.altelor.manfacephotoeditor.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Lets ads show only while the device has a connected network, since no ad loads without one.
 */
public class AdGate {

    Context context;

    public AdGate(Context context) {
        this.context = context;
    }

    public boolean canShowAds() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that is still connecting
        // also gives false.
        return info != null && info.isConnected();
    }
}
