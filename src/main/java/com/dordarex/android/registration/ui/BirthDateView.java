/*
 * Wraps the birth-date input, the age warning text and the carer-conditions checkbox found under a
 * given root view, and keeps their colors and checkbox visibility in step. Changes to those three
 * properties go through setters that update both the widget and a mirror field.
 * onSaveInstanceState writes the mirror fields to the Bundle, and onViewStateRestored reads them
 * back. Touch, focus and click on the date field and checks on the checkbox go to listener objects
 * that receive this instance. stateSaved is true from onSaveInstanceState until the next
 * onViewStateRestored.
 */
package com.dordarex.android.registration.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.android.registration.ColorResources;
import com.dordarex.android.registration.IdResources;

import java.text.DateFormat;
import java.util.Date;

public final class BirthDateView {
    /**
     * Private state keys.
     */
    private static final String STATE_KEY_CARER_CONDITIONS_VISIBILITY = "STATE_KEY_CARER_CONDITIONS_VISIBILITY";
    private static final String STATE_KEY_CARER_CONDITIONS_COLOR = "STATE_KEY_CARER_CONDITIONS_COLOR";
    private static final String STATE_KEY_AGE_WARNING_COLOR = "STATE_KEY_AGE_WARNING_COLOR";

    private final TextInputLayout inputLayout;
    private final TextView ageWarningText;
    private final CheckBox carerCheckBox;
    /**
     * normalColor comes from the neutral resource and errorColor from highlight; the warning text
     * and checkbox label switch between these two.
     */
    final int normalColor;
    final int errorColor;

    /**
     * Hold the last value applied to each widget so it can be written to the saved-state Bundle.
     */
    private int carerConditionsVisibility;
    private int ageWarningColor;
    private int carerConditionsColor;

    boolean stateSaved;

    public BirthDateView(@NonNull View view, @Nullable final ActionCallback listener) {
        inputLayout = (TextInputLayout) view.findViewById(IdResources.birthDateLayout);
        ageWarningText = (TextView) view.findViewById(IdResources.ageWarning);
        carerCheckBox = (CheckBox) view.findViewById(IdResources.carerConditions);

        errorColor = inputLayout.getResources().getColor(ColorResources.highlight);
        normalColor = inputLayout.getResources().getColor(ColorResources.neutral);

        // Seeding from the inflated widgets means a save before any setter runs stores the
        // layout's own colors and visibility.
        this.ageWarningColor = ageWarningText.getCurrentTextColor();
        this.carerConditionsColor = carerCheckBox.getCurrentTextColor();
        this.carerConditionsVisibility = carerCheckBox.getVisibility();

        EditText editText = inputLayout.getEditText();

        editText.setOnTouchListener(new NoKeyboardTouchListener(this));
        editText.setOnFocusChangeListener(new ActionFocusListener(this, listener));
        editText.setOnClickListener(new ActionClickListener(this, listener));

        carerCheckBox.setOnCheckedChangeListener(new ConsentCheckedListener(this));
    }

    private void setCarerConditionsVisibility(int visibility) {
        this.carerConditionsVisibility = visibility;
        carerCheckBox.setVisibility(visibility);
    }

    final void setCarerConditionsColor(int color) {
        this.carerConditionsColor = color;
        carerCheckBox.setTextColor(color);
    }

    private void setAgeWarningColor(int color) {
        this.ageWarningColor = color;
        this.ageWarningText.setTextColor(color);
    }

    /**
     * Clears age warning and hides carer conditions.
     */
    public final void clearAgeWarning() {
        setAgeWarningColor(normalColor);
        setCarerConditionsVisibility(View.GONE);
    }

    /**
     * Highlights the age warning.
     */
    public final void showAgeWarning() {
        setAgeWarningColor(errorColor);
    }

    public final void setBirthDate(Date date) {
        // Formats with java.text.DateFormat's default style and locale, so the displayed text
        // varies with the device locale.
        inputLayout.getEditText().setText(DateFormat.getDateInstance().format(date));
    }

    public final boolean isCarerConditionsAccepted() {
        // Reads the checkbox's live visibility, not the mirror field: a GONE checkbox counts as
        // accepted, while a VISIBLE or INVISIBLE one must be checked.
        return carerCheckBox.getVisibility() == View.GONE || carerCheckBox.isChecked();
    }

    /**
     * Sets carer conditions to the normal color.
     */
    public final void setCarerConditionsNormalColor() {
        setCarerConditionsColor(normalColor);
    }

    public final void hideCarerConditions() {
        setCarerConditionsVisibility(View.GONE);
    }

    /**
     * Reset carer checkbox state and show carer conditions checkbox.
     */
    public final void showCarerConditions() {
        setCarerConditionsVisibility(View.VISIBLE);
        setCarerConditionsColor(errorColor);

        // Unchecks so the user must confirm again each time the conditions are shown; setChecked
        // notifies the checked listener only when the state actually changes.
        carerCheckBox.setChecked(false);
    }

    public final void setInputEnabled(boolean enabled) {
        inputLayout.getEditText().setEnabled(enabled);
    }

    public final void setCarerConditionsEnabled(boolean enabled) {
        carerCheckBox.setEnabled(enabled);
    }

    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_KEY_CARER_CONDITIONS_VISIBILITY, this.carerConditionsVisibility);
        outState.putInt(STATE_KEY_CARER_CONDITIONS_COLOR, this.carerConditionsColor);
        outState.putInt(STATE_KEY_AGE_WARNING_COLOR, this.ageWarningColor);

        stateSaved = true;
    }

    public final void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, which equals View.VISIBLE and a fully
            // transparent color, so a Bundle without these keys makes the checkbox visible.
            setCarerConditionsVisibility(savedInstanceState.getInt(STATE_KEY_CARER_CONDITIONS_VISIBILITY));
            setCarerConditionsColor(savedInstanceState.getInt(STATE_KEY_CARER_CONDITIONS_COLOR));
            setAgeWarningColor(savedInstanceState.getInt(STATE_KEY_AGE_WARNING_COLOR));
        }

        stateSaved = false;
    }
}
