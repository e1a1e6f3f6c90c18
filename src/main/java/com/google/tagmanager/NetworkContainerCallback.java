/*
 * Handles network fetch results for a Container: success installs the new resource or keeps the
 * previously fetched one, records the fetch time, persists it and schedules the next fetch 12
 * hours out. Failure schedules a retry in one hour and maps the LoadFailure to a ResultCode for
 * the listener.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;

final class NetworkContainerCallback
    implements ContainerCallback<ServingResource>
{
    final Container container;
    final Clock clock;

    NetworkContainerCallback(Container container, Clock clock)
    {
        this.container = container;
        this.clock = clock;
    }

    @Override
    public final void onSuccess(ServingResource container)
    {
        ServingResource savedContainer;
        // Locked on the container so loading, the fetch time and saving happen together with
        // respect to Container's synchronized methods.
        synchronized (this.container)
        {
            // A null result after an earlier fetch still counts as success; with no earlier fetch
            // it becomes SERVER_ERROR.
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
                onFailure(LoadFailure.SERVER_ERROR);
                return;
            }
            this.container.lastFetchTime = this.clock.currentTimeMillis();
            Log.d("setting refresh time to current time: " + this.container.lastFetchTime);
            // Resources fetched while this container is previewed are not written to disk.
            if (!this.container.isCurrentContainer())
                this.container.saveResource(savedContainer);
            this.container.scheduleRefresh(43200000L);
        }
        this.container.notifySuccess(ContainerSource.NETWORK);
    }

    @Override
    public final void startLoad()
    {
        this.container.onLoadComplete(ContainerSource.NETWORK);
    }

    @Override
    public final void onFailure(int error)
    {
        this.container.scheduleRefresh(3600000L);
        int failure;
        // Indexed by error minus one; e.g. IO_ERROR finds 2 and is reported as NETWORK_ERROR.
        switch (ErrorCodeMap.errorCodes[(error - 1)])
        {
        case 1:
            failure = ResultCode.NO_NETWORK;
            break;
        case 2:
            failure = ResultCode.NETWORK_ERROR;
            break;
        case 3:
            failure = ResultCode.SERVER_ERROR;
            break;
        default:
            failure = ResultCode.UNKNOWN_ERROR;
            break;
        }
        this.container.notifyFailure(ContainerSource.NETWORK, failure);
    }
}
