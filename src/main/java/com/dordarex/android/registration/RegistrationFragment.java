/*
 * Hosts the sign-up form: it builds field views over the inflated layout, wires them to validators
 * and presenters, and drives registration. Pressing next disables the controls and runs a token
 * task over the device's account names. RegistrationResultListener then checks the form and calls
 * RegistrationPresenter.register, whose outcome calls complete() to re-enable the controls. Helper
 * classes in this package read and write its package-private fields (birthDate, snackbar, the
 * field views); the field views are non-null only between onViewCreated and onDestroyView. The
 * chosen birth date, link colour and field state survive recreation through the saved-instance
 * bundle.
 */
package com.dordarex.android.registration;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dordarex.android.registration.token.AccountNameLoader;
import com.dordarex.android.registration.token.GoogleTokenFetcher;
import com.dordarex.android.registration.token.TokenFetcher;
import com.dordarex.android.registration.token.TokenTaskBuilder;
import com.dordarex.android.registration.token.TokenTaskCallback;
import com.dordarex.android.registration.tracking.EventType;
import com.dordarex.android.registration.tracking.JsonUtils;
import com.dordarex.android.registration.tracking.RegistrationEvent;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.tracking.model.ItemCount;
import com.dordarex.android.registration.tracking.model.ValidationState;
import com.dordarex.android.registration.tracking.values.AccountsNumberValue;
import com.dordarex.android.registration.ui.ActionCallback;
import com.dordarex.android.registration.ui.BirthDateView;
import com.dordarex.android.registration.ui.EmailFieldView;
import com.dordarex.android.registration.ui.ErrorNotifier;
import com.dordarex.android.registration.ui.PasswordFieldView;
import com.dordarex.android.registration.ui.PasswordListener;
import com.dordarex.android.registration.ui.RegulationsCheckboxWithLink;
import com.dordarex.android.registration.ui.RegulationsListener;
import com.dordarex.android.registration.ui.RegulationsView;
import com.dordarex.android.registration.validation.AgeValidator;
import com.dordarex.android.registration.validation.ConnectivityChecker;
import com.dordarex.android.registration.validation.RotationBundles;
import com.dordarex.android.registration.validation2.BirthDateValidator;
import com.dordarex.android.registration.validation2.EmailVerifier;
import com.dordarex.android.registration.validation2.ValidationDispatcher;
import com.dordarex.android.registration.logging.ErrorLog;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class RegistrationFragment extends Fragment implements Completable, ActionCallback, PasswordListener, RegulationsListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = RegistrationFragment.class.getSimpleName();
    private static final String STATE_KEY_CHOSEN_BIRTH_DATE = "STATE_KEY_CHOSEN_BIRTH_DATE";
    private static final String STATE_KEY_REGULATIONS_TEXT_COLOR = "STATE_KEY_REGULATIONS_TEXT_COLOR";
    private static final String STATE_KEY_ERROR_MESSAGE = "STATE_KEY_ERROR_MESSAGE";
    /**
     * Tag under which the date picker is shown in the activity's platform FragmentManager; it is
     * used both to avoid showing a second picker and to find a restored one.
     */
    private static final String DATE_PICKER_DIALOG_TAG = "DATE_PICKER_DIALOG_TAG";
    /**
     * Birth date picked in the dialog; null until a date is set or restored from the saved state.
     */
    Calendar birthDate;
    /**
     * Current no-connection snackbar, written by ConnectivityReceiver and reset to null by
     * SnackbarCallback on dismissal or in onDestroyView.
     */
    Snackbar snackbar;
    RegistrationPresenter registrationPresenter;
    EmailFieldView emailField;
    PasswordFieldView passwordField;
    BirthDateView birthDateField;
    RegulationsView regulationsField;
    ErrorNotifier errorDisplay;
    final AgeValidator birthDateValidator = new AgeValidator();
    final ConnectivityChecker connectivityChecker = new ConnectivityChecker();
    private final TokenFetcher registrationListener = new GoogleTokenFetcher();
    private final TokenTaskCallback resultListener = new RegistrationResultListener(this);
    private AccountNameLoader accountsProvider;
    private RegistrationHost host;
    private String countryCode;
    private EmailVerifier emailVerifier;
    private ValidationDispatcher emailPresenter;
    private BirthDateValidator tokenPresenter;
    /**
     * Registered for CONNECTIVITY_ACTION in onViewCreated and unregistered in onDestroyView, so it
     * only touches the form while a view exists.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sign-up is reported only when RotationBundles.isRotation judges the bundle not to come
        // from a rotation; onSaveInstanceState writes a "rotation" flag into every saved bundle.
        if (!RotationBundles.isRotation(savedInstanceState)) {
            RegistrationTracker.reportSignUp();
        }
        countryCode = RegistrationConfig.getConfiguration().getClientId();
        final Handler mainHandler = new Handler();
        // Each helper is created only if absent; onDestroy nulls these references, so a later
        // onCreate builds fresh ones.
        if (emailVerifier == null) {
            emailVerifier = new EmailVerifier(mainHandler, countryCode);
        }
        if (emailPresenter == null) {
            emailPresenter = new ValidationDispatcher();
        }
        if (tokenPresenter == null) {
            tokenPresenter = new BirthDateValidator(mainHandler, countryCode, getActivity());
        }
        if (registrationPresenter == null) {
            // host must already be set by onAttach, which runs before onCreate; the presenter's
            // constructor rejects a null host.
            registrationPresenter = new RegistrationPresenter(mainHandler, countryCode, host, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (accountsProvider == null) {
            accountsProvider = new AccountNameLoader(getActivity().getApplicationContext());
        }
        // The hosting activity must implement RegistrationHost; any other context fails this cast
        // with ClassCastException.
        host = (RegistrationHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a copy of the inflater themed with
        // TextAppearanceIds.textAppearanceTitle, so the layout's views resolve attributes against
        // that theme.
        final LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), TextAppearanceIds.textAppearanceTitle));
        return themedInflater.inflate(LayoutResources.registrationFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onDestroyView nulls emailVerifier, so a view recreated without a new onCreate needs a
        // fresh one here.
        if (emailVerifier == null) {
            emailVerifier = new EmailVerifier(new Handler(), countryCode);
        }
        emailField = new EmailFieldView(view, emailVerifier);
        passwordField = new PasswordFieldView(view, this);
        // Text passed to onPasswordChanged goes to emailPresenter, which reports back to
        // passwordField as its listener.
        emailPresenter.setListener(passwordField);
        birthDateField = new BirthDateView(view, this);
        tokenPresenter.setView(birthDateField);
        regulationsField = new RegulationsView(view, this);
        errorDisplay = new ErrorNotifier(getActivity(), getFragmentManager());
        registrationPresenter.setErrorNotifier(errorDisplay);

        ((EditText) view.findViewById(IdResources.inputBeforeBirthDate))
                .setOnEditorActionListener(new EditorActionListener(this));
        // The receiver reads regulationsField and the other views built above, so it is registered
        // last.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        // Views are released and listeners detached so that callbacks arriving after the view is
        // gone, such as onPasswordFocusLost, find null fields instead of a dead layout.
        emailField.onDestroyView();
        emailField = null;
        emailVerifier = null;

        passwordField = null;
        emailPresenter.setListener(null);

        birthDateField = null;
        tokenPresenter.setView(null);
        tokenPresenter.stopListening();

        regulationsField = null;

        errorDisplay = null;
        snackbar = null;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is logged so teardown can continue.
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            ErrorLog.logError(e, "Unable to unregister BroadcastReceiver");
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        emailPresenter = null;
        tokenPresenter = null;
        registrationPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // All four field views are nulled together in onDestroyView, so checking emailField covers
        // the others; suppressTrackingStart pairs with suppressTrackingEnd in onViewStateRestored.
        if (emailField != null) {
            emailField.onSaveInstanceState(outState);
            passwordField.onSaveInstanceState(outState);
            birthDateField.onSaveInstanceState(outState);
            regulationsField.suppressTrackingStart();
        }

        // birthDate may be null; putSerializable then stores null, and the restore yields null.
        outState.putSerializable(STATE_KEY_CHOSEN_BIRTH_DATE, birthDate);
        if (getView() != null) {
            // The regulations checkbox's current text colour is saved and reapplied in
            // onViewStateRestored.
            outState.putInt(STATE_KEY_REGULATIONS_TEXT_COLOR, ((RegulationsCheckboxWithLink) getView().findViewById(IdResources.regulationsCheckbox)).getCurrentTextColor());
        }
        outState.putBoolean("rotation", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        passwordField.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the email error from STATE_KEY_ERROR_MESSAGE; a missing key yields null.
            emailField.setError(savedInstanceState.getString(STATE_KEY_ERROR_MESSAGE));
        }
        passwordField.onViewStateRestored(savedInstanceState);
        birthDateField.onViewStateRestored(savedInstanceState);
        regulationsField.suppressTrackingEnd();

        if (savedInstanceState != null) {
            birthDate = (Calendar) savedInstanceState.getSerializable(STATE_KEY_CHOSEN_BIRTH_DATE);
            final RegulationsCheckboxWithLink regulationsCheckbox = (RegulationsCheckboxWithLink) getView().findViewById(IdResources.regulationsCheckbox);
            // Falls back to the checkbox's current colour when no colour was saved, for example
            // when the view was absent at save time.
            regulationsCheckbox.setTextColor(savedInstanceState.getInt(STATE_KEY_REGULATIONS_TEXT_COLOR, regulationsCheckbox.getCurrentTextColor()));
        }

        // A picker restored by the framework is re-bound to this instance so that a date picked
        // afterwards reaches onDateSet here.
        DatePickerDialog fragment = (DatePickerDialog) getActivity().getFragmentManager()
                .findFragmentByTag(DATE_PICKER_DIALOG_TAG);
        if (fragment != null) {
            fragment.setOnDateSetListener(this);
        }
    }

    /**
     * Enables or disables every input at once. Inputs are disabled while a token or registration
     * request runs, and re-enabled by complete() or by RegistrationResultListener when it stops
     * early.
     */
    final void setControlsEnabled(boolean enable) {
        emailField.setFieldEnabled(enable);
        passwordField.setFieldEnabled(enable);
        passwordField.setToggleEnabled(enable);
        birthDateField.setInputEnabled(enable);
        birthDateField.setCarerConditionsEnabled(enable);
        regulationsField.setCheckboxEnabled(enable);
        regulationsField.setSubmitEnabled(enable);
    }

    final void showDatePicker() {
        final Calendar now = Calendar.getInstance();
        // The picker opens on the chosen birth date, or on today when none is set; setMaxDate(now)
        // then blocks future dates.
        final Calendar dialogCalendar = birthDate == null ? now : birthDate;
        final DatePickerDialog datePicker = DatePickerDialog.newInstance(
                this, dialogCalendar.get(Calendar.YEAR),
                dialogCalendar.get(Calendar.MONTH),
                dialogCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(now);
        datePicker.setAccentColor(getResources().getColor(ColorResources.datePickerAccent));

        final FragmentManager fragmentManager = getActivity().getFragmentManager();
        // Showing the picker only when no dialog holds the tag prevents a second picker after
        // repeated taps or Next actions.
        if (fragmentManager.findFragmentByTag(DATE_PICKER_DIALOG_TAG) == null) {
            datePicker.show(fragmentManager, DATE_PICKER_DIALOG_TAG);
        }
    }

    @Override
    public final void onDateSet(final DatePickerDialog view, final int year, final int month, final int day) {
        // month arrives zero-based, matching GregorianCalendar, so month 0 is January; the time of
        // day is midnight.
        this.birthDate = new GregorianCalendar(year, month, day);
        final Calendar calendar = birthDate;
        birthDateField.setBirthDate(calendar.getTime());
        // If the date is too young, it shows the warning and reports an invalid date without
        // asking tokenPresenter; otherwise it clears the warning and hands the date to
        // tokenPresenter.verifyBirthDate.
        if (!birthDateValidator.isOldEnough(calendar)) {
            birthDateField.showAgeWarning();
            RegistrationTracker.reportBirthDateValid(ValidationState.INVALID);
        } else {
            birthDateField.clearAgeWarning();
            tokenPresenter.verifyBirthDate(calendar.getTime());
        }
    }

    @Override
    public final void onPasswordFocusLost() {
        // Skipped once the view is destroyed; otherwise reports whether the password field
        // currently shows an error.
        if (passwordField != null) {
            if (passwordField.hasError()) {
                RegistrationTracker.reportSignUpCorrectPassword(false);
            } else {
                RegistrationTracker.reportSignUpCorrectPassword(true);
            }
        }
    }

    @Override
    public final void onPasswordChanged(@Nullable String str) {
        emailPresenter.validate(str);
    }

    @Override
    public final void onTriggered() {
        showDatePicker();
    }

    @Override
    public final void onNextClicked() {
        // Controls stay disabled until complete() or RegistrationResultListener re-enables them,
        // which blocks a second submission while the token task runs.
        setControlsEnabled(false);
        final FragmentActivity activity = getActivity();
        // ItemCount.ofCount buckets the number of device account names, and the constant's name is
        // sent as JSON in the tracking event.
        final ItemCount accountCount = ItemCount.ofCount(accountsProvider.getAccountNames().size());
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(RegistrationEvent.SIGN_UP_OAUTH.toString())
                .setAction(EventType.OTHER.toString())
                .setValue(JsonUtils.toJson(new AccountsNumberValue(accountCount.name()))).build());
        // Scope string for the token request, built from the configuration's getAuthUrl() value;
        // if that returns x, the scope is audience:server:client_id:x.
        String scope = String.format("audience:server:client_id:%s", RegistrationConfig.getConfiguration().getAuthUrl());
        // The task fetches a token through registrationListener over the account names and reports
        // to resultListener's onTokenReceived or onTokenError.
        new TokenTaskBuilder(activity)
                .setScope(scope)
                .setAccountNames(accountsProvider.getAccountNames())
                .setCallback(resultListener)
                .setFetcher(registrationListener)
                .build().execute();
    }

    /**
     * Called by RegistrationPresenter after every registration outcome, since this fragment is its
     * finishListener.
     */
    @Override
    public final void complete() {
        setControlsEnabled(true);
    }
}
