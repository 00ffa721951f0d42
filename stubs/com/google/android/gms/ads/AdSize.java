// Stand-in for the AdMob SDK (ad services are not rebuilt): the banner size constant.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize();
}
