/*
 * Wraps the Facebook SDK for sharing and analytics. onActivityCreate must run first, because it
 * keeps the activity and creates the callback manager and event logger that sharing, result
 * routing and logging all use. A share builds an Open Graph game object, wraps it in a games.plays
 * action and shows it in a share dialog. The outcome arrives through onActivityResult and the
 * callback manager, and shareCallback turns it into notifications.
 */
package com.quaterio.models;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Pure;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;
import com.quaterio.arguments.GenericShareResultArgs;
import com.quaterio.arguments.ShareStartArgs;
import com.quaterio.models.interfaces.IActivityEvent;
import com.quaterio.models.interfaces.IAnalyticsEvent;
import org.puremvc.java.patterns.proxy.Proxy;
import com.r;

import java.util.Map;

public class FacebookProxy extends Proxy implements IActivityEvent, IAnalyticsEvent {
    public static final String NAME = "FacebookProxy";

    private Activity _activity;
    private CallbackManager callbackManager;
    private AppEventsLogger eventsLogger;

    public FacebookProxy() {
        super(NAME);
    }

    public void startShare(ShareStartArgs args) {
        shareWithGraphApi(args);
    }

    /**
     * Share using the Graph API
     */
    private void shareWithGraphApi(ShareStartArgs args) {
        // Title fills both og:title and og:site_name, while Link, Description and Image are passed
        // as given.
        ShareOpenGraphObject gameObj = new ShareOpenGraphObject.Builder()
                .putString("fb:app_id", r.facebook_app_id())
                .putString("og:type", "game")
                .putString("og:url", args.Link)
                .putString("og:title", args.Title)
                .putString("og:description", args.Description)
                .putString("og:image", args.Image)
                .putString("og:site_name", args.Title)
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("games.plays")
                .putObject("game", gameObj)
                .putString("og:title", args.Title)
                .build();

        // The preview property names the action's game object, so the dialog previews that object.
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("game")
                .setAction(action)
                .build();

        ShareDialog shareDialog = new ShareDialog(_activity);
        // The callback is tied to the shared callback manager. It fires only once onActivityResult
        // forwards the dialog's result to that manager.
        shareDialog.registerCallback(callbackManager, shareCallback);
        shareDialog.show(content);
    }

    /**
     * Each outcome first sends fb.on_share_result with a code: 0 for success, 1 for cancel, and 2
     * for error with the exception text as the message. A separate success, cancel or failure
     * notification follows.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Pure.Notify("fb.on_share_result", new GenericShareResultArgs(0,"",""));
            Pure.Notify("fb.on_share_success");
        }

        @Override
        public void onCancel() {
            Pure.Notify("fb.on_share_result", new GenericShareResultArgs(1,"User Canceled",""));
            Pure.Notify("fb.on_share_cancel");
        }

        @Override
        public void onError(FacebookException e) {
            Pure.Notify("fb.on_share_result", new GenericShareResultArgs(2,e.toString(),""));
            Pure.Notify("fb.on_share_failure");
        }
    };

    @Override
    public void onActivityCreate(Activity activity) {
        _activity = activity;
        callbackManager = CallbackManager.Factory.create();
        eventsLogger = AppEventsLogger.newLogger(_activity);
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the callback manager's answer, which the mediator uses to set hasHandled.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void LogEvent(String name) {
        eventsLogger.logEvent(name);
    }

    @Override
    public void LogEventWithParams(String event, Map<String, String> params) {
        // Each string parameter is copied into a Bundle, and the event is logged with a value of
        // 1.0.
        Bundle bundleData = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet())
            bundleData.putString(entry.getKey(), entry.getValue());

        eventsLogger.logEvent(event, 1.0, bundleData);
    }
}
