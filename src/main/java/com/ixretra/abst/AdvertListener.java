/*
 * Listener with empty default callbacks, so subclasses override only the ad events they need.
 */
package com.ixretra.abst;

public class AdvertListener
{

    public void onLoaded()
    {

    }

    public void onFailedToLoad(int errorCode)
    {

    }

    public void onClosed()
    {

    }

    public void onRewarded()
    {

    }

}
