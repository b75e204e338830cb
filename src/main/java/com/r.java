package com;

import android.content.res.Resources;

import com.laya.crazyarcher.R;

public class r
{

    private static Resources resources;

    public static void SetResources(Resources val)
    {
        resources = val;
    }

    public static boolean open_test_ui()
    {
        return resources.getBoolean(R.bool.open_test_ui);
    }

    public static boolean add_test_device()
    {
        return resources.getBoolean(R.bool.add_test_device);
    }

    public static String[] test_devices()
    {
        return resources.getStringArray(R.array.test_devices);
    }

    public static String ad_app_id()
    {
        return resources.getString(R.string.ad_app_id);
    }

    public static String ad_unit_id_Banner()
    {
        return resources.getString(R.string.ad_unit_id_Banner);
    }

    public static String ad_unit_id_Interstitial()
    {
        return resources.getString(R.string.ad_unit_id_Interstitial);
    }

    public static String ad_unit_id_RewardedVideo()
    {
        return resources.getString(R.string.ad_unit_id_RewardedVideo);
    }

    public static String facebook_app_id()
    {
        return resources.getString(R.string.facebook_app_id);
    }

}
