/*
 * Takes a JSON text from the game and rebroadcasts it under the notification name given by its
 * "id" field, with the unchanged text as body.
 */
package com.quaterio.commands;

import com.Pure;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageByGameCommand extends SimpleCommand {

    public static final String NAME = "MessageByGameCommand";

    @Override
    public void execute(INotification notification) {

        String jsonData = (String)notification.getBody();
        try
        {
            // For example, {"id":"fb.share"} is re-sent as "fb.share"; a missing id yields
            // "___Error___".
            String id = new JSONObject(jsonData).optString("id", "___Error___");
            Pure.Notify(id, jsonData);
        }
        catch (JSONException e) {

            e.printStackTrace();
            // For unparsable text, the raw text itself becomes the notification name.
            Pure.Notify(jsonData,jsonData);
        }

    }
}
