/*
 * Shows a banner ad as an interstitial. The AdView sits centered inside a full-screen panel,
 * inflated from a layout that has a close button, and the panel is in the activity's content only
 * while a loaded ad is shown. ready turns true when the ad loads and false on Close; parent holds
 * the panel's container while it is on screen, so Show adds the panel once and Close removes it.
 * InitByIdAndSize stores the unit and size before Initialize builds the views, so SetContext must
 * come first. Pause, resume and destroy events go to the AdView, and on resume a panel that is
 * still shown is re-added.
 */
package com.ixretra.impl;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;

import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaterio.arguments.AnalyticsEventArgs;
import com.laya.crazyarcher.R;

public class BannerAsIntersWrapper extends AdvertWrapper
{

    private static final String TAG = "Advert.Banner";
    private static final String NAME = "Banner";

    private String id;
    private AdSize size;
    private AdView view;
    private LayoutParams layout;
    private ViewGroup panel;

    private boolean ready;
    private ViewGroup parent;

    public void Initialize()
    {
        // Needs the context from SetContext and the id and size stored by InitByIdAndSize.
        view = new AdView(context);
        view.setAdSize(size);
        view.setAdUnitId(id);
        view.setVisibility(AdView.VISIBLE);

        view.setAdListener(listener);

        ViewGroup decor = (ViewGroup) context.getWindow().getDecorView();

        // The decor view serves only for layout parameters; attachToRoot false keeps the panel
        // detached until Show.
        panel = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.native_inters, decor, false);
        panel.addView(view, BannerAsIntersToMask());

        // The panel's close button goes through Close, which removes the panel and notifies the
        // listener when an ad was loaded.
        ImageButton imageBtn = panel.findViewById(R.id.imageButton);
        imageBtn.setOnClickListener(new OnClickListener()
        {

            public void onClick(View v)
            {
                Close();
            }

        });

        layout = MatchParent();
        // A newly built AdView has no ad, so any earlier loaded state is reset.
        ready = false;
    }

    public void InitByIdAndSize(String unitId, AdSize adSize)
    {
        id = unitId;
        size = adSize;

        Initialize();
    }

    private AdListener listener = new AdListener()
    {

        public void onAdLoaded()
        {
            Log.w(TAG, String.format("Request %s %s > Success", NAME, BannerAsIntersWrapper.this.token));
            // ready is set before the listener is notified, so Ready() already returns true inside
            // onLoaded.
            ready = true;

            if (advertListener != null)
            {
                advertListener.onLoaded();
            }
        }

        public void onAdFailedToLoad(int errorCode)
        {
            Log.w(TAG, String.format("Request %s %s > Failed : %d", NAME, BannerAsIntersWrapper.this.token, errorCode));
            AnalyticsEventArgs.requestIntersAdvertFailure();

            if (advertListener != null)
            {
                advertListener.onFailedToLoad(errorCode);
            }
        }

        public void onAdClosed()
        {
            // Close() notifies advertListener when the ad was ready. Otherwise the close is
            // reported here, so a listener receives onClosed once for one close.
            boolean wasReady = ready;
            Close();

            if (!wasReady && advertListener != null)
            {
                advertListener.onClosed();
            }
        }

        public void onAdLeftApplication()
        {
            AnalyticsEventArgs.clickIntersAdvert();
        }

    };

    public void Request()
    {
        // A loaded ad is kept; otherwise each call starts a new load and counts an analytics
        // request.
        if (ready)
        {
            return;
        }

        view.loadAd(request.BannerRequest());
        AnalyticsEventArgs.requestIntersAdvert();
        Log.w(TAG, String.format("Request %s %s", NAME, token));
    }

    public boolean Ready()
    {
        return ready;
    }

    public void Show()
    {
        if (!ready)
        {
            return;
        }

        // parent is null only while the panel is off screen, so a second Show does nothing and
        // analytics counts one show.
        if (parent == null)
        {
            context.addContentView(panel, layout);
            // The container the panel actually landed in is kept for removal in Close and reshow.
            parent = (ViewGroup) panel.getParent();
            panel.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            AnalyticsEventArgs.showIntersAdvert();
        }
    }

    public void Close()
    {
        // Without a loaded ad Close does nothing and sends no onClosed; onAdClosed reports that
        // case itself.
        if (!ready)
        {
            return;
        }

        if (parent != null)
        {
            parent.removeView(panel);
            parent = null;
        }

        // With ready cleared, the next Request loads a new ad.
        ready = false;

        if (advertListener != null)
        {
            advertListener.onClosed();
        }
    }

    public void OnActivityEvent(String arg)
    {
        // Events that arrive before the view is built are ignored.
        if (view == null)
        {
            return;
        }

        // Any other event name is ignored.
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
        // The second color and visibility values overwrite the first at once, leaving a black
        // background with both the AdView and the panel visible.
        view.setBackgroundColor(Color.WHITE);
        view.setBackgroundColor(Color.BLACK);
        view.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        panel.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    private void reshow()
    {
        // Only a panel still shown with a loaded ad is moved: it is removed, added back on top of
        // the activity content, and parent is updated to its new container.
        if (ready && view != null && parent != null && panel != null)
        {
            parent.removeView(panel);
            context.addContentView(panel, layout);
            parent = (ViewGroup) panel.getParent();
            refresh();
        }
    }

    public static LayoutParams BannerAsIntersToMask()
    {
        // Centers the AdView in the panel both ways.
        LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        return layout;
    }

    public static LayoutParams MatchParent()
    {
        // The panel itself fills the whole content area.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

}
