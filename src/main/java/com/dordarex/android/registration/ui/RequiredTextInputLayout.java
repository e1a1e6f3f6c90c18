/*
 * A TextInputLayout that shows a required-field message when its text is empty and otherwise hands
 * the text to an optional callback for further checks. Each error change made by this class goes
 * through setErrorMessage, which also copies the message into the view's tag and toggles the error
 * area. As a result, hasErrorTag and isShowingRequiredError reflect the last message set.
 * attachListeners must be called once the EditText has been added, and the current message is kept
 * in SavedState.
 */
package com.dordarex.android.registration.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.StyleableIds;

/**
 * TextInputLayout customized with simple required validation.
 */
public class RequiredTextInputLayout extends TextInputLayout {
    private String requiredMessage;

    @Nullable
    private String currentError;
    @Nullable
    TextValueCallback validationListener;

    public RequiredTextInputLayout(Context context) {
        this(context, null);

    }

    public RequiredTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A custom message may come from the layout attributes; when it is absent, the generic
        // field-required string is used.
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.ScrimInsetsFrameLayoutBehavior);
        this.requiredMessage = array.getString(StyleableIds.emptyId);
        array.recycle();

        if (requiredMessage == null) {
            this.requiredMessage = context.getString(ResourceStrings.fieldRequired);
        }
    }

    /**
     * Registers validation related listeners on the edit text.
     */
    public final void attachListeners() {
        // getEditText returns null until an EditText child is added, so this must run after that.
        getEditText().setOnFocusChangeListener(new RequiredFocusListener(this));
        getEditText().addTextChangedListener(new RequiredTextWatcher(this));
    }

    public final void setValidationListener(@Nullable TextValueCallback listener) {
        validationListener = listener;
    }

    /**
     * Shows the required error when empty, otherwise passes the text to the listener.
     */
    public final void validate() {
        // Non-empty text leaves any earlier message in place; only clearError, setErrorResource or
        // code run from the callback change it.
        if (isEmpty()) {
            setErrorMessage(requiredMessage);
        } else if (validationListener != null) {
            //additional validation is possible by listener
            validationListener.onValueChanged(getEditText().getText().toString());
        }
    }

    public final boolean isShowingRequiredError() {
        return currentError != null && TextUtils.equals(currentError, requiredMessage);
    }

    private void setErrorMessage(@Nullable String message) {
        // Does nothing when the message is unchanged, with null equal to null, so repeated
        // validate calls do not reset the error view.
        if (!TextUtils.equals(currentError, message)) {
            currentError = message;

            setError(currentError);

            // The tag mirrors the message, so hasErrorTag is true while a message is set, unless
            // other code sets the tag.
            setTag(currentError);

            // A null message turns the error area off.
            setErrorEnabled(message != null);
        }
    }

    public final void setErrorResource(@StringRes int resourceId) {
        setErrorMessage(getContext().getString(resourceId));
    }

    public final void clearError() {
        setErrorMessage(null);
    }

    public final boolean hasErrorTag() {
        return getTag() != null;
    }

    public final boolean isEmpty() {
        return TextUtils.isEmpty(getEditText().getText());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        RequiredTextInputLayout.SavedState savedState = new RequiredTextInputLayout.SavedState(superState);
        savedState.currentError = currentError;

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Parcelable state) {
        if (!(state instanceof RequiredTextInputLayout.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        RequiredTextInputLayout.SavedState savedState = (RequiredTextInputLayout.SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        // Goes through setErrorMessage so the tag and error area are restored too; on a fresh view
        // currentError is null, so a saved non-null message is applied.
        setErrorMessage(savedState.currentError);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<RequiredTextInputLayout.SavedState> CREATOR = new RequiredTextInputLayoutStateCreator();

        String currentError;

        SavedState(Parcel in, byte unused) {
            this(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // writeString and readString carry null, so a field with no error round-trips as null.
            this.currentError = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(currentError);
        }
    }
}
