package com.google.tagmanager;

import com.google.analytics.a.b.t;

final class NetworkContainerCallback
    implements ci<t>
{
    final Container container;
    final s clock;

    NetworkContainerCallback(Container container, s clock)
    {
        this.container = container;
        this.clock = clock;
    }

    @Override
    public final void onSuccess(t container)
    {
        t savedContainer;
        // Holding the container lock keeps loading, timestamp and scheduling together against its
        // synchronized methods.
        synchronized (this.container)
        {
            if (container != null)
            {
                this.container.loadResource(container, false);
                savedContainer = container;
            }
            else if (this.container.savedResource != null)
            {
                savedContainer = this.container.savedResource;
            }
            else
            {
                bF(cj.aSi);
                return;
            }
            this.container.lastFetchTime = this.clock.currentTimeMillis();
            ck.aD("setting refresh time to current time: " + this.container.lastFetchTime);
            // Only containers other than the environment's current one are written to storage.
            if (!this.container.isCurrentContainer())
                this.container.saveResource(savedContainer);
            // Next routine refresh in 12 h.
            this.container.scheduleRefresh(43200000L);
        }
        // Listener runs after the lock is released.
        this.container.notifySuccess(af.NETWORK);
    }

    @Override
    public final void BQ()
    {
        this.container.onLoadComplete(af.NETWORK);
    }

    @Override
    public final void bF(int error)
    {
        // Retry in 1 h, before the listener hears of the failure.
        this.container.scheduleRefresh(3600000L);
        Container localContainer = this.container;
        af localContainerSource = af.NETWORK;
        int failure;
        switch (ErrorCodeMap.errorCodes[(error - 1)])
        {
        case 1:
            failure = ae.aQU;
            break;
        case 2:
            failure = ae.aQV;
            break;
        case 3:
            failure = ae.aQW;
            break;
        default:
            failure = ae.aQX;
            break;
        }
        localContainer.notifyFailure(localContainerSource, failure);
    }
}
