/*
 * Wraps the SDK rewarded video object from MobileAds.getRewardedVideoAdInstance. Request loads it
 * with the stored unit id. The listener sets ready on load and clears it on close through Close.
 * It also forwards load, failure, close and reward events to advertListener, with log lines and
 * analytics events. Ready needs the view, the flag and the SDK's isLoaded, and Show only goes
 * ahead when Ready is true.
 */
package com.ixretra.impl;

import android.util.Log;

import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quaterio.arguments.AnalyticsEventArgs;

public class RewardWrapper extends AdvertWrapper {

    private static final String TAG = "Advert.Reward";
    private static final String NAME = "Reward";

    private String id;
    private RewardedVideoAd view;
    private boolean ready;

    @Override public void Initialize() {
        // The unit id is not set here, because this SDK takes it on each loadAd call instead.
        view = MobileAds.getRewardedVideoAdInstance(context);

        // Every event for this video object arrives at the listener field below.
        view.setRewardedVideoAdListener(listener);
    }
    @Override public void InitByIdAndSize(String id, AdSize size) {
        this.id = id;
        Initialize();
    }

    @Override public void Request() {
        // No new load is made while an ad is loaded and not yet closed.
        if (ready) return;
        view.loadAd(id, request.RewardRequest());
        AnalyticsEventArgs.requestVideoAdvert();
        Log.w(TAG, String.format("Request %s %s", NAME, token));
    }
    /**
     * Checking view for null lets Ready answer false if it is called before Initialize.
     */
    @Override public boolean Ready() { return view != null && ready && view.isLoaded(); }
    @Override public void Show() {
        if (!Ready()) return;
        AnalyticsEventArgs.showVideoAdvert();
        view.show();
    }
    /**
     * Clearing the flag lets the next Request load another video.
     */
    @Override public void Close() { ready = false; }
    @Override public void OnActivityEvent(String args) {
        // Lifecycle names other than these three fall through untouched. The SDK calls take the
        // activity context.
        switch (args) {
            case "OnPause": view.pause(context); break;
            case "OnResume": view.resume(context); break;
            case "OnDestroy": view.destroy(context); break;
        }
    }

    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {
        @Override public void onRewardedVideoAdLoaded() {
            Log.w(TAG, String.format("Request %s %s > Success", NAME, token));
            ready = true;
            if (advertListener != null) advertListener.onLoaded();
        }
        @Override public void onRewardedVideoAdClosed() {
            Log.w(TAG, String.format("%s %s > Closed", NAME, token));
            // Clearing ready before notifying lets the listener request the next video right away.
            Close();
            if (advertListener != null) advertListener.onClosed();
        }
        // The reward is reported on its own, apart from the close. The RewardItem's type and
        // amount are not passed on.
        @Override public void onRewarded(RewardItem rwItem) {
            Log.w(TAG, String.format("%s %s > Rewarded", NAME, token));
            if (advertListener != null) advertListener.onRewarded();
        }

        @Override public void onRewardedVideoAdFailedToLoad(int code) {
            Log.w(TAG, String.format("Request %s %s > Failed : %d", NAME, token, code));
            AnalyticsEventArgs.requestVideoAdvertFailure();
            // Failure codes go out unchanged, so a caller can act on the SDK's own error codes.
            if (advertListener != null) advertListener.onFailedToLoad(code);
        }
        @Override public void onRewardedVideoAdOpened() { Log.w(TAG, String.format("%s %s > Opened", NAME, token)); }
        @Override public void onRewardedVideoStarted() { Log.w(TAG, String.format("Request %s %s > Started", NAME, token)); }
        @Override public void onRewardedVideoAdLeftApplication() {
            Log.w(TAG, String.format("Request %s %s > Left App", NAME, token));
            // Leaving the app is recorded as a click in analytics and is not passed to
            // advertListener.
            AnalyticsEventArgs.clickVideoAdvert();
       }
    };

}
