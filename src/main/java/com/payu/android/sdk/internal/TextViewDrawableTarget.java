/*
 * Picasso target that places a placeholder, error or loaded image as the left or right compound
 * drawable of a TextView. Loaded bitmaps are scaled to the view's height by DrawableScaler; if the
 * view has not been laid out yet, a PreDrawListener holds the bitmap and finishes the job later
 * through isLaidOut and setDrawable.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class TextViewDrawableTarget implements Target {

    TextView view;
    public int offset;
    DrawableScaler scaler = new DrawableScaler();
    private int gravity;
    private boolean paddingAdjusted = false;

    public TextViewDrawableTarget(TextView view, int gravity) {
        this.view = view;
        this.gravity = gravity;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        setDrawable(errorDrawable);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Scaling needs the final height, so before layout the bitmap goes to a PreDrawListener
        // that retries on each pre-draw pass.
        if (isLaidOut()) {
            setDrawable(scaler.createScaledDrawable(view, bitmap, offset));
        } else {
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, bitmap));
        }
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        setDrawable(placeHolderDrawable);
    }

    /**
     * A width above zero is taken as the sign that layout has happened.
     */
    final boolean isLaidOut() {
        return view.getWidth() > 0;
    }

    final void setDrawable(Drawable drawable) {

        // getCompoundDrawables returns left, top, right and bottom in that order; only the slot
        // for this gravity is replaced, so the other drawables stay. Any gravity other than RIGHT
        // uses the left slot.
        if (gravity == Gravity.RIGHT) {
            Drawable[] currentDrawables = view.getCompoundDrawables();
            view.setCompoundDrawables(currentDrawables[0], currentDrawables[1], drawable, currentDrawables[3]);
        } else {
            Drawable[] currentDrawables = view.getCompoundDrawables();
            view.setCompoundDrawables(drawable, currentDrawables[1], currentDrawables[2], currentDrawables[3]);
        }

        if (paddingAdjusted) {
            // mirror the compound padding of the drawable side onto the opposite side
            int option = gravity == Gravity.RIGHT ? view.getCompoundPaddingRight() : view.getCompoundPaddingLeft();
            // Example: with RIGHT gravity and a compound right padding of 40 px, the left padding
            // becomes 40.
            int opositeOption = gravity != Gravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT;

            if (opositeOption == Gravity.RIGHT) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), option, view.getPaddingBottom());
            } else {
                view.setPadding(option, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }
}
