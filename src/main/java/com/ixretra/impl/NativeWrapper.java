/*
 * Shows a NativeExpressAdView pinned to the bottom center, laid over the activity's content. ready
 * is set when an ad loads. shown is set by Show, which attaches the view through addContentView
 * when it has no parent. Close and Hide both detach the view. Close also clears both flags and
 * reports onClosed, while Hide clears only shown. An impression, a click or leaving the app resets
 * both flags and reports onClosed. Activity lifecycle names are forwarded to the view, and a
 * resume puts an attached ready view back on top.
 */
package com.ixretra.impl;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeWrapper extends AdvertWrapper {

    private static final String TAG = "Advert.Native";
    private static final String NAME = "Native";

    private String id;
    private AdSize size;
    private NativeExpressAdView view;
    private FrameLayout.LayoutParams layout;
    private boolean ready, shown;

    @Override public void Initialize() {
        view = new NativeExpressAdView(context);
        view.setAdSize(size);
        view.setAdUnitId(id);
        view.setVisibility(View.VISIBLE);
        view.setAdListener(listener);
        ready = shown = false;
    }
    @Override public void InitByIdAndSize(String id, AdSize size) {
        this.id = id;
        this.size = size;
        // The layout params are built here, before Initialize, so they exist whenever Show or
        // reshow adds the view.
        layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        Initialize();
    }

    @Override public void Request() {
        // No new load is made while an ad is loaded and waiting.
        if(ready) return;
        view.loadAd(request.BannerRequest());
        Log.w(TAG, String.format("Request %s %s", NAME, token));
    }
    @Override public boolean Ready() { return ready; }

    @Override public void Show() {
        // A second Show while already shown does nothing, so the view is not added twice.
        if(!ready || shown) return;
        // Android refuses to add a view that already has a parent, so the view is only added when
        // it has none.
        if (view.getParent() == null) context.addContentView(view, layout);
        shown = true;
        refresh();
    }
    @Override public void Close() {
        // Always detaches the view, which an impression leaves attached. Does nothing more unless
        // an ad is ready and on screen. Otherwise, a close callback would be sent for nothing.
        if(view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        if(!ready || !shown) return;
        ready = shown = false;
        if (advertListener != null) advertListener.onClosed();
    }
    /**
     * Hide keeps ready set, so a later Show can attach the same loaded ad again.
     */
    @Override public void Hide() {
        if(view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        if(!ready || !shown) return;
        shown = false;
    }
    @Override public void OnActivityEvent(String args) {
        if (view == null) return;
        // Lifecycle names other than these three are ignored.
        switch (args) {
            case "OnResume": { view.resume(); reshow(); } break;
            case "OnPause": view.pause(); break;
            case "OnDestroy": view.destroy(); break;
        }
    }
    private void refresh() {
        // Switching visibility off and on, and the background from white to black, leaves the view
        // visible on black and makes it lay out and redraw.
        view.setVisibility(View.GONE); view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.WHITE); view.setBackgroundColor(Color.BLACK);
    }
    private void reshow() {
        // The view is only moved when it is ready and attached. Removing it and adding it again
        // places it last in the content frame, above the other content.
        if (!ready || view == null || view.getParent() == null) return;
        ((ViewGroup) view.getParent()).removeView(view); context.addContentView(view, layout); refresh();
    }

    private AdListener listener = new AdListener() {
        @Override public void onAdLoaded() {
            Log.w(TAG, String.format("Request %s %s > Success", NAME, token));
            ready = true;
            if (advertListener != null) advertListener.onLoaded();
        }
        @Override public void onAdFailedToLoad(int code) {
            Log.w(TAG, String.format("Request %s %s > Failed: %d", NAME, token, code));
            if (advertListener != null) advertListener.onFailedToLoad(code);
        }
        @Override public void onAdClosed() {
            // Close notifies onClosed when it acts on a ready ad on screen. Otherwise this path
            // reports the close, so it is reported once.
            boolean open = ready && shown;
            Close();
            if (!open && advertListener != null) advertListener.onClosed();
        }
        @Override public void onAdImpression() {
            // An impression counts as spent, so the listener sees a close and can request a new
            // ad. The view stays attached until Close or Hide detaches it.
            ready = shown  =false;
            if (advertListener != null) advertListener.onClosed();
        }
        @Override public void onAdLeftApplication() {
            ready = shown  =false;
            if (advertListener != null) advertListener.onClosed();
        }
        @Override public void onAdClicked() {
            // A click is treated like an impression: the ad is spent and reported as closed.
            ready = shown  =false;
            if (advertListener != null) advertListener.onClosed();
        }
    };

}
