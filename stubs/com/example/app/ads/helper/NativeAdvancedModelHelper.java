// Stand-in for the ads helper library, which no registry here serves: no native ad ever loads.
package com.example.app.ads.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class NativeAdvancedModelHelper {
    public NativeAdvancedModelHelper(Activity activity) {
    }

    public void loadNativeAdvancedAd(NativeAdsSize size, FrameLayout frame, NativeAdView adView,
                                     boolean isShowPlaceholder, boolean isAddVideoOptions,
                                     Function1<Boolean, Unit> onAdLoaded, Function0<Unit> onClickAdClose,
                                     Function0<Unit> onAdClosed) {
        if (frame != null) frame.setVisibility(View.GONE);
        if (onAdLoaded != null) onAdLoaded.invoke(false);
    }

    public void destroy() {
    }
}
