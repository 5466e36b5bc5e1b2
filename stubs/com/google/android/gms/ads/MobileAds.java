package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Play Services ads initialiser, which is not served here; it does nothing.
 */
public class MobileAds {
    /**
     * Does nothing; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
