/*
 * Receives the index-to-bitmap map once every target of a batch has loaded.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;

import java.util.Map;

public interface BatchCallback {

    void onAllLoaded(Map<Integer, Bitmap> imagesMap);
}
