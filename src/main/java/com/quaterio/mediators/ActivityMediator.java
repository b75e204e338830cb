/*
 * Relays activity lifecycle notifications to the Firebase, Facebook and advert proxies, each of
 * which implements IActivityEvent. The constructor looks the three proxies up once, so they must
 * be registered with the facade before this mediator is built. ActivityCreate must arrive first
 * because it stores the Activity from the notification body and hands it to each proxy, and the
 * later events depend on the state the proxies set up then. Every event visits the proxies in the
 * same order: Firebase, Facebook, then advert.
 */
package com.quaterio.mediators;

import android.app.Activity;

import com.quaterio.arguments.ActivityResultArgs;
import com.quaterio.models.AdvertProxy;
import com.quaterio.models.FacebookProxy;
import com.quaterio.models.FirebaseProxy;
import com.quaterio.models.interfaces.IActivityEvent;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

import java.util.ArrayList;
import java.util.List;

public class ActivityMediator extends Mediator {
    public static final String NAME = "ActivityMediator";

    /**
     * Filled once in the constructor, and the list order sets the call order for every lifecycle
     * event.
     */
    private List<IActivityEvent> _proxies;
    private Activity activity;

    public ActivityMediator() {
        super(NAME, null);
        _proxies = new ArrayList<>();
        _proxies.add((IActivityEvent) facade.retrieveProxy(FirebaseProxy.NAME));
        _proxies.add((IActivityEvent) facade.retrieveProxy(FacebookProxy.NAME));
        _proxies.add((IActivityEvent) facade.retrieveProxy(AdvertProxy.NAME));
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {
                "ActivityCreate",
                "ActivityStart",
                "ActivityDestroy",
                "ActivityResume",
                "ActivityPause",
                "ActivityResult"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "ActivityCreate":
                // Kept so it can be passed to onActivityCreate, since the other events carry no
                // activity.
                activity = (Activity) notification.getBody();
                onActivityCreate();
                break;

            case "ActivityStart":
                onActivityStart();
                break;

            case "ActivityDestroy":
                onActivityDestroy();
                break;

            case "ActivityResume":
                onActivityResume();
                break;

            case "ActivityPause":
                onActivityPause();
                break;

            case "ActivityResult":
                onActivityResult(notification);
                break;
        }
    }

    private void onActivityCreate() {
        for (IActivityEvent event : _proxies)
            event.onActivityCreate(activity);
    }

    private void onActivityStart() {
        for (IActivityEvent event : _proxies)
            event.onActivityStart();
    }

    private void onActivityDestroy() {
        for (IActivityEvent event : _proxies)
            event.onActivityDestroy();
    }

    private void onActivityResume() {
        for (IActivityEvent event : _proxies)
            event.onActivityResume();
    }

    private void onActivityPause() {
        for (IActivityEvent event : _proxies)
            event.onActivityPause();
    }

    /**
     * Every proxy is offered the result, even after an earlier one has claimed it.
     */
    private void onActivityResult(INotification notification) {
        ActivityResultArgs args = (ActivityResultArgs) notification.getBody();
        for (IActivityEvent event : _proxies) {
            // hasHandled turns true if any proxy returns true and is never reset here. For
            // example, Firebase returning true while Facebook and the advert proxy return false
            // still leaves it true.
            if (event.onActivityResult(args.requestCode, args.resultCode, args.data))
                args.hasHandled = true;
        }
    }
}
