// Stand-in for the ads helper library, which no registry here serves: no native ad ever loads.
package com.example.app.ads.helper;

public enum NativeAdsSize {
    Custom
}
