/*
 * Builds the ad requests for the banner and interstitial wrappers and collects the test device IDs
 * attached to them. The constructor reads the configured test device list from r and, when
 * add_test_device is set, adds this device's own ID, computed as the upper-case MD5 hex of the
 * Android secure ID. BannerRequest and IntersRequest produce the same request, with extras for two
 * mediation adapters plus one fixed test device. RewardRequest carries only the AdMob adapter
 * extras and the collected test devices.
 */
package com.ixretra.impl;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.r;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvertRequests
{

    private List<String> testDevices;

    public AdvertRequests(Activity context)
    {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the add
        // below would throw on it; r must already hold the activity's resources.
        testDevices = new ArrayList<String>(Arrays.asList(r.test_devices()));

        if (r.add_test_device())
        {
            testDevices.add(getDeviceId(context));
        }
    }

    public static String getDeviceId(Activity context)
    {
        // 用于广告的测试设备ID
        String deviceId = md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
        Log.i("advert", String.format("test device id : %s", deviceId));
        return deviceId;
    }

    public static String md5(String str)
    {
        try
        {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            instance.update(str.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : instance.digest())
            {
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes ff
                // instead of ffffffff.
                String temp = Integer.toHexString((b & 255));
                // Pads single-digit values, so byte 10 gives 0a; every byte then adds exactly two
                // characters, 32 in all.
                while (temp.length() < 2)
                {
                    temp = "0" + temp;
                }
                builder.append(temp);
            }
            return builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Returns an empty string when the MD5 algorithm is unavailable.
            e.printStackTrace();
            return "";
        }
    }

    private Bundle admobExtras()
    {
        Bundle extras = new Bundle();
        extras.putBoolean("just_a_variable", true);
        return extras;
    }

    private Bundle facebookExtras()
    {
        return new FacebookAdapter.FacebookExtrasBundleBuilder().build();
    }

    public AdRequest BannerRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(FacebookAdapter.class, facebookExtras());
        builder.addNetworkExtrasBundle(AdMobAdapter.class, admobExtras());

        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        for (String testDevice : testDevices)
        {
            builder.addTestDevice(testDevice);
        }
        return builder.build();
    }

    public AdRequest IntersRequest()
    {
        // Interstitials reuse the banner request unchanged.
        return BannerRequest();
    }

    public AdRequest RewardRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Unlike the banner request, this one adds only the AdMob extras and leaves out the fixed
        // test device.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, admobExtras());

        for (String testDevice : testDevices)
        {
            builder.addTestDevice(testDevice);
        }

        return builder.build();
    }

}
