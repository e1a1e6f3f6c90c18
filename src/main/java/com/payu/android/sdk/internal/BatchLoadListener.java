/*
 * Stores each loaded bitmap in its ImageLoadBatch under its index and notifies the batch callback
 * when the batch is complete.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;

public final class BatchLoadListener implements IndexedBitmapListener {

    final ImageLoadBatch batch;

    public BatchLoadListener(ImageLoadBatch batch) {
        this.batch = batch;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, int index) {
        // A repeated index overwrites its entry, so it does not count twice.
        batch.loadedBitmaps.put(index, bitmap);
        if (batch.loadedBitmaps.size() == batch.targets.size() && batch.callback != null) {
            batch.callback.onAllLoaded(batch.loadedBitmaps);
        }
    }
}
