/*
 * Rotates among a list of banner wrappers while presenting them as one. index marks the current
 * entry; calls go to that entry or, when it is not ready, to the next ready one found by walking
 * the list circularly. InitByIdAndSize builds the list, here one plain banner, and gives each
 * entry a listener that reports its own position, so load, failure and close events can move index
 * or request another entry. After a one-second delay, no-fill and internal errors request the next
 * entry that is not ready, while other errors retry the same entry. The outer listener hears only
 * of loads.
 */
package com.ixretra.impl;

import com.ixretra.abst.AdvertListener;
import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public class BannerActionAdvert extends BannerWrapper
{

    private static final String TAG = "Advert.BannerAction";

    private List<AdvertWrapper> adverts;
    private int index;

    public void InitByIdAndSize(String unitId, AdSize adSize)
    {
        adverts = new ArrayList<AdvertWrapper>();

        AdvertWrapper temp;

        temp = new BannerWrapper();
        temp.SetCustomToken(" #Origin Banner# ");
        // Entries copy this wrapper's context, proxy and request builder, so SetContext must be
        // called on it before InitByIdAndSize.
        temp.SetContext(context, manager, request);
        temp.InitById(unitId);
        adverts.add(temp);

        int curIndex = 0;
        for (AdvertWrapper adv : adverts)
        {
            // Each listener captures its own position; with the single entry every callback
            // reports 0.
            final int currentIndex = curIndex++;
            adv.SetAdvertListener(new AdvertListener()
            {

                public void onClosed()
                {
                    BannerActionAdvert.this.OnClosed(currentIndex);
                }

                public void onLoaded()
                {
                    BannerActionAdvert.this.OnLoadSuccess(currentIndex);
                }

                public void onFailedToLoad(int status)
                {
                    BannerActionAdvert.this.OnLoadFailure(currentIndex, status);
                }

            });
        }

    }

    private void OnLoadSuccess(int index)
    {
        // index moves to the loaded entry only when the current one is not ready, so a ready
        // current ad is not replaced by a later load.
        if (!getCurrent().Ready())
        {
            // 如果其他广告先加载成功
            this.index = index;
        }

        if (advertListener != null)
        {
            advertListener.onLoaded();
        }
    }

    private void OnLoadFailure(int index, int status)
    {
        if (status == AdRequest.ERROR_CODE_NO_FILL               //No ad was returned due to lack of ad inventory.
                || status == AdRequest.ERROR_CODE_INTERNAL_ERROR)//Undefined Error occurred.
        {

            // With one entry, nextOf wraps back to the same position, so the failed entry itself
            // is requested again.
            tryRequestNext(index);
            return;
        }
        else
        {
            // Any other error retries the same entry after one second.
            adverts.get(index).RequestWithDelay(1000);
        }
    }

    private void OnClosed(int index)
    {
        adverts.get(index).Close();

        // After a close, index moves to another ready entry if there is one; otherwise the entry
        // after the closed one, wrapping round to it, is requested.
        if (!tryFindReady())
        {
            tryRequestNext(index);
        }
    }

    public void Request()
    {
        AdvertWrapper current = getCurrent();
        // A ready current entry is left alone, so repeated Request calls do not reload it.
        if (current.Ready())
        {
            return;
        }
        current.Request();
    }

    public boolean Ready()
    {
        if (getCurrent().Ready())
        {
            return true;
        }

        // Ready has a side effect: it scans the other entries and moves index to the first ready
        // one found.
        if (tryFindReady())
        {
            return true;
        }

        return false;
    }

    public void Show()
    {
        AdvertWrapper current = getCurrent();
        if (current.Ready())
        {
            current.Show();
        }
        else
        {
            // tryFindReady has already moved index, so getCurrent now returns the ready entry.
            if (tryFindReady())
            {
                getCurrent().Show();
            }
        }
    }

    public void Hide()
    {
        getCurrent().Hide();
    }

    public void Close()
    {
        getCurrent().Close();

        if (!tryFindReady())
        {
            tryRequestNext(index);
        }
    }

    // 把事件用于所有模块
    public void OnActivityEvent(String arg)
    {
        for (AdvertWrapper adv : adverts)
        {
            adv.OnActivityEvent(arg);
        }
    }

    private AdvertWrapper getCurrent()
    {
        return adverts.get(index);
    }

    /**
     * Checks entries starting after index and wraps round, stopping when it returns to index; with
     * three entries and index 1 it checks 2 then 0. With one entry, nextOf returns index itself,
     * so that entry is checked.
     */
    private boolean tryFindReady()
    {
        int next = nextOf(index);
        do
        {
            AdvertWrapper current = adverts.get(next);
            if (current.Ready())
            {
                index = next;
                return true;
            }
            next = nextOf(next);
        }
        while (next != index);
        return false;
    }

    /**
     * Walks forward from current and puts a delayed request on the first entry that is not ready,
     * checking current itself last; if all are ready, nothing is requested.
     */
    private void tryRequestNext(int current)
    {
        int next = current;
        do
        {

            next = nextOf(next);
            AdvertWrapper advert = adverts.get(next);
            if (!advert.Ready())
            {
                advert.RequestWithDelay(1000);
                return;
            }
        }
        while (next != current);
    }

    private int nextOf(int idx)
    {
        // Wraps the last position back to 0, so position 2 of 3 gives 0.
        return (idx + 1) % adverts.size();
    }

}
