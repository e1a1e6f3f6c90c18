/*
 * Wraps the regulations checkbox and the submit button. Clicks on submit go to a
 * RegulationsListener, and checkbox changes reset the checkbox text color and may be tracked.
 */
package com.dordarex.android.registration.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.dordarex.android.registration.ColorResources;
import com.dordarex.android.registration.IdResources;

public final class RegulationsView {
    final RegulationsCheckboxWithLink checkbox;
    private final int highlightColor;
    /**
     * Both colors are read once from the button's resources; the normal color is applied on any
     * check change and the highlight color by resetLinkColor.
     */
    final int normalColor;
    /**
     * Read by RegulationsCheckedListener; while it is true, checking the box is not tracked. Only
     * the suppressTracking methods set and clear it.
     */
    boolean suppressTracking;
    private final Button submitButton;

    public RegulationsView(@NonNull View view, @Nullable RegulationsListener listener) {
        this.submitButton = (Button) view.findViewById(IdResources.submitButton);
        this.checkbox = (RegulationsCheckboxWithLink) view.findViewById(IdResources.regulationsCheckbox);
        this.normalColor = this.submitButton.getResources().getColor(ColorResources.normalText);
        this.highlightColor = this.submitButton.getResources().getColor(ColorResources.highlightText);
        this.submitButton.setOnClickListener(new RegulationsClickListener(this, listener));
        this.checkbox.setOnCheckedChangeListener(new RegulationsCheckedListener(this));
    }

    public final void resetLinkColor() {
        this.checkbox.setTextColor(this.highlightColor);
    }

    public final boolean isChecked() {
        return this.checkbox.isChecked();
    }

    public final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    public final void setSubmitVisibility(int visibility) {
        this.submitButton.setVisibility(visibility);
    }

    public final void setCheckboxEnabled(boolean enabled) {
        this.checkbox.setEnabled(enabled);
    }

    /**
     * Each call must be paired with suppressTrackingEnd, otherwise no further agreement checks are
     * tracked.
     */
    public final void suppressTrackingStart() {
        this.suppressTracking = true;
    }

    public final void suppressTrackingEnd() {
        this.suppressTracking = false;
    }
}
