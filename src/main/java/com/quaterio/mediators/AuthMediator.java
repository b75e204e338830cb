/*
 * Turns the firebase.login and firebase.logout notifications into calls that start sign-in or
 * sign-out on the Firebase proxy. The outcome comes back later as notifications sent by that
 * proxy.
 */
package com.quaterio.mediators;

import com.quaterio.models.FirebaseProxy;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AuthMediator extends Mediator {
    public static final String NAME = "AuthMediator";

    private FirebaseProxy _firebase;

    public AuthMediator() {
        super(NAME, null);
        // Looked up once, so the Firebase proxy must be registered before this mediator is
        // created.
        _firebase = (FirebaseProxy) facade.retrieveProxy(FirebaseProxy.NAME);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] { "firebase.login", "firebase.logout" };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "firebase.login":
                _firebase.startLogin();
                break;

            case "firebase.logout":
                _firebase.startLogout();
                break;
        }
    }
}
