package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Play Services ads initialiser, which is not served here; it does nothing.
 */
public class dn2 {
    private static final dn2 instance = new dn2();

    public static dn2 e() {
        return instance;
    }

    public void d(Context context, String appId, Object listener) {
    }
}
