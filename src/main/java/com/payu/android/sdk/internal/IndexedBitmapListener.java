/*
 * Receives a loaded bitmap together with the index of its request.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;

public interface IndexedBitmapListener {

    void onBitmapLoaded(Bitmap bitmap, int index);
}
