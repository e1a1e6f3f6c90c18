/*
 * Holds the shared state of one batch of image loads: the Picasso instance, the targets keyed by
 * index, the bitmaps loaded so far, the pending IndexedTargets and the callback. BatchLoadListener
 * fills loadedBitmaps and treats the batch as complete when its size reaches the size of targets.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageLoadBatch {

    public final Picasso picasso;
    public final Map<Integer, IconResource> targets;
    Map<Integer, Bitmap> loadedBitmaps;
    public List<IndexedTarget> pendingTargets;
    public StaticContentUrlBuilder settings;
    BatchCallback callback;

    public ImageLoadBatch(Picasso picasso, Map<Integer, IconResource> targets, BatchCallback callback,
                              StaticContentUrlBuilder settings) {
        this.picasso = picasso;
        this.targets = targets;
        this.callback = callback;
        this.settings = settings;
        this.loadedBitmaps = new HashMap<Integer, Bitmap>(targets.size());
        this.pendingTargets = new ArrayList<IndexedTarget>(targets.size());
    }
}
