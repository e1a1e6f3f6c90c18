package com.google.tagmanager;

import com.google.tagmanager.a.b_2;

final class SavedContainerCallback
    implements ci<b_2>
{
    final Container container;
    final s clock;

    SavedContainerCallback(Container container, s clock)
    {
        this.container = container;
        this.clock = clock;
    }

    @Override
    public final void onSuccess(b_2 container)
    {
        // The saved copy is applied only before any fetch, so it never replaces newer data.
        if (this.container.isNeverFetched())
        {
            this.container.loadResource(container.hi(), false);
            ck.aD("setting refresh time to saved time: " + container.getTimeStamp());
            this.container.lastFetchTime = container.getTimeStamp();
            // Next refresh falls 12 h after the saved time, clamped to 0–12 h. Example: saved 3 h
            // ago gives 9 h; saved 13 h ago gives 0.
            this.container.scheduleRefresh(Math.max(0L, Math.min(43200000L, this.container.lastFetchTime + 43200000L - this.clock.currentTimeMillis())));
        }
        // Reported even when the saved copy was skipped.
        this.container.notifySuccess(af.SAVED);
    }

    @Override
    public final void BQ()
    {
        this.container.onLoadComplete(af.SAVED);
    }

    @Override
    public final void bF(int error)
    {
        Container localContainer = this.container;
        af localContainerSource = af.SAVED;
        int failure;
        // Error codes are 1-based, hence error - 1; unmapped codes reach default.
        switch (ErrorCodeMap.errorCodes[(error - 1)])
        {
        case 1:
            failure = ae.aQS;
            break;
        case 2:
            failure = ae.aQT;
            break;
        case 3:
            failure = ae.aQW;
            break;
        default:
            failure = ae.aQX;
            break;
        }
        localContainer.notifyFailure(localContainerSource, failure);
        if (this.container.isNeverFetched())
            this.container.scheduleRefresh(0L);
    }
}
