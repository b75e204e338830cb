/*
 * Collects the notification names shared by the commands, proxies and the game bridge. The
 * activity names carry Android lifecycle events. The dotted names also match the "id" values that
 * MessageByGameCommand turns into notifications, so a game message can trigger them directly.
 */
package com.quaterio.commands;

public class Notifications {

    // Analytics-----------------------------------------------------------//

    public static final String AnalyticsEvent = "AnalyticsEvent";

    // -------------------------------------------------------------------//

    public static final String ActivityStart = "ActivityStart";
    /**
     * Pause, resume and destroy follow the Activity lifecycle callbacks of the same names.
     */
    public static final String ActivityPause = "ActivityPause";
    public static final String ActivityResume = "ActivityResume";
    public static final String ActivityDestroy = "ActivityDestroy";

    public static final String ActivityCreate = "ActivityCreate";
    /**
     * Its body is expected to be an ActivityResultArgs.
     */
    public static final String ActivityResult = "ActivityResult";

    // -------------------------------------------------------------------//

    public static final String FirebaseLogin = "firebase.login";
    /**
     * Dotted names in the "firebase." group can be reached from game messages through their id
     * field.
     */
    public static final String FirebaseLogout = "firebase.logout";
    public static final String FirebaseOnLoginResult = "firebase.on_login_result";
    public static final String FirebaseOnLoginResultFailure = "firebase.on_login_failure";
    public static final String FirebaseOnLoginResultSuccess = "firebase.on_login_success";

    //-------------------------------------------------------------------//

    public static final String AdvertCheckReady = "adv.check_ready";
    /**
     * The "on_" names carry answers back from native code, while the others are requests.
     */
    public static final String AdvertOnCheckReady = "adv.on_check_ready";
    public static final String AdvertAllRequest = "adv.all_request";

    /**
     * Each ad kind has a request, a ready answer and a show command; only banners also have hide.
     */
    public static final String AdvertBannerRqst = "adv.banner_request";
    public static final String AdvertBannerShow = "adv.banner_show";
    public static final String AdvertBannerHide = "adv.banner_hide";
    public static final String AdvertBannerOnReady = "adv.on_banner_ready";

    public static final String AdvertIntersRqst = "adv.inters_request";
    public static final String AdvertIntersOnReady = "adv.on_inters_ready";
    public static final String AdvertIntersOnClosed = "adv.on_inters_closed";
    public static final String AdvertIntersShow = "adv.inters_show";

    public static final String AdvertRewardRqst = "adv.reward_request";
    public static final String AdvertRewardOnReady = "adv.on_reward_ready";
    /**
     * Finish and closed are separate, so the reward and the closing arrive as two notifications.
     */
    public static final String AdvertRewardOnFinish = "adv.on_reward_finish";
    public static final String AdvertRewardOnClosed = "adv.on_reward_closed";
    public static final String AdvertRewardShow = "adv.reward_show";

    //-------------------------------------------------------------------//

    public static final String FacebookShare = "fb.share";

    /**
     * The general result name is joined by separate failure, success and cancel variants.
     */
    public static final String FacebookOnShareResult = "fb.on_share_result";
    public static final String FacebookOnShareResultFailure = "fb.on_share_failure";
    public static final String FacebookOnShareResultSuccess = "fb.on_share_success";
    public static final String FacebookOnShareResultCancel = "fb.on_share_cancel";
}
