/*
 * Waits until a TextView has width, then scales a deferred bitmap and sets it through its
 * TextViewDrawableTarget.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TextViewDrawableTarget owner;
    final Bitmap bitmap;

    PreDrawListener(TextViewDrawableTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean onPreDraw() {
        if (owner.isLaidOut()) {
            // Removing the listener first makes the scaling run only once; returning true lets
            // every frame draw, even while the listener is still waiting.
            owner.view.getViewTreeObserver().removeOnPreDrawListener(this);
            owner.setDrawable(owner.scaler.createScaledDrawable(owner.view, bitmap, owner.offset));
        }
        return true;
    }
}
