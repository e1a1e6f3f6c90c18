/*
 * Robolectric tests of registration field views built by hand in an AppCompat-themed context,
 * without an activity. They cover RequiredTextInputLayout with format and phone validators,
 * PasswordFieldWithRules fed through a ValidationDispatcher together with its visibility toggle,
 * and BirthDateView's carer-consent checkbox. The view classes find their parts by the ids in
 * IdResources, so each test gives the views it creates those ids before handing over the root. The
 * After method clears the static tracker that one test installs.
 */
package com.dordarex.android.registration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.validation2.ValidationDispatcher;
import com.dordarex.android.registration.validation2.ValidatorFactory;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;

@RunWith(RobolectricTestRunner.class)
public class RegistrationFieldsTest {
    /**
     * Wrapping the application in an AppCompat theme lets the design-library layouts resolve the
     * theme attributes they need when constructed.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    @After
    public void reset() {
        TrackerFacade.setTracker(null);
    }

    /**
     * Builds a layout holding one EditText set to text. getEditText is non-null only because
     * addView hands the EditText child to the TextInputLayout.
     */
    private RequiredTextInputLayout field(String text) {
        RequiredTextInputLayout layout = new RequiredTextInputLayout(context);
        layout.addView(new EditText(context));
        layout.getEditText().setText(text);
        return layout;
    }

    @Test
    public void addressFieldsAreRequiredAndCheckedAgainstTheirFormat() {
        RequiredTextInputLayout postCode = field("");
        // The PL format validator gets the layout itself, so it reports errors into that layout.
        postCode.setValidationListener(ValidatorFactory.createFormatValidator("PL", postCode));
        // An empty value gets the required-field error before any format check.
        postCode.validate();
        assertTrue(postCode.isShowingRequiredError());
        assertEquals(context.getString(R.string.reg_fieldRequired), postCode.getError());

        postCode.getEditText().setText("12345");
        // clearError before each validate keeps the previous message from carrying into the next
        // assertion.
        postCode.clearError();
        postCode.validate();
        // Five digits without the dash fail the PL format, while 12-345 below passes and leaves no
        // error tag.
        assertEquals(context.getString(R.string.reg_FORMAT_ERROR), postCode.getError());

        postCode.getEditText().setText("12-345");
        postCode.clearError();
        postCode.validate();
        assertFalse(postCode.hasErrorTag());

        RequiredTextInputLayout phone = field("12 34");
        phone.setValidationListener(ValidatorFactory.createPhoneValidator(phone));
        phone.validate();
        // "12 34" is rejected as a phone number, and "+48 123 456 789" passes with no error at
        // all.
        assertEquals(context.getString(R.string.reg_FIELD_ERROR), phone.getError());
        phone.getEditText().setText("+48 123 456 789");
        phone.clearError();
        phone.validate();
        assertNull(phone.getError());
    }

    @Test
    public void passwordRulesFollowThePasswordAndTheToggleShowsIt() {
        final List<TrackEvent> events = new ArrayList<>();
        TrackerFacade.setTracker(events::add);
        FrameLayout root = new FrameLayout(context);
        // The password layout and the toggle must carry exactly these IdResources ids inside root,
        // or PasswordFieldView can't find them.
        PasswordFieldWithRules passwordLayout = new PasswordFieldWithRules(context);
        passwordLayout.setId(IdResources.password);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordLayout.addView(input);
        root.addView(passwordLayout);
        TextView toggle = new TextView(context);
        toggle.setId(IdResources.passwordVisibilityToggle);
        root.addView(toggle);

        // PasswordFieldView gets the root to look up its widgets; the second argument is null
        // here.
        PasswordFieldView passwordField = new PasswordFieldView(root, null);
        ValidationDispatcher dispatcher = new ValidationDispatcher();
        dispatcher.setListener(passwordField);
        // "abc" fails the rules, "abc123" meets them, and null is treated as failing rather than
        // throwing.
        dispatcher.validate("abc");
        assertTrue(passwordField.hasError());
        dispatcher.validate("abc123");
        assertFalse(passwordField.hasError());
        dispatcher.validate(null);
        assertTrue(passwordField.hasError());

        // Clicking the toggle drops TYPE_TEXT_VARIATION_PASSWORD and leaves plain TYPE_CLASS_TEXT.
        // It also relabels the toggle with the hide text and tracks the show-password event as the
        // first event since setTracker.
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
        assertEquals(context.getString(R.string.reg_hidePassword), toggle.getText().toString());
        assertEquals("Registration_SignUp_Show_Password", events.get(0).getCategory());
    }

    @Test
    public void checkingTheCarerConsentTurnsItsTextBackToTheNormalColour() {
        // BirthDateView looks up the birth-date layout, age warning and carer checkbox by their
        // IdResources ids, so all three are placed under root first.
        FrameLayout root = new FrameLayout(context);
        TextInputLayout birthDate = new TextInputLayout(context);
        birthDate.setId(IdResources.birthDateLayout);
        birthDate.addView(new EditText(context));
        root.addView(birthDate);
        TextView ageWarning = new TextView(context);
        ageWarning.setId(IdResources.ageWarning);
        root.addView(ageWarning);
        CheckBox carer = new CheckBox(context);
        carer.setId(IdResources.carerConditions);
        root.addView(carer);

        BirthDateView view = new BirthDateView(root, null);
        // The carer consent is shown before it is checked; checking it then sets its text to the
        // reg_neutral colour.
        view.showCarerConditions();
        carer.setChecked(true);
        assertEquals(context.getResources().getColor(R.color.reg_neutral), carer.getCurrentTextColor());
    }
}
