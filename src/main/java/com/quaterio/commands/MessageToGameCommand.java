/*
 * Forwards a notification body to the game by calling the JavaScript function named in
 * JSBridge.functionToGame. It does nothing while that name is null or empty.
 */
package com.quaterio.commands;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

import demo.JSBridge;

import layaair.game.browser.ConchJNI;

public class MessageToGameCommand extends SimpleCommand {


    public static final String NAME = "MessageToGameCommand";

    @Override
    public void execute(INotification note) {

        String funcName = JSBridge.functionToGame;
        if(funcName != null && !funcName.isEmpty()) {
            Object body = note.getBody();
            // The body is inserted unquoted via toString, e.g. function onNative with body {"a":1}
            // runs onNative({"a":1}); a null body becomes null.
            String funcBody = String.format("%s(%s)", funcName, body);
            ConchJNI.RunJS(funcBody);
        }
    }
}
