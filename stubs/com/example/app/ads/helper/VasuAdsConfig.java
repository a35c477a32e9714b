// Stand-in for the ads helper library, which no registry here serves: no native ad ever loads.
package com.example.app.ads.helper;

import android.content.Context;

public class VasuAdsConfig {
    public static VasuAdsConfig with(Context context) {
        return new VasuAdsConfig();
    }

    public VasuAdsConfig isEnableOpenAd(boolean enable) {
        return this;
    }

    public VasuAdsConfig needToTakeAllTestAdID(boolean testIds) {
        return this;
    }

    public VasuAdsConfig needToBlockInterstitialAd(boolean block) {
        return this;
    }

    public VasuAdsConfig setAdmobAppId(String id) {
        return this;
    }

    public VasuAdsConfig setAdmobInterstitialAdId(String id) {
        return this;
    }

    public VasuAdsConfig setAdmobNativeAdvancedAdId(String id) {
        return this;
    }

    public VasuAdsConfig setAdmobOpenAdId(String id) {
        return this;
    }

    public void initialize() {
    }
}
