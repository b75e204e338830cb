/*
 * Fans each AnalyticsEvent notification out to the Facebook and Firebase proxies, both
 * IAnalyticsEvent, in that order. The body decides the call: a String or null body logs a bare
 * event name, and an AnalyticsEventArgs body logs its Name with or without its Params map.
 */
package com.quaterio.mediators;

import com.quaterio.arguments.AnalyticsEventArgs;
import com.quaterio.models.FacebookProxy;
import com.quaterio.models.FirebaseProxy;
import com.quaterio.models.interfaces.IAnalyticsEvent;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsMediator extends Mediator {
    public static final String NAME = "AnalyticsMediator";

    /**
     * Built once in the constructor, so both proxies must be registered before this mediator is
     * created.
     */
    private List<IAnalyticsEvent> _analytics;

    public AnalyticsMediator() {
        super(NAME, null);

        IAnalyticsEvent facebook = (IAnalyticsEvent) facade.retrieveProxy(FacebookProxy.NAME);
        IAnalyticsEvent firebase = (IAnalyticsEvent) facade.retrieveProxy(FirebaseProxy.NAME);

        _analytics = new ArrayList<>();
        _analytics.add(facebook);
        _analytics.add(firebase);
    }

    @Override
    public void handleNotification(INotification notification) {
        if (notification.getName().equals("AnalyticsEvent")) {
            LogEvent(notification);
        }
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {"AnalyticsEvent"};
    }

    private void LogEvent(INotification notification) {
        Object body = notification.getBody();
        // A plain string body is logged as an event name without parameters
        if (body == null || body instanceof String) {
            // A null body passes through the cast unchanged, so each backend receives a null name.
            for (IAnalyticsEvent analytics : _analytics)
                analytics.LogEvent((String) body);
            return;
        }

        // Any other body type fails this cast with a ClassCastException.
        AnalyticsEventArgs args = (AnalyticsEventArgs) body;
        // A null map takes the name-only path, because both proxies iterate the map inside
        // LogEventWithParams.
        if (args.Params == null) {
            for (IAnalyticsEvent analytics : _analytics)
                analytics.LogEvent(args.Name);
        } else {
            for (IAnalyticsEvent analytics : _analytics)
                analytics.LogEventWithParams(args.Name, args.Params);
        }
    }
}
