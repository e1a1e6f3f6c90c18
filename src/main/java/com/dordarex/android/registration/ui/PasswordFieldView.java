/*
 * Drives the password field with its rule list and the show/hide toggle. A focus listener and a
 * text watcher forward events to an optional PasswordListener, and callers mark rules satisfied or
 * unsatisfied to show which requirements fail. Two shared flags gate those listeners: updatingText
 * makes the text watcher ignore events, and stateSaved makes the focus listener skip its checks.
 * onSaveInstanceState sets both flags and onResume clears them, and updatingText is also held
 * while the input type is switched.
 */
package com.dordarex.android.registration.ui;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.validation2.PasswordRule;

public final class PasswordFieldView {
    private static final String STATE_KEY_INPUT_TYPE = "STATE_KEY_INPUT_TYPE";
    /**
     * Holds the last input type applied through setInputType, or the one read at construction;
     * this is the value onSaveInstanceState stores.
     */
    private int inputType;
    final PasswordFieldWithRules passwordField;
    private final TextView toggleView;
    boolean stateSaved;
    boolean updatingText;

    public PasswordFieldView(@NonNull View view, @Nullable PasswordListener listener) {
        this.passwordField = (PasswordFieldWithRules) view.findViewById(IdResources.password);
        this.toggleView = (TextView) view.findViewById(IdResources.passwordVisibilityToggle);
        EditText editText = this.passwordField.getEditText();
        editText.setOnFocusChangeListener(new PasswordFocusListener(this, listener));
        this.passwordField.getEditText().addTextChangedListener(new PasswordTextWatcher(this, listener));
        this.inputType = editText.getInputType();
        this.toggleView.setOnClickListener(new PasswordVisibilityClickListener(this));
        if (Build.VERSION.SDK_INT < 16) {
            this.passwordField.setTypeface(Typeface.DEFAULT);
        }
    }

    public final void clearRules() {
        // Marking every rule satisfied leaves hasError false.
        for (PasswordRule rule : PasswordRule.values()) {
            this.passwordField.markRuleSatisfied(rule);
        }
    }

    public final void requestFocus() {
        this.passwordField.requestFocus();
    }

    public final String getPassword() {
        return this.passwordField.getEditText().getText().toString();
    }

    public final boolean hasError() {
        return this.passwordField.hasUnsatisfiedRules();
    }

    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.passwordField.getEditText().getText());
    }

    final void setInputType(int inputType) {
        EditText editText = this.passwordField.getEditText();
        this.updatingText = true;
        // The selection end is read before the input type change and restored after it, so the
        // cursor stays in place.
        int cursorPosition = editText.getSelectionEnd();
        this.inputType = inputType;
        editText.setInputType(inputType);
        // While plain text (1) is shown the toggle offers hiding; with any other type it offers
        // showing.
        this.toggleView.setText(1 == inputType ? ResourceStrings.hidePassword : ResourceStrings.showPassword);
        editText.setSelection(cursorPosition);
        this.updatingText = false;
    }

    /**
     * Adding a rule marks it unsatisfied, so hasError becomes true; removeRule marks it satisfied
     * again.
     */
    public final void addRule(PasswordRule rule) {
        this.passwordField.markRuleUnsatisfied(rule);
    }

    public final void removeRule(PasswordRule rule) {
        this.passwordField.markRuleSatisfied(rule);
    }

    public final void setFieldEnabled(boolean enabled) {
        this.passwordField.getEditText().setEnabled(enabled);
    }

    public final void setToggleEnabled(boolean enabled) {
        this.toggleView.setEnabled(enabled);
    }

    public final void onSaveInstanceState(Bundle outState) {
        this.updatingText = true;
        this.stateSaved = true;
        outState.putInt(STATE_KEY_INPUT_TYPE, this.inputType);
    }

    /**
     * Re-applies the saved input type, which also updates the toggle label; a null bundle keeps
     * the current type.
     */
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setInputType(savedInstanceState.getInt(STATE_KEY_INPUT_TYPE));
        }
    }

    public final void onResume() {
        this.updatingText = false;
        this.stateSaved = false;
    }

    public final void refreshPasswordRules() {
        this.passwordField.enableRuleColors();
    }
}
