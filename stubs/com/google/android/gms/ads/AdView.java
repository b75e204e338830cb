package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner view, drawn as an amber placeholder; see BaseAdView.
 */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context, 0xFFFFB300);
    }
}
