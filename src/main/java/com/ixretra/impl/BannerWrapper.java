/*
 * Shows a single AdView banner pinned to the bottom center of the activity's content. ready turns
 * true when an ad loads, and shown is true while the ad is on screen. Show attaches the view only
 * when an ad is loaded and not shown. Close detaches it and clears both flags, while Hide detaches
 * it but keeps the ad loaded. The ad's own close callback clears both flags and tells the
 * listener, and activity lifecycle events go to the AdView, which is re-attached on resume.
 */
package com.ixretra.impl;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaterio.arguments.AnalyticsEventArgs;

public class BannerWrapper extends AdvertWrapper
{

    private static final String TAG = "Advert.Banner";
    private static final String NAME = "Banner";

    private String id;
    private AdSize size;
    private AdView view;
    private LayoutParams layout;

    private boolean ready;
    private boolean shown;

    public void Initialize()
    {
        view = new AdView(context);
        view.setAdSize(size);
        view.setAdUnitId(id);

        view.setAdListener(listener);

        ready = false;
        shown = false;
    }

    public void InitByIdAndSize(String unitId, AdSize adSize)
    {
        id = unitId;
        size = adSize;

        // Bottom-center placement used whenever the view is added to the content.
        layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL;

        // SetContext must have run first, since Initialize builds the AdView from the stored
        // context.
        Initialize();
    }

    private AdListener listener = new AdListener()
    {

        public void onAdLoaded()
        {
            Log.w(TAG, String.format("Request %s %s > Success", NAME, BannerWrapper.this.token));
            ready = true;

            if (advertListener != null)
            {
                advertListener.onLoaded();
            }
        }

        public void onAdFailedToLoad(int errorCode)
        {
            Log.w(TAG, String.format("Request %s %s > Failed : %d", NAME, BannerWrapper.this.token, errorCode));
            AnalyticsEventArgs.requestBannerAdvertFailure();

            if (advertListener != null)
            {
                advertListener.onFailedToLoad(errorCode);
            }
        }

        public void onAdClosed()
        {
            // The view stays attached here; with ready false, Close now returns early, so only
            // Hide removes it.
            ready = false;
            shown = false;

            if (advertListener != null)
            {
                advertListener.onClosed();
            }
        }

        public void onAdLeftApplication()
        {
            AnalyticsEventArgs.clickBannerAdvert();
        }

    };

    public void Request()
    {
        // A loaded ad is not replaced; otherwise each call starts a new load and counts an
        // analytics request.
        if (ready)
        {
            return;
        }

        view.loadAd(request.BannerRequest());
        AnalyticsEventArgs.requestBannerAdvert();
        Log.w(TAG, String.format("Request %s %s", NAME, token));
    }

    public boolean Ready()
    {
        return ready;
    }

    public void Show()
    {
        // Without a loaded ad, or while the ad is already shown, Show does nothing, so each loaded
        // ad is counted as shown once.
        if (!ready || shown)
        {
            return;
        }

        // The view can still be attached after the ad's own close, so it is added only when it has
        // no parent.
        if (view.getParent() == null)
        {
            context.addContentView(view, layout);
        }

        AnalyticsEventArgs.showBannerAdvert();
        shown = true;
        refresh();
    }

    public void Hide()
    {
        // Hide detaches the view, even when the ad's close has cleared the flags, but keeps ready,
        // so Show can display the same ad again without a new request.
        if (view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // The shown flag clears only when the ad was loaded and shown; either way the view is
        // already detached.
        if (!ready || !shown)
        {
            return;
        }
        shown = false;
    }

    public void Close()
    {
        // Close acts only on a loaded ad that is on screen, so a hidden ad keeps ready and stays
        // loaded.
        if (!ready || !shown)
        {
            return;
        }

        if (view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        shown = false;
        ready = false;
    }

    public void OnActivityEvent(String arg)
    {
        // view must already exist, so events may only arrive after InitByIdAndSize.
        switch (arg)
        {
            case "OnPause":
                view.pause();
                break;
            case "OnResume":
                view.resume();
                reshow();
                break;
            case "OnDestroy":
                view.destroy();
                break;
        }
    }

    private void refresh()
    {
        // The second call overwrites the first, leaving a black background.
        view.setBackgroundColor(Color.WHITE);
        view.setBackgroundColor(Color.BLACK);
    }

    private void reshow()
    {
        // Only a loaded banner that is still attached is moved; removing it and adding it again
        // puts it on top of any content added since.
        if (ready && view != null && view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
            context.addContentView(view, layout);
            refresh();
        }
    }

}
