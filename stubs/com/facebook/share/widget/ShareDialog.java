package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphContent;

/**
 * Stand-in for the Facebook SDK's share dialog; the share screen is not rebuilt. show starts it
 * for a result with the content in the intent. The result that comes back decides: an "error"
 * text in the data is an error, else OK is success and anything else a cancel.
 */
public class ShareDialog {

    private static final String ACTION_SHARE = "com.facebook.share.SHARE";
    private static final int REQUEST_CODE = 7001;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) callback.onError(new FacebookException(error));
            else if (resultCode == Activity.RESULT_OK) callback.onSuccess(new Sharer.Result());
            else callback.onCancel();
            return true;
        });
    }

    public void show(ShareOpenGraphContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra("action_type", content.getAction().getActionType())
                .putExtra("action", content.getAction().getBundle())
                .putExtra("preview_property_name", content.getPreviewPropertyName());
        // Needs an activity for this action; the SDK opens the Facebook app or a web dialog
        // instead.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
