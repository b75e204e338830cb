/*
 * Combines a list of ad wrappers into one ad that moves between them, though InitByIdAndSize only
 * ever adds a single interstitial wrapper. InitByIdAndSize builds the list and routes each entry's
 * load, failure and close events to private handlers, tagged with that entry's position. The field
 * index marks the current entry: Request, Ready, Show and Close act on it, and tryFindReady moves
 * it around the list as a ring. InitByIdAndSize must run before any other method, because it
 * creates the list.
 */
package com.ixretra.impl;

import com.ixretra.abst.AdvertListener;
import com.ixretra.abst.AdvertWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public class IntersActionAdvert extends AdvertWrapper {

    private static final String TAG = "Advert.Inters.Action";

    private List<AdvertWrapper> adverts;
    private int index;

    @Override public void InitByIdAndSize(String id, AdSize size) {
        adverts = new ArrayList<>();

        AdvertWrapper wrapper = new IntersWrapper();
        wrapper.SetCustomToken(" #Inters# ");
        wrapper.SetContext(context, manager, request);
        wrapper.InitById(id);
        adverts.add(wrapper);

        int advertIndex = 0;
        for (AdvertWrapper iter : adverts) {
            // Each anonymous listener needs its own final copy of the position, because the loop
            // counter keeps changing.
            final int advertIndexF = advertIndex;
            iter.SetAdvertListener(new AdvertListener() {
                @Override public void onLoaded()                { OnLoadSuccess(advertIndexF); }
                @Override public void onFailedToLoad(int code)  { OnLoadFailure(advertIndexF, code); }
                @Override public void onClosed()                { OnClosed(advertIndexF); }
            });
            advertIndex++;
        }
    }

    private void OnLoadSuccess(int ix) {
        // The index only moves to the loaded entry when the current one has nothing to show, so an
        // ad that is already ready is never passed over.
        if(!getCurrent().Ready()) index = ix;
        if (advertListener != null) advertListener.onLoaded();
    }
    private void OnLoadFailure(int ix, int code) {
        // No-fill and internal errors move the request on to another entry. Any other code retries
        // the same entry through RequestWithDelay.
        if(code == AdRequest.ERROR_CODE_NO_FILL || code == AdRequest.ERROR_CODE_INTERNAL_ERROR) tryRequestNext(ix);
        else adverts.get(ix).RequestWithDelay(1000);
    }
    private void OnClosed(int ix) {
        // After a close, the next ready entry becomes current. If none is ready, the entry after
        // the closed one is loaded.
        if(!tryFindReady()) tryRequestNext(ix);
        if (advertListener != null) advertListener.onClosed();
    }

    @Override public void Request() {
        AdvertWrapper iter = getCurrent();
        if (iter.Ready()) return;
        iter.Request();
    }

    @Override public boolean Ready() {
        if (getCurrent().Ready()) {
            return true;
        }
        if (tryFindReady()) return true;
        return false;
    }
    @Override public void Show() {
        AdvertWrapper iter = getCurrent();
        if (iter.Ready()) { iter.Show(); return; }
        if(tryFindReady()) getCurrent().Show();
    }
    @Override public void Close() {
        getCurrent().Close();
        if(!tryFindReady()) tryRequestNext(index);
    }
    @Override public void OnActivityEvent(String args) { for (AdvertWrapper iter : adverts) iter.OnActivityEvent(args); }

    private AdvertWrapper getCurrent() { return adverts.get(index); }

    /**
     * The search starts at the entry after index and wraps around, so the current entry is checked
     * last. With one entry, nextOf(0) is 0, so that entry is checked exactly once.
     */
    private boolean tryFindReady() {
        int i = nextOf(index);
        do {
            if (adverts.get(i).Ready()) { index = i; return true; }
            i = nextOf(i);
        } while (i != index);
        return false;
    }
    /**
     * The search starts after ix and requests the first entry that is not ready, then stops. It
     * makes at most one full lap, ending back on ix itself.
     */
    private void tryRequestNext(int ix) {
        int i = ix;
        do {
            i = nextOf(i);
            AdvertWrapper iter = adverts.get(i);
            if (!iter.Ready()) { iter.Request(); return; }
        } while (i != ix);
    }
    /**
     * With three entries, nextOf(2) = (2 + 1) % 3 = 0, so the walk wraps to the front.
     */
    private int nextOf(int ix) { return (ix + 1) % adverts.size(); }

}
