/*
 * Forwards login and share results to the game as JSON text. Each result object is converted with
 * toJson, stamped with the notification name under the key id, and sent as the body of a
 * MessageToGameCommand notification.
 */
package com.quaterio.mediators;

import com.quaterio.arguments.GenericLoginResultArgs;
import com.quaterio.arguments.GenericShareResultArgs;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMediator extends Mediator {
    public static final String NAME = "BridgeMediator";

    public BridgeMediator() {
        super(NAME, null);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {
                "firebase.on_login_result",
                "fb.on_share_result"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        String id = notification.getName();

        // Any failure is printed and dropped, and the game gets no message for that notification.
        // This covers a body of the wrong type failing its cast as well as a JSON error.
        try {
            switch (id) {
                case "firebase.on_login_result":
                    onFirebaseLoginResult(id, notification.getBody());
                    break;

                case "fb.on_share_result":
                    onFacebookShareResult(id, notification.getBody());
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFirebaseLoginResult(String id, Object result) throws JSONException {
        GenericLoginResultArgs loginResult = (GenericLoginResultArgs) result;
        toGame(id, loginResult.toJson());
    }

    private void onFacebookShareResult(String id, Object result) throws JSONException {
        GenericShareResultArgs shareResult = (GenericShareResultArgs) result;
        toGame(id, shareResult.toJson());
    }

    private void toGame(String id, JSONObject result) throws JSONException {
        // The id tells the game which event the message answers, so a share result holds the
        // fields from toJson plus id set to fb.on_share_result. put replaces any id already
        // present.
        result.put("id", id);
        facade.sendNotification(
                "MessageToGameCommand",
                result.toString());
    }
}
