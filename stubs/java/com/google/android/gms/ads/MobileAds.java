// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): initialising fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
