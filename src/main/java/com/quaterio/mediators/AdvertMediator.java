/*
 * Maps the adv.* notifications from the game onto calls on the advert proxy, picking the banner,
 * interstitial or rewarded slot by its index constant. The proxy decides what actually happens: it
 * shows only a ready advert and requests only one that is not yet ready.
 */
package com.quaterio.mediators;

import com.quaterio.models.AdvertProxy;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AdvertMediator extends Mediator {
    public static final String NAME = "AdvertMediator";

    private AdvertProxy admob;

    public AdvertMediator() {
        super(NAME, null);
        // Looked up once, so the advert proxy must be registered before this mediator is built.
        admob = (AdvertProxy) facade.retrieveProxy(AdvertProxy.NAME);
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "adv.banner_show":
                admob.adShow(AdvertProxy.IX_BANNER);
                break;

            case "adv.banner_request":
                admob.adPrepare(AdvertProxy.IX_BANNER);
                break;

            // Only the banner has a hide notification, and the proxy ignores hide for any other
            // index.
            case "adv.banner_hide":
                admob.adHide(AdvertProxy.IX_BANNER);
                break;

            case "adv.inters_show":
                admob.adShow(AdvertProxy.IX_INTERS);
                break;

            case "adv.inters_request":
                admob.adPrepare(AdvertProxy.IX_INTERS);
                break;

            case "adv.reward_show":
                admob.adShow(AdvertProxy.IX_REWARD);
                break;

            case "adv.reward_request":
                admob.adPrepare(AdvertProxy.IX_REWARD);
                break;

            // Requests all three slots in turn, and the proxy skips any slot that is already
            // ready.
            case "adv.all_request":
                admob.adPrepare(AdvertProxy.IX_BANNER);
                admob.adPrepare(AdvertProxy.IX_INTERS);
                admob.adPrepare(AdvertProxy.IX_REWARD);
                break;

            // The proxy answers the game with an adv.on_check_ready message that carries one
            // readiness flag per slot.
            case "adv.check_ready":
                admob.CheckReady();
                break;
        }
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {
                "AnalyticsEvent",

                "adv.banner_show",
                "adv.banner_request",
                "adv.banner_hide",

                "adv.inters_show",
                "adv.inters_request",

                "adv.reward_show",
                "adv.reward_request",

                "adv.all_request",

                "adv.check_ready"
        };
    }
}
