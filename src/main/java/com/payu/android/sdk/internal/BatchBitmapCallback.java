package com.payu.android.sdk.internal;

import android.graphics.Bitmap;

/**
 * Collects the bitmaps of a batch and hands them on once every target has loaded.
 */
final class BatchBitmapCallback implements IndexedBitmapListener {

    private final ImageLoadBatch batch;

    BatchBitmapCallback(ImageLoadBatch batch) {
        this.batch = batch;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, int index) {
        batch.loadedBitmaps.put(index, bitmap);
        if (batch.loadedBitmaps.size() == batch.targets.size()) {
            batch.callback.onAllLoaded(batch.loadedBitmaps);
        }
    }
}
