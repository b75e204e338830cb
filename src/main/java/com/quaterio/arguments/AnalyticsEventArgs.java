/*
 * Builds analytics events and broadcasts each one through Pure.Notify under the single
 * AnalyticsEvent notification name. Every public method starts from nameOnly, which creates the
 * args object, sets its event name and logs it. Ad and startup events carry only a name, so Params
 * stays null. The two payment methods also attach a Params map with sku, price and order.
 * Receivers must therefore handle both a null Params and a filled one.
 */
package com.quaterio.arguments;

import android.util.Log;

import com.Pure;
import com.quaterio.commands.Notifications;

import java.util.Hashtable;
import java.util.Map;

public class AnalyticsEventArgs {

    /**
     * Event name, always one of the private constants below; it doubles as the key receivers
     * switch on.
     */
    public String Name;
    /**
     * Null for name-only events; a Hashtable for payment events.
     */
    public Map<String,String> Params;

    private static final String Startup = "Startup";

    private static final String RequestBanner = "RequestBanner";
    private static final String RequestInters = "RequestInterstitial";
    private static final String RequestReward = "RequestRewardVideo";

    private static final String RequestBannerFailure = "RequestBannerFailure";
    private static final String RequestIntersFailure = "RequestInterstitialFailure";
    private static final String RequestRewardFailure = "RequestRewardVideoFailure";

    private static final String ShowBanner = "ShowBanner";
    private static final String ShowInters = "ShowInterstitial";
    private static final String ShowReward = "ShowRewardVideo";

    private static final String ClickBanner = "ClickBanner";
    private static final String ClickInters = "ClickInterstitial";
    private static final String ClickReward = "ClickRewardVideo";

    private static final String PlayRewardFailure = "PlayRewardVideoFailure";

    private static final String PaymentOpen = "PaymentOpen";
    private static final String PaymentDone = "PaymentDown";

    /**
     * Fired with no parameters, like every ad method below, so the receiver sees Params as null.
     */
    public static void Startup(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(Startup));
    }

    public static void requestBannerAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestBanner));
    }

    public static void requestIntersAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestInters));
    }

    public static void requestVideoAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestReward));
    }

    public static void requestBannerAdvertFailure(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestBannerFailure));
    }

    public static void requestIntersAdvertFailure(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestIntersFailure));
    }

    public static void requestVideoAdvertFailure(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(RequestRewardFailure));
    }

    public static void showBannerAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ShowBanner));
    }

    public static void showIntersAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ShowInters));
    }

    public static void showVideoAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ShowReward));
    }

    public static void clickBannerAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ClickBanner));
    }

    public static void clickIntersAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ClickInters));
    }

    public static void clickVideoAdvert(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(ClickReward));
    }

    public static void playVideoAdvertFailure(){
        Pure.Notify(Notifications.AnalyticsEvent, nameOnly(PlayRewardFailure));
    }

    /**
     * price.toString() throws NullPointerException on a null price, and Hashtable rejects null
     * values, so a null sku or order also throws before anything is notified.
     */
    public static void PaymentOpen(String sku, Double price, String order){
        AnalyticsEventArgs args = nameOnly(PaymentOpen);
        // Keys are fixed lowercase strings; a price of 0.99 is stored as the text "0.99".
        args.Params = new Hashtable<>();
        args.Params.put("sku", sku);
        args.Params.put("price", price.toString());
        args.Params.put("order", order);

        Pure.Notify(Notifications.AnalyticsEvent, args);

    }

    /**
     * Same payload layout as PaymentOpen; only the event name differs.
     */
    public static void PaymentDone(String sku, Double price, String order){
        AnalyticsEventArgs args = nameOnly(PaymentDone);
        args.Params = new Hashtable<>();
        args.Params.put("sku", sku);
        args.Params.put("price", price.toString());
        args.Params.put("order", order);

        Pure.Notify(Notifications.AnalyticsEvent, args);
    }

    /**
     * Logs at info level under the tag "Analytics", e.g. "analytics event [ShowBanner]", then
     * returns the args with Params left null for the caller to fill.
     */
    private static AnalyticsEventArgs nameOnly(String Name){
        AnalyticsEventArgs args = new AnalyticsEventArgs();
        args.Name = Name;

        Log.i("Analytics", String.format("analytics event [%s]", Name));

        return args;
    }
}
