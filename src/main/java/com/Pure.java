/*
 * Wraps one PureMVC facade behind static methods, so any code can register and look up proxies,
 * mediators and commands and send notifications by name. Startup must run first. It stores the
 * facade and hands the activity's resources to r. It then registers the app's proxies, mediators
 * and commands, sends ActivityCreate with the activity as body, and opens the test UI when the
 * resource flag is set. Every other static method dereferences the stored facade, so calling one
 * before Startup or after Destroy throws a NullPointerException.
 */
package com;

import android.app.Activity;
import android.util.Log;

import com.quaterio.commands.HandleUserLoginCommand;
import com.quaterio.commands.HandleUserLogoutCommand;
import com.quaterio.commands.MessageByGameCommand;
import com.quaterio.commands.MessageToGameCommand;
import com.quaterio.mediators.ActivityMediator;
import com.quaterio.mediators.AdvertMediator;
import com.quaterio.mediators.AnalyticsMediator;
import com.quaterio.mediators.AuthMediator;
import com.quaterio.mediators.BridgeMediator;
import com.quaterio.mediators.SnsMediator;
import com.quaterio.models.ActivityProxy;
import com.quaterio.models.AdvertProxy;
import com.quaterio.models.FacebookProxy;
import com.quaterio.models.FirebaseProxy;
import com.quaterio.models.LoginStatusProxy;
import org.puremvc.java.interfaces.ICommand;
import org.puremvc.java.interfaces.IMediator;
import org.puremvc.java.interfaces.IProxy;
import org.puremvc.java.patterns.facade.Facade;
import com.test.OpenTestUiCommand;

public class Pure extends Facade
{

    /**
     * Facade that every static method delegates to; null until Startup runs and again after
     * Destroy.
     */
    private static Facade inst;

    public static void Startup(Activity activity)
    {
        // The facade comes from PureMVC's factory form of getInstance and is a plain Facade, not a
        // Pure.
        inst = (Facade) Facade.getInstance(Facade::new);

        // Resources must be stored before any r accessor runs, including open_test_ui below and
        // the test device lookup done when AdvertRequests is constructed.
        r.SetResources(activity.getResources());

        // 注册代理
        RegisterProxy(new ActivityProxy(activity));
        RegisterProxy(new AdvertProxy());
        RegisterProxy(new FacebookProxy());
        RegisterProxy(new FirebaseProxy());
        RegisterProxy(new LoginStatusProxy());

        // 注册 Mediator
        RegisterMediator(new ActivityMediator());

        RegisterMediator(new AdvertMediator());
        RegisterMediator(new BridgeMediator());

        RegisterMediator(new AnalyticsMediator());
        RegisterMediator(new SnsMediator());
        RegisterMediator(new AuthMediator());

        // 注册 Command
        RegisterCommand("MessageToGameCommand", new MessageToGameCommand());
        RegisterCommand("MessageByGameCommand", new MessageByGameCommand());
        RegisterCommand("HandleUserLogoutCommand", new HandleUserLogoutCommand());
        RegisterCommand("HandleUserLoginCommand", new HandleUserLoginCommand());

        RegisterCommand("OpenTestUiCommand", new OpenTestUiCommand());

        // 通知初始化完成
        Notify("ActivityCreate", activity);

        // The test UI opens only when the open_test_ui resource boolean is true; the notification
        // name matches the command registered above, so it runs OpenTestUiCommand with no body.
        if (r.open_test_ui())
        {
            Notify("OpenTestUiCommand");
        }
    }

    public static void Destroy()
    {
        // Only the static reference is dropped; any later static call throws NullPointerException
        // until Startup runs again.
        inst = null;
    }

    public static void RegisterProxy(IProxy proxy)
    {
        inst.registerProxy(proxy);
    }

    public static IProxy RetrieveProxy(String name)
    {
        return inst.retrieveProxy(name);
    }

    public static void RegisterMediator(IMediator mediator)
    {
        inst.registerMediator(mediator);
    }

    public static IMediator RetrieveMediator(String name)
    {
        return inst.retrieveMediator(name);
    }

    public static void RegisterCommand(String note, ICommand command)
    {
        // The supplier returns this one instance each time, so the same command object handles
        // every notification of that name and any state it keeps carries over between them.
        inst.registerCommand(note, () -> command);
    }

    public static void RegisterCommand(ICommand command)
    {
        // Registers under the class's simple name, the same name the Notify(Class) overloads send,
        // so Notify(MessageToGameCommand.class) sends "MessageToGameCommand".
        inst.registerCommand(command.getClass().getSimpleName(), () -> command);
    }

    public static void Notify(Class type, Object body, String noteType)
    {
        Notify(type.getSimpleName(), body, noteType);
    }

    public static void Notify(Class type, Object body)
    {
        Notify(type.getSimpleName(), body, null);
    }

    public static void Notify(Class type)
    {
        Notify(type.getSimpleName(), null, null);
    }

    public static void Notify(String name, Object body, String type)
    {
        // Logs as name::body and writes null when there is no body; otherwise the body's toString
        // runs on every notification.
        Log.i("PureMVC", String.format("%s::%s", name, body == null ? "null" : body.toString()));

        inst.sendNotification(name, body, type);
    }

    public static void Notify(String name, Object body)
    {
        Notify(name, body, null);
    }

    public static void Notify(String name)
    {
        Notify(name, null, null);
    }

}
