/*
 * Extends TextInputLayout with a caption listing the password rules, each rule's text colored by
 * whether it was last marked satisfied. The caption is built once from the rule descriptions, and
 * each rule's character range is stored in ruleRanges. Marking a rule recolors that range with a
 * new span, sets the caption again and flips the rule's bit in unsatisfiedMask. enableRuleColors
 * and state restore both recolor every rule from the mask, and the mask, the enabled flag and the
 * caption visibility are kept in SavedState.
 */
package com.dordarex.android.registration.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.android.registration.ColorResources;
import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.TextAppearanceIds;
import com.dordarex.android.registration.validation2.PasswordRule;

import java.util.HashMap;
import java.util.Map;

public class PasswordFieldWithRules extends TextInputLayout {
    /**
     * Start and end character offsets of each rule in spannedText, held in Point x and y;
     * buildRulesText adds an entry for every PasswordRule, so lookups find one.
     */
    private final Map<PasswordRule, Point> ruleRanges = new HashMap<>();

    private int visibility;
    /**
     * Bit i belongs to the rule with ordinal i: markRuleSatisfied sets it and markRuleUnsatisfied
     * clears it. It starts with every rule's bit set, so hasUnsatisfiedRules returns true until
     * bits are cleared.
     */
    private int unsatisfiedMask = computeAllRulesMask();
    private final TextView rulesView;

    private int colorNormal;
    private int colorError;
    private int colorDefault;
    private int colorHint;
    private SpannableString spannedText;

    private boolean rulesEnabled;

    public PasswordFieldWithRules(Context context) {
        this(context, null);
    }

    public PasswordFieldWithRules(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();

        colorNormal = res.getColor(ColorResources.highlight);
        colorError = res.getColor(ColorResources.success);
        colorDefault = colorNormal;
        colorHint = res.getColor(ColorResources.neutral);

        buildRulesText(context);

        TextView rulesTextView = new TextView(context);
        rulesTextView.setTextAppearance(context, TextAppearanceIds.TextAppearance_AppCompat_Caption);

        addView(rulesTextView);

        rulesTextView.setText(spannedText);

        rulesView = rulesTextView;
        visibility = rulesView.getVisibility();
    }

    private void buildRulesText(Context context) {
        String base = context.getString(ResourceStrings.passwordRulesPrefix);
        StringBuilder builder = new StringBuilder(base + " ");

        for (PasswordRule rule : PasswordRule.values()) {
            String part = context.getString(rule.getDescriptionRes());

            // Example: a prefix of "Use" gives "Use " of length 4, so a first rule text of length
            // 5 gets range (4, 9); appending ", " makes the next rule start at 11.
            ruleRanges.put(rule, new Point(builder.length(), builder.length() + part.length()));
            builder.append(part).append(", ");
        }

        // Drops the trailing ", " left after the last rule.
        spannedText = new SpannableString(builder.substring(0, builder.length() - 2));
    }

    private void setRulesVisibility(int visibility) {
        this.visibility = visibility;
        rulesView.setVisibility(visibility);
    }

    @Override
    public void setError(CharSequence error) {
        // Hides the rules caption whenever an error is set; the new visibility is also stored for
        // saved state.
        if (rulesView.getVisibility() == VISIBLE) {
            setRulesVisibility(GONE);
        }

        super.setError(error);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (child instanceof EditText) {
            EditText editText = getEditText();
            // Aligns the caption with the edit text's start padding and bottom padding; the
            // constructor's own addView of a TextView skips this branch, before rulesView is
            // assigned.
            ViewCompat.setPaddingRelative(rulesView, ViewCompat.getPaddingStart(editText), 0, 0, editText.getPaddingBottom());
        }
    }

    public final boolean hasUnsatisfiedRules() {
        return unsatisfiedMask != 0;
    }

    public final void markRuleSatisfied(PasswordRule rule) {
        // A satisfied rule keeps the default color while the field has focus or before
        // enableRuleColors, and otherwise uses the hint color.
        int color = getEditText().isFocused() || !rulesEnabled ? colorDefault : colorHint;

        applyRuleColor(rule, color);

        unsatisfiedMask = unsatisfiedMask | (1 << rule.ordinal());
    }

    public final void markRuleUnsatisfied(PasswordRule rule) {
        applyRuleColor(rule, colorError);

        unsatisfiedMask = unsatisfiedMask & (~(1 << rule.ordinal()));
    }

    private void applyRuleColor(PasswordRule rule, int color) {
        // Each call adds a new span over the rule's range, then sets the text again so the view
        // shows it.
        spannedText.setSpan(new ForegroundColorSpan(color), ruleRanges.get(rule).x, ruleRanges.get(rule).y, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        rulesView.setText(spannedText);
    }

    /**
     * Switches to the post-validation colors and refreshes all rules.
     */
    public final void enableRuleColors() {
        rulesEnabled = true;

        refreshRuleColors();
    }

    /**
     * Refreshes colors.
     */
    private void refreshRuleColors() {
        for (PasswordRule rule : PasswordRule.values()) {
            // Reads each rule's bit and reapplies it through the public markers, which write the
            // same bit value back.
            boolean satisfied = ((unsatisfiedMask & (1 << rule.ordinal())) != 0);

            if (satisfied) {
                markRuleSatisfied(rule);
            } else {
                markRuleUnsatisfied(rule);
            }
        }
    }

    /**
     * Example: with three rules the mask is 0b111, or 7. Since 1 << n uses only the low five bits
     * of n, ordinals above 31 would land on bits already in use.
     */
    private static int computeAllRulesMask() {
        int mask = 0;
        for (PasswordRule rule : PasswordRule.values()) {
            mask = mask | (1 << rule.ordinal());
        }
        return mask;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        PasswordFieldWithRules.SavedState savedState = new PasswordFieldWithRules.SavedState(superState);

        savedState.visibility = this.visibility;
        savedState.unsatisfiedMask = this.unsatisfiedMask;
        savedState.rulesEnabled = this.rulesEnabled;

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PasswordFieldWithRules.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        PasswordFieldWithRules.SavedState savedState = (PasswordFieldWithRules.SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        setRulesVisibility(savedState.visibility);
        this.unsatisfiedMask = savedState.unsatisfiedMask;
        this.rulesEnabled = savedState.rulesEnabled;

        // Spans are not saved, so colors are rebuilt from the restored mask and flag after both
        // fields are set.
        refreshRuleColors();
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<PasswordFieldWithRules.SavedState> CREATOR = new SavedStateCreator();

        int visibility;
        int unsatisfiedMask;
        boolean rulesEnabled;

        /**
         * Package-visible entry point for the Parcel constructor; the byte only distinguishes this
         * overload and is ignored.
         */
        SavedState(Parcel in, byte unused) {
            this(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them, with rulesEnabled stored as
            // the int 1 or 0; changing one side without the other corrupts restored state.
            this.visibility = in.readInt();
            this.unsatisfiedMask = in.readInt();
            this.rulesEnabled = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
            out.writeInt(unsatisfiedMask);
            out.writeInt(rulesEnabled ? 1 : 0);
        }
    }
}
