/*
 * Passes fb.share notifications to the Facebook proxy, which opens a share dialog. The body must
 * be a ShareStartArgs, and the result returns from that proxy as fb.on_share_result.
 */
package com.quaterio.mediators;

import com.quaterio.arguments.ShareStartArgs;
import com.quaterio.models.FacebookProxy;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class SnsMediator extends Mediator {
    public static final String NAME = "SnsMediator";

    private FacebookProxy _face;

    public SnsMediator() {
        super(NAME, null);
        // Looked up once, so the Facebook proxy must be registered before this mediator is
        // created.
        _face = (FacebookProxy) facade.retrieveProxy(FacebookProxy.NAME);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] { "fb.share" };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "fb.share":
                _face.startShare((ShareStartArgs) notification.getBody());
                break;
        }
    }
}
