// Stand-in for the AdMob SDK (ad services are not rebuilt): the ad event callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
    public void a() {}
    public void b() {}
    public void c() {}
    public void d() {}
}
