/*
 * Tells the proxy registered as "LoginStatusProxy" that a channel logged out. The notification
 * body must be the channel name as a String.
 */
package com.quaterio.commands;

import com.quaterio.models.LoginStatusProxy;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class HandleUserLogoutCommand extends SimpleCommand {

    public static final String NAME = "HandleUserLogoutCommand";

    @Override
    public void execute(INotification notification) {

        // A non-String body throws ClassCastException here.
        String loginChannel = (String) notification.getBody();
        LoginStatusProxy loginStatusProxy = (LoginStatusProxy)facade.retrieveProxy("LoginStatusProxy");
        loginStatusProxy.onLogout(loginChannel);


    }
}
