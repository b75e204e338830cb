package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's native express view, drawn as a teal placeholder; see BaseAdView.
 */
public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context, 0xFF00897B);
    }
}
