/*
 * Picks AdMob or StartApp for interstitials and banners, and falls back from one network to the
 * other when a load fails. The constructor draws a random age and creates the AdGate. initAds must
 * run next: it fills the id and flag fields, always starts StartApp, and then either starts AdMob
 * when the network is 1 or loads a StartApp interstitial. Screens call showBanner and
 * showInterstitial, and each checks the gate first and then resets its failure counter. Failure
 * callbacks call the load methods again, and the failedLoads and failedBanners counters end those
 * chains.
 */
package com.altelor.manfacephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.altelor.manfacephotoeditor.ads.AdConfig;
import com.altelor.manfacephotoeditor.ads.AdGate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

public class AdManager {

    /**
     * Replaced by a new AdView on every AdMob banner load.
     */
    private AdView bannerView;
    private InterstitialAd interstitialAd;
    /**
     * Filled by initAds; the three AdMob values are set only when the network is 1.
     */
    String interstitialUnitId, bannerUnitId, appId, startAppAccountId, startAppAppId;
    StartAppAd startAppAd;

    private AdGate adsGate;

    Context context;
    Activity activity;

    /**
     * The constructor sets all four to false. initAds only ever turns testMode, autoInterstitial
     * and showSplash on, so a later call cannot turn them off.
     */
    Boolean autoInterstitial, useAdMob, testMode, showSplash;

    int randomAge, minAge = 18, maxAge = 35;

    // Loads and banners that failed in a row; after maxFailures of them no further one is tried.
    int failedLoads, failedBanners, maxFailures = 3;

    public AdManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        Random rand = new Random();
        // nextInt(18) gives 0 to 17, so the age lies from 18 to 35 inclusive; a draw of 17 gives
        // 35.
        randomAge = rand.nextInt(maxAge - minAge + 1) + minAge;
        adsGate = new AdGate(context);

        useAdMob = false;
        testMode = false;
        showSplash = false;
        autoInterstitial = false;
    }

    public void initAds(AdConfig adsConfig) {
        // An empty account id takes the StartApp ids from the resources.
        if ("".equals(adsConfig.getStartAppAccountId())) {
            adsConfig.setStartAppAccountId(context.getResources().getString(R.string.s_accId));
            adsConfig.setStartAppAppId(context.getResources().getString(R.string.s_appId));
        }

        startAppAccountId = adsConfig.getStartAppAccountId();
        startAppAppId = adsConfig.getStartAppAppId();

        if (adsConfig.isTestMode()) testMode = true;
        if (adsConfig.isAutoInterstitial()) autoInterstitial = true;
        if (adsConfig.isSplashEnabled()) showSplash = true;

        // Cleared before the network check, so a repeat call with a network other than 1 turns the
        // AdMob fallbacks off.
        useAdMob = false;

        /*
        Ads mediation between AdMob and StartApp
        1 - AdMob
        otherwise - StartApp
        */

        initStartApp();

        // StartApp was started above in either case, because both the AdMob fallbacks and the
        // non-AdMob path load through it.
        if (adsConfig.getAdNetwork() == 1) {
            useAdMob = true;

            appId = adsConfig.getAdMobAppId();
            bannerUnitId = adsConfig.getAdMobBannerId();
            interstitialUnitId = adsConfig.getAdMobInterstitialId();

            initAdMob();
        } else
            loadStartAppAd();
    }

    public void initAdMob() {
        // The first interstitial is requested right after init, so one can be ready by the first
        // showInterstitial.
        MobileAds.initialize(context, appId);

        loadAdMobInterstitial();
    }

    /**
     * Empties the layout and puts a fresh AdView in it; a failed load hands the same layout to
     * loadStartAppBanner.
     */
    public void loadAdMobBanner(final LinearLayout llAd) {
        llAd.removeAllViews();
        bannerView = new AdView(context);
        bannerView.setAdSize(AdSize.g);
        bannerView.setAdUnitId(bannerUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerView.loadAd(adRequest);

        llAd.addView(bannerView);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only StartApp banner failures are counted. With AdMob and maxFailures 3, a
                // failing pair runs AdMob, StartApp (1), AdMob, StartApp (2), AdMob, StartApp (3),
                // and then stops.
                loadStartAppBanner(llAd);
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });
    }

    /**
     * A new InterstitialAd replaces the old one on each call; a failed load falls back to a
     * StartApp load, as do callbacks c and d.
     */
    public void loadAdMobInterstitial() {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // That StartApp load, if it fails while useAdMob is set, calls back here, so the
                // two networks alternate until failedLoads reaches maxFailures.
                loadStartAppAd();
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                loadStartAppAd();
            }

            @Override
            public void d() {
                loadStartAppAd();
            }
        });
    }

    /**
     * Reads the account ids and the testMode, showSplash and autoInterstitial flags, so initAds
     * must set them before calling it.
     */
    public void initStartApp() {
        SDKAdPreferences sdkAdPreferences = new SDKAdPreferences();
        sdkAdPreferences.setAge(randomAge);

        // Parity picks the gender: age 18 gives FEMALE, 35 gives MALE.
        if (randomAge % 2 == 0)  // This is just random, not accurate.
            sdkAdPreferences.setGender(SDKAdPreferences.Gender.FEMALE);
        else
            sdkAdPreferences.setGender(SDKAdPreferences.Gender.MALE);

        if (testMode)
            StartAppSDK.init(activity, startAppAccountId, startAppAppId, sdkAdPreferences, true);
        else
            StartAppSDK.init(activity, startAppAccountId, startAppAppId, sdkAdPreferences, false);

        if (!showSplash)
            StartAppAd.disableSplash();

        if (autoInterstitial)
            StartAppAd.enableAutoInterstitial();
        else
            StartAppAd.disableAutoInterstitial();

        loadStartAppAd();
    }

    public void loadStartAppAd() {
        // Each call makes a new StartAppAd and drops the old one; showInterstitial shows through
        // the static StartAppAd.showAd rather than this field.
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // A success restores the full set of retries for later failures.
                failedLoads = 0;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Failure hops to the other network; without AdMob it retries StartApp, until
                // maxFailures loads in a row have failed.
                if (++failedLoads >= maxFailures)
                    return;
                if (useAdMob) {
                    loadAdMobInterstitial();
                } else
                    loadStartAppAd();
            }
        });
    }

    public void loadStartAppBanner(final LinearLayout llAd) {
        try {
            // The gate is checked here as well, because this method is also reached from AdMob
            // banner failures, not only from showBanner.
            if (adsGate.canShowAds()) {
                llAd.removeAllViews();
                Banner startAppBanner = new Banner(activity, new BannerListener() {
                    @Override
                    public void onReceiveAd(View banner) {
                        failedBanners = 0;
                    }

                    @Override
                    public void onFailedToReceiveAd(View banner) {
                        // Failing banners alternate with AdMob or retry StartApp, until
                        // maxFailures banners in a row have failed, as the interstitial does.
                        if (++failedBanners >= maxFailures)
                            return;
                        if (useAdMob) {
                            loadAdMobBanner(llAd);
                        } else
                            loadStartAppBanner(llAd);
                    }

                    @Override
                    public void onClick(View banner) {

                    }
                });
                llAd.addView(startAppBanner, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitial() {
        try {
            if (adsGate.canShowAds()) {
                // Auto interstitials are turned off around the manual show and back on afterwards,
                // only when initAds enabled them.
                if (autoInterstitial) {
                    StartAppAd.disableAutoInterstitial(); // Disabling auto interstitial
                }

                // Reset so the reload started below gets maxFailures fresh tries.
                failedLoads = 0;
                if (useAdMob) {
                    // If the AdMob ad is not ready, a StartApp ad shows instead and AdMob reloads
                    // for the next call.
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                    else {
                        StartAppAd.showAd(activity);
                        loadAdMobInterstitial();
                    }
                } else {
                    StartAppAd.showAd(activity);
                    // Starts loading the next StartApp ad once this one is shown.
                    loadStartAppAd();
                }

                if (autoInterstitial) {
                    StartAppAd.enableAutoInterstitial(); // Re-enabling
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showBanner(LinearLayout llAd) {
        try {
            if (adsGate.canShowAds()) {
                // Resetting here gives each banner request a fresh count of failures.
                failedBanners = 0;
                if (useAdMob) {
                    loadAdMobBanner(llAd);
                } else
                    loadStartAppBanner(llAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
