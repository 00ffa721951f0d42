/*
 * A plain settings holder with one getter and one setter per field and no checks on what is set.
 * AdManager receives one through initAds: MainActivity passes a fresh default instance, and
 * AdManagerTest passes one with adNetwork 1 or with an empty StartApp account id.
 */
package com.altelor.manfacephotoeditor.ads;

/**
 * Holder for the ad settings that AdManager reads; ids start as "", so AdManager falls back to the
 * StartApp ids in strings.xml, and network 0 keeps StartApp only.
 */
public class AdConfig {

	/**
	 * The fields are package-private, so classes in the ads package can read them without the
	 * getters; code outside that package, such as MainActivity and the tests, must use the
	 * accessors.
	 */
	int adNetwork = 0;
	String adMobAppId = "";
	String adMobBannerId = "";
	String adMobInterstitialId = "";
	String startAppAccountId = "";
	String startAppAppId = "";
	boolean testMode = false;
	boolean autoInterstitial = false;
	boolean splashEnabled = false;

	public int getAdNetwork() {
		return adNetwork;
	}

	/**
	 * Takes any int. The shown callers use only 0, the default, and 1, under which AdManagerTest
	 * expects AdMob ads with StartApp as the fallback.
	 */
	public void setAdNetwork(int adNetwork) {
		this.adNetwork = adNetwork;
	}

	public String getAdMobAppId() {
		return adMobAppId;
	}

	public void setAdMobAppId(String adMobAppId) {
		this.adMobAppId = adMobAppId;
	}

	public String getAdMobBannerId() {
		return adMobBannerId;
	}

	public void setAdMobBannerId(String adMobBannerId) {
		this.adMobBannerId = adMobBannerId;
	}

	public String getAdMobInterstitialId() {
		return adMobInterstitialId;
	}

	public void setAdMobInterstitialId(String adMobInterstitialId) {
		this.adMobInterstitialId = adMobInterstitialId;
	}

	public String getStartAppAccountId() {
		return startAppAccountId;
	}

	public void setStartAppAccountId(String startAppAccountId) {
		this.startAppAccountId = startAppAccountId;
	}

	public String getStartAppAppId() {
		return startAppAppId;
	}

	public void setStartAppAppId(String startAppAppId) {
		this.startAppAppId = startAppAppId;
	}

	public boolean isTestMode() {
		return testMode;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public boolean isAutoInterstitial() {
		return autoInterstitial;
	}

	public void setAutoInterstitial(boolean autoInterstitial) {
		this.autoInterstitial = autoInterstitial;
	}

	public boolean isSplashEnabled() {
		return splashEnabled;
	}

	public void setSplashEnabled(boolean splashEnabled) {
		this.splashEnabled = splashEnabled;
	}
}
