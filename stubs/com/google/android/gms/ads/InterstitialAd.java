package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial; no ad network is reached. loadAd answers on the main
 * looper like BaseAdView; the ad is loaded from then until show, which opens it and has it
 * dismissed at once, so the listener hears it closed.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing id fails through the listener here; the SDK throws IllegalStateException
        // instead.
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && request != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = valid;
            if (adListener == null) return;
            if (valid) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
