/*
 * Reacts to a login result notification by recording a successful login in the proxy registered as
 * "LoginStatusProxy". The body must be a GenericLoginResultArgs, or the cast throws.
 */
package com.quaterio.commands;

import com.quaterio.arguments.GenericLoginResultArgs;
import com.quaterio.models.LoginStatusProxy;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class HandleUserLoginCommand extends SimpleCommand {

    public static final String NAME = "HandleUserLoginCommand";

    @Override
    public void execute(INotification notification) {

        GenericLoginResultArgs args = (GenericLoginResultArgs)notification.getBody();
        LoginStatusProxy loginStatusProxy = (LoginStatusProxy)facade.retrieveProxy("LoginStatusProxy");

        // Only code 0, the value Success sets, updates login state; cancels and failures are
        // ignored.
        if(args.Code == 0) {
            loginStatusProxy.onLogin(args.LoginChannel, args.UsrId);
        }
    }
}
