/*
 * Result of a share attempt: numeric code, error text, token and optional extra. toJson exports it
 * for the game side.
 */
package com.quaterio.arguments;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericShareResultArgs {
    public int Code;
    public String Error;
    public String Token;
    public String Extra;

    public JSONObject toJson() throws JSONException{

        JSONObject json = new JSONObject();
        json.put("code", Code);
        json.put("error", Error);
        json.put("token", Token);
        json.put("extra", Extra);

        return json;

    }

    /**
     * Leaves Extra null, so toJson then omits the "extra" key.
     */
    public GenericShareResultArgs(int code, String error, String token){
        this.Code = code;
        this.Error = error;
        this.Token = token;
    }

    public GenericShareResultArgs(int code, String error, String token, String extra){
        this.Code = code;
        this.Error = error;
        this.Token = token;
        this.Extra = extra;
    }
}
