/*
 * Hosts the registration form: it inflates the field layouts, gives each a validator, fills the
 * country spinner and hands submission to SubmitClickListener. The listeners in this package read
 * fieldLayouts, scrollView and countries directly, and these hold values only between
 * onViewCreated and onDestroyView. The submitted and rotated flags decide whether tearing down the
 * view is reported as an abandoned form: onSaveInstanceState sets rotated, onResume clears it, and
 * finishRegistration sets submitted.
 */
package com.dordarex.android.registration.form;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.LayoutResources;
import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.TextAppearanceIds;
import com.dordarex.android.registration.api.RegistrationApiFactory;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;
import com.dordarex.android.registration.validation.CountryCodes;
import com.dordarex.android.registration.validation.RotationBundles;
import com.dordarex.android.registration.validation2.InputMaskWatcher;
import com.dordarex.android.registration.validation2.ValidatorFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pl.ixdavia.api.method.ApiClient;

public final class RegistrationFragment extends Fragment {
    ScrollView scrollView;

    ImmutableMap<Integer, RequiredTextInputLayout> fieldLayouts;

    /**
     * Created once, when the fragment is constructed, and reused by every submit.
     */
    ApiClient apiMethod = RegistrationApiFactory.createApi();
    CountryCodes countries;

    private InputMaskWatcher postCodeFormatter;
    private boolean submitted;
    private boolean rotated;
    private RegistrationListener listener;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry into the form is tracked unless RotationBundles recognises the saved state as a
        // rotation, so recreating the fragment does not count a second visit.
        if (!RotationBundles.isRotation(savedInstanceState)) {
            RegistrationTracker.reportFillUserData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Setting rotated stops onDestroyView from reporting an exit while state is being saved,
        // as during a configuration change.
        outState.putBoolean("rotation", true);
        rotated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed context gives the form's views the title text appearance.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), TextAppearanceIds.textAppearanceTitle);
        inflater = inflater.cloneInContext(contextThemeWrapper);
        return inflater.inflate(LayoutResources.registrationFormFragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RegistrationListener, otherwise this cast throws
        // ClassCastException.
        listener = (RegistrationListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (ScrollView) view.findViewById(IdResources.scrollView);

        // Keys are the layouts' own view ids, so lookups by getId() elsewhere match these keys.
        fieldLayouts = ImmutableMap.<Integer, RequiredTextInputLayout>builder()
                .put(IdResources.firstNameLayout, (RequiredTextInputLayout) view.findViewById(IdResources.firstNameLayout))
                .put(IdResources.lastNameLayout, (RequiredTextInputLayout) view.findViewById(IdResources.lastNameLayout))
                .put(IdResources.streetLayout, (RequiredTextInputLayout) view.findViewById(IdResources.streetLayout))
                .put(IdResources.postCodeLayout, (RequiredTextInputLayout) view.findViewById(IdResources.postCodeLayout))
                .put(IdResources.cityLayout, (RequiredTextInputLayout) view.findViewById(IdResources.cityLayout))
                .put(IdResources.phoneLayout, (RequiredTextInputLayout) view.findViewById(IdResources.phoneLayout))
                .build();

        // Every field first gets the required validator; the phone and postcode fields then have
        // theirs replaced with specialised ones.
        for (RequiredTextInputLayout inputLayout : fieldLayouts.values()) {
            inputLayout.setValidationListener(ValidatorFactory.createRequiredValidator(inputLayout));
        }

        RequiredTextInputLayout phoneNumberText = fieldLayouts.get(IdResources.phoneLayout);
        phoneNumberText.setValidationListener(ValidatorFactory.createPhoneValidator(phoneNumberText));

        RequiredTextInputLayout postCodeText = fieldLayouts.get(IdResources.postCodeLayout);
        // The client id serves as the country code until the spinner's listener installs a
        // validator for the actual selection.
        postCodeText.setValidationListener(
                ValidatorFactory.createFormatValidator(RegistrationConfig.getConfiguration().getClientId(), postCodeText));

        Spinner spinner = (Spinner) view.findViewById(IdResources.country);
        countries = new CountryCodes();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(), LayoutResources.countrySpinnerItem, countries.getCountryNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Falls back to the device locale's country name when the client id matches no country; if
        // that name is absent too, adapter.getPosition returns -1.
        String defaultCountry = countries.getNameForCode(RegistrationConfig.getConfiguration().getClientId());
        if (defaultCountry == null) {
            defaultCountry = Locale.getDefault().getDisplayCountry();
        }

        // The listener is set before setSelection, so the selection made here is delivered to it.
        spinner.setOnItemSelectedListener(new CountrySelectionListener(this));
        spinner.setSelection(adapter.getPosition(defaultCountry));

        view.findViewById(IdResources.submitButton).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        rotated = false;
        // Posting defers attachListeners until each layout's queued work runs, after the resume
        // pass.
        for (final RequiredTextInputLayout inputLayout : fieldLayouts.values()) {
            inputLayout.post(new LayoutPostRunnable(this, inputLayout));
        }
    }

    @Override
    public void onDestroyView() {
        // Reports an abandoned form only when the view goes away without a successful submit or a
        // state save.
        if (!submitted && !rotated) {
            final Map<Integer, Boolean> validList = new HashMap<>();
            for (RequiredTextInputLayout inputLayout : fieldLayouts.values()) {
                inputLayout.validate();
                // A field counts as valid exactly when validate leaves no error tag on it.
                if (inputLayout.hasErrorTag()) {
                    validList.put(inputLayout.getId(), false);
                } else {
                    validList.put(inputLayout.getId(), true);
                }
            }
            Preconditions.checkNotNull(validList);
            // Arguments follow the tracker's parameter order; the fifth is a constant true rather
            // than a field result.
            RegistrationTracker.reportFillUserDataExit(
                    validList.get(IdResources.firstNameLayout),
                    validList.get(IdResources.lastNameLayout),
                    validList.get(IdResources.streetLayout),
                    validList.get(IdResources.postCodeLayout),
                    true,
                    validList.get(IdResources.cityLayout),
                    validList.get(IdResources.phoneLayout));
        }

        // Clears the view references; any later call that reads fieldLayouts, such as
        // getFieldText, throws NullPointerException.
        fieldLayouts = null;
        scrollView = null;
        countries = null;
        // Cleared so the next onViewCreated attaches a fresh watcher to the new EditText instead
        // of keeping one bound to the old view.
        postCodeFormatter = null;

        super.onDestroyView();
    }

    /**
     * The first call wraps the postcode EditText in an InputMaskWatcher and registers it; later
     * calls only change the mask, so the watcher is never added twice.
     */
    final void setPostCodeFormat(@Nullable String format) {
        RequiredTextInputLayout postCode = fieldLayouts.get(IdResources.postCodeLayout);
        if (postCodeFormatter == null) {
            postCodeFormatter = new InputMaskWatcher(postCode.getEditText(), format);
            postCode.getEditText().addTextChangedListener(postCodeFormatter);
        } else {
            postCodeFormatter.setFormat(format);
        }
    }

    final String getFieldText(int id) {
        // Throws NullPointerException if id is not one of the map's keys.
        return fieldLayouts.get(id).getEditText().getText().toString();
    }

    final void finishRegistration() {
        // Notifies the host first; submitted then stops onDestroyView from reporting an exit.
        listener.onRegistrationComplete();
        submitted = true;
    }
}
