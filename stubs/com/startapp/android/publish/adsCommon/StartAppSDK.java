// Stand-in for the StartApp SDK (ad services are not rebuilt): no network; loads succeed unless a
// test sets failLoads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static boolean failLoads;

    public static void init(Context context, String accountId, String appId, SDKAdPreferences prefs, boolean testMode) {}
}
