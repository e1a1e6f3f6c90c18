/*
 * Handles results of loading the container saved on disk: the saved copy is applied only when
 * nothing has been fetched yet, and its timestamp sets when the next network fetch runs. A failure
 * is reported and, with no fetch yet, triggers an immediate one.
 */
package com.google.tagmanager;

import com.google.tagmanager.resource.Resource;

final class SavedContainerCallback
    implements ContainerCallback<Resource>
{
    final Container container;
    final Clock clock;

    SavedContainerCallback(Container container, Clock clock)
    {
        this.container = container;
        this.clock = clock;
    }

    @Override
    public final void onSuccess(Resource container)
    {
        if (this.container.isNeverFetched())
        {
            this.container.loadResource(container.getResource(), false);
            Log.d("setting refresh time to saved time: " + container.getTimeStamp());
            this.container.lastFetchTime = container.getTimeStamp();
            // The delay is what remains of 12 hours since the saved timestamp, clamped to 0..12 h;
            // e.g. saved 10 h ago gives 2 h, saved 13 h ago gives 0.
            this.container.scheduleRefresh(Math.max(0L, Math.min(43200000L, this.container.lastFetchTime + 43200000L - this.clock.currentTimeMillis())));
        }
        // Success is reported even when the saved copy was ignored.
        this.container.notifySuccess(ContainerSource.SAVED);
    }

    @Override
    public final void startLoad()
    {
        this.container.onLoadComplete(ContainerSource.SAVED);
    }

    @Override
    public final void onFailure(int error)
    {
        int failure;
        switch (ErrorCodeMap.errorCodes[(error - 1)])
        {
        case 1:
            failure = ResultCode.NO_SAVED_CONTAINER;
            break;
        case 2:
            failure = ResultCode.IO_ERROR;
            break;
        case 3:
            failure = ResultCode.SERVER_ERROR;
            break;
        default:
            failure = ResultCode.UNKNOWN_ERROR;
            break;
        }
        this.container.notifyFailure(ContainerSource.SAVED, failure);
        if (this.container.isNeverFetched())
            this.container.scheduleRefresh(0L);
    }
}
