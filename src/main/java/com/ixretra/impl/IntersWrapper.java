/*
 * Wraps one Play Services InterstitialAd. InitByIdAndSize stores the unit id, and Initialize
 * builds the ad and attaches the listener below. The listener sets ready when the ad loads and
 * passes load, failure and close events on to advertListener, logging each one and recording
 * analytics. Close clears the flag, which lets the next Request load a fresh ad.
 */
package com.ixretra.impl;

import android.util.Log;

import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.quaterio.arguments.AnalyticsEventArgs;

public class IntersWrapper extends AdvertWrapper {

    private static final String TAG = "Advert.Inters";
    private static final String NAME = "Inters";

    private String id;
    private InterstitialAd view;
    private boolean ready;

    @Override public void Initialize() {
        view = new InterstitialAd(context);
        view.setAdUnitId(id);
        view.setAdListener(listener);
        ready = false;
    }
    @Override public void InitByIdAndSize(String id, AdSize size) {
        this.id = id;
        Initialize();
    }

    @Override public void Request() {
        // A Request made while an ad is loaded and unused is ignored, so the waiting ad is not
        // replaced.
        if(ready) return;
        view.loadAd(request.IntersRequest());
        AnalyticsEventArgs.requestIntersAdvert();
        Log.w(TAG, String.format("Request %s %s", NAME, token));
    }
    /**
     * Ready needs both our own flag and the SDK's isLoaded.
     */
    @Override public boolean Ready() { return ready && view.isLoaded(); }
    @Override public void Show() {
        // Show checks only the flag, not isLoaded.
        if (!ready) return;
        AnalyticsEventArgs.showIntersAdvert();
        view.show();
    }
    @Override public void Close() { ready = false; }
    @Override public void OnActivityEvent(String args) {}

    /**
     * The field initializer runs at construction, so the listener already exists when Initialize
     * attaches it.
     */
    private AdListener listener = new AdListener() {
        @Override public void onAdLoaded() {
            Log.w(TAG, String.format("Request %s %s > Success", NAME, token));
            ready = true;
            if (advertListener != null) advertListener.onLoaded();
        }
        @Override public void onAdFailedToLoad(int code) {
            Log.w(TAG, String.format("Request %s %s > Failed : %d", NAME, token, code));
            AnalyticsEventArgs.requestIntersAdvertFailure();
            if (advertListener != null) advertListener.onFailedToLoad(code);
        }
        @Override public void onAdClosed() {
            // Clearing ready before notifying means a listener that calls Ready sees false and can
            // request a new ad.
            Close();
            if (advertListener != null) advertListener.onClosed();
        }
        @Override public void onAdLeftApplication() { AnalyticsEventArgs.clickIntersAdvert(); }
    };

}
