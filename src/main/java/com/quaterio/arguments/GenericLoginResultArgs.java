/*
 * Represents the outcome of a login through any channel and turns it into JSON for the game side.
 * The three factories fix Code: 0 for success, 1 for user cancel, or any caller-chosen code for
 * failure. Each one strips "Proxy" from the channel name.
 */
package com.quaterio.arguments;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericLoginResultArgs {

    private static final int USER_SUCCESS_CODE = 0;
    private static final int USER_CANCEL_CODE = 1;
    private static final String USER_CANCEL_TEXT = "User Cancel";

    public String UsrId, Token;
    public int Code;
    public String Error;
    public String Extra;
    public String LoginChannel;

    /**
     * org.json drops a key whose value is null, so a success result has no "error" key and a
     * cancel result has no "token" or "userId". The user id is written twice, under both "userId"
     * and "uid".
     */
    public JSONObject toJson() throws JSONException{

        JSONObject json = new JSONObject();
        json.put("code", Code);
        json.put("error", Error);
        json.put("token", Token);
        json.put("userId", UsrId);
        json.put("uid", UsrId);
        json.put("extra", Extra);
        json.put("loginChannel", LoginChannel);

        return json;

    }

    public static GenericLoginResultArgs Success(String usrId, String token, String channelName, String extra){
        GenericLoginResultArgs args = new GenericLoginResultArgs();
        args.Code = USER_SUCCESS_CODE;
        args.UsrId = usrId;
        args.Token = token;
        args.Extra = extra;
        // Removes every "Proxy" occurrence, e.g. "FirebaseProxy" becomes "Firebase"; a null
        // channelName throws NullPointerException.
        args.LoginChannel = channelName.replace("Proxy","");
        return args;
    }

    public static GenericLoginResultArgs UserCancel(String channelName, String extra){
        GenericLoginResultArgs args = new GenericLoginResultArgs();
        args.Code = USER_CANCEL_CODE;
        args.Error = USER_CANCEL_TEXT;
        args.Extra = extra;
        args.LoginChannel = channelName.replace("Proxy","");
        return args;
    }

    /**
     * The code is stored as given; a caller passing 0 would be treated as a success by
     * HandleUserLoginCommand.
     */
    public static GenericLoginResultArgs Failure(String channelName,int code, String error, String extra){
        GenericLoginResultArgs args = new GenericLoginResultArgs();
        args.Code = code;
        args.Error = error;
        args.Extra = extra;
        args.LoginChannel = channelName.replace("Proxy","");
        return args;
    }
}
