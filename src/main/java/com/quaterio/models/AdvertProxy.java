/*
 * Owns the banner, interstitial and rewarded advert wrappers and reports their state to the game.
 * Nothing exists until onActivityCreate, which stores the activity, builds the shared request
 * helper, initialises the ads SDK and creates the three wrappers keyed by index. Every later
 * lifecycle event is passed on to each wrapper by name. adPrepare, adShow, adHide and CheckReady
 * act on those wrappers, and the wrapper callbacks become JSON messages sent through the
 * MessageToGameCommand notification.
 */
package com.quaterio.models;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;

import com.ixretra.abst.AdvertListener;
import com.ixretra.abst.AdvertWrapper;
import com.ixretra.impl.AdvertRequests;
import com.ixretra.impl.BannerActionAdvert;
import com.ixretra.impl.IntersActionAdvert;
import com.ixretra.impl.RewardWrapper;
import com.google.android.gms.ads.MobileAds;
import com.quaterio.arguments.AnalyticsEventArgs;
import com.quaterio.models.interfaces.IActivityEvent;
import org.puremvc.java.patterns.proxy.Proxy;
import com.r;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertProxy extends Proxy implements IActivityEvent {
    public static final String NAME = "AdvertProxy";

    /**
     * These values key _adverts and are the indices the mediator passes in. Any other index finds
     * no wrapper and is ignored.
     */
    public static final int IX_BANNER = 0;
    public static final int IX_INTERS = 1;
    public static final int IX_REWARD = 2;

    private Handler handler;
    private Activity context;
    private AdvertWrapper banner;
    private AdvertWrapper inters;
    private AdvertWrapper reward;
    private AdvertRequests request;

    private SparseArray<AdvertWrapper> _adverts;

    public AdvertProxy() {
        super(NAME);

        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // this proxy must be created on a thread that has one. DelayCall posts its tasks there.
        handler = new Handler();
        _adverts = new SparseArray<>(10);
    }

    /**
     * Needs context and request already set, so it runs only from onActivityCreate after both are
     * assigned. Each wrapper is given the activity, this proxy and the shared request.
     */
    private void initAdverts() {
        banner = new BannerActionAdvert();
        banner.SetContext(context, this, request);
        banner.SetAdvertListener(new AdvertListener() {
            @Override
            public void onLoaded() {
                AdvertProxy.this.OnBannerReady();
            }
        });
        banner.InitById(r.ad_unit_id_Banner());
        _adverts.put(IX_BANNER, banner);

        inters = new IntersActionAdvert();
        inters.SetContext(context, this, request);
        inters.SetAdvertListener(new AdvertListener() {
            @Override
            public void onLoaded() {
                AdvertProxy.this.OnIntersReady();
            }

            @Override
            public void onClosed() {
                AdvertProxy.this.OnIntersClosed();
            }
        });
        inters.InitById(r.ad_unit_id_Interstitial());
        _adverts.put(IX_INTERS, inters);

        reward = new RewardWrapper();
        reward.SetContext(context, this, request);
        reward.SetAdvertListener(new AdvertListener() {
            @Override
            public void onLoaded() {
                AdvertProxy.this.OnRewardReady();
                AnalyticsEventArgs.showVideoAdvert();
            }

            @Override
            public void onFailedToLoad(int errorCode) {
                // A failed load retries after 2000 ms, and closing a rewarded advert queues the
                // next one the same way. This keeps a reward loading without the game asking.
                AdvertProxy.this.reward.RequestWithDelay(2000L);
            }

            @Override
            public void onClosed() {
                AdvertProxy.this.reward.RequestWithDelay(2000L);
                AdvertProxy.this.OnRewardClosed();
            }

            @Override
            public void onRewarded() {
                AdvertProxy.this.OnRewardRewarded();
            }
        });
        reward.SetCustomToken("#VIDEO");
        reward.InitById(r.ad_unit_id_RewardedVideo());
        _adverts.put(IX_REWARD, reward);
    }

    /**
     * Skips a slot that is already ready, so a loaded advert is not requested again. Before
     * onActivityCreate the array is empty and nothing happens.
     */
    public void adPrepare(int index) {
        if (adReady(index)) return;

        AdvertWrapper wrapper = _adverts.get(index);
        if (wrapper != null) wrapper.Request();
    }

    private boolean adReady(int index) {
        AdvertWrapper wrapper = _adverts.get(index);
        return (wrapper != null && wrapper.Ready());
    }

    /**
     * A slot that is not ready drops the call instead of queuing it. The game learns readiness
     * from the on_*_ready messages.
     */
    public void adShow(int index) {
        if (!adReady(index)) return;

        AdvertWrapper wrapper = _adverts.get(index);
        if (wrapper != null) wrapper.Show();
    }

    public void adHide(int index) {
        if (index == IX_BANNER && banner != null)
            banner.Hide();
    }

    /**
     * Before onActivityCreate all three flags are false, because no wrapper exists yet.
     */
    public void CheckReady() {
        OnCheckOver(
               adReady(IX_BANNER),
               adReady(IX_INTERS),
               adReady(IX_REWARD));
    }

    public void DelayCall(Runnable task, long time) {
        handler.postDelayed(task, time);
    }

    private void OnActivityEvent(String event) {
        for (int i = 0; i < _adverts.size(); i++) {
            AdvertWrapper aw = _adverts.valueAt(i);
            if (aw != null)
                aw.OnActivityEvent(event);
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        context = activity;
        // The request helper must exist before initAdverts hands it to every wrapper, and the
        // wrappers must exist before the OnCreate event is passed on.
        request = new AdvertRequests(activity);
        MobileAds.initialize(activity, r.ad_app_id());
        initAdverts();
        OnActivityEvent("OnCreate");
    }

    @Override
    public void onActivityStart() {
        OnActivityEvent("OnStart");
    }

    @Override
    public void onActivityResume() {
        OnActivityEvent("OnResume");
    }

    @Override
    public void onActivityPause() {
        OnActivityEvent("OnPause");
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adverts never claim an activity result, so hasHandled is left to the other proxies.
        return false;
    }

    @Override
    public void onActivityDestroy() {
        OnActivityEvent("OnDestroy");
    }

    /**
     * Sends a message that holds only its id; for example, OnBannerReady sends
     * {"id":"adv.on_banner_ready"}. A JSON error is printed and the message is dropped.
     */
    private void ToGame(String id) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            facade.sendNotification("MessageToGameCommand", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void OnBannerReady() {
        ToGame("adv.on_banner_ready");
    }

    private void OnIntersReady() {
        ToGame("adv.on_inters_ready");
    }

    private void OnIntersClosed() {
        ToGame("adv.on_inters_closed");
    }

    private void OnRewardReady() {
        ToGame("adv.on_reward_ready");
    }

    private void OnRewardRewarded() {
        ToGame("adv.on_reward_finish");
    }

    private void OnRewardClosed() {
        ToGame("adv.on_reward_closed");
    }

    /**
     * For example, if only the banner has loaded, the message has id adv.on_check_ready,
     * banner_ready true, and inters_ready and reward_ready false.
     */
    private void OnCheckOver(boolean banReady, boolean intReady, boolean rewReady) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", "adv.on_check_ready");
            json.put("banner_ready", banReady);
            json.put("inters_ready", intReady);
            json.put("reward_ready", rewReady);
            facade.sendNotification("MessageToGameCommand", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
