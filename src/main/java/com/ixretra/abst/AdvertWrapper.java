/*
 * Base for one ad placement. A caller sets the activity, the AdvertProxy and the request builder
 * with SetContext, then calls InitById or InitByIdAndSize, after which Request, Ready, Show and
 * Close drive the ad. Subclasses report load, failure and close results through the optional
 * AdvertListener. RequestWithDelay hands one reusable runnable to the proxy's DelayCall, and that
 * runnable calls Request on this same wrapper.
 */
package com.ixretra.abst;

import android.app.Activity;

import com.ixretra.impl.AdvertRequests;
import com.google.android.gms.ads.AdSize;
import com.quaterio.models.AdvertProxy;

public abstract class AdvertWrapper
{

    protected Activity context;
    protected AdvertProxy manager;

    protected AdvertRequests request;
    protected AdvertListener advertListener;
    /**
     * Label that subclasses put into their log lines.
     */
    protected String token;

    public void SetContext(Activity context, AdvertProxy manager, AdvertRequests request)
    {
        this.context = context;
        this.manager = manager;
        this.request = request;
    }

    public void SetAdvertListener(AdvertListener listener)
    {
        this.advertListener = listener;
    }

    public void SetCustomToken(String token)
    {
        this.token = token;
    }

    public void RequestWithDelay(long millis)
    {
        manager.DelayCall(runnable, millis);
    }

    private Runnable runnable = new Runnable()
    {

        public void run()
        {
            AdvertWrapper.this.Request();
        }

    };

    public void InitById(String unitId)
    {
        // Uses the standard banner size when no size is given.
        InitByIdAndSize(unitId, AdSize.BANNER);
    }

    public abstract void InitByIdAndSize(String unitId, AdSize adSize);

    public void Initialize()
    {

    }

    public abstract void Request();

    public abstract boolean Ready();

    public abstract void Show();

    public void Hide()
    {

    }

    public abstract void Close();

    public abstract void OnActivityEvent(String arg);

}
