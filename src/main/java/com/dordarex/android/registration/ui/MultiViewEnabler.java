/*
 * Collects views by id under one root so they can be enabled or disabled together with one call.
 */
package com.dordarex.android.registration.ui;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class MultiViewEnabler {
    private final List<View> views;

    /**
     * Creates enabler based on given root view.
     */
    public MultiViewEnabler(@NonNull View rootView, @NonNull int... ids) {
        Preconditions.checkNotNull(rootView);
        Preconditions.checkNotNull(ids);

        this.views = new ArrayList<>();

        // Looks up the first eight ids.
        for (int i = 0; i < 8; i++) {
            // Reads ids[0] through ids[7] only, so the array must hold at least eight ids;
            // findViewById returns null for an id not found under the root.
            this.views.add(rootView.findViewById(ids[i]));
        }
    }

    public final void setEnabled(boolean enabled) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }
}
