/*
 * Handles the submit button: validates every field, reports which ones passed, and when all pass
 * builds a UserData from the form and starts a SubmitTask. On failure it scrolls to and focuses
 * the first invalid field in fieldLayouts iteration order, which for an ImmutableMap is insertion
 * order.
 */
package com.dordarex.android.registration.form;

import android.view.View;
import android.widget.Spinner;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.api.registration.input.Addresses;
import pl.ixdavia.api.registration.input.Contacts;
import pl.ixdavia.api.registration.input.Person;
import pl.ixdavia.api.registration.input.Phone;
import pl.ixdavia.api.registration.input.ResidenceBuilder;
import pl.ixdavia.api.registration.input.UserData;
import pl.ixdavia.api.registration.input.UserDataBuilder;

final class SubmitClickListener implements View.OnClickListener {
    final RegistrationFragment fragment;

    SubmitClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Maps each layout id to whether it passed validation, for the tracker.
        final Map<Integer, Boolean> validList = new HashMap<>();
        // Also serves as the invalid-field flag: it becomes true at the first error and never
        // resets, so allValid is its negation.
        boolean isFocusSet = false;
        for (RequiredTextInputLayout inputLayout : fragment.fieldLayouts.values()) {
            inputLayout.validate();
            if (inputLayout.hasErrorTag()) {
                validList.put(inputLayout.getId(), false);
                if (!isFocusSet) {
                    // Example: a field spanning 900 to 1000 in a scroll view 400 high gives
                    // scrollTo(0, (900 + 1000 - 400) / 2) = 750, which places the field's centre
                    // at 950, 200 below the new top.
                    isFocusSet = true;
                    // triggering scrolling to empty or errored field when user hits 'send' form data,
                    // the field is centred vertically in the scroll view
                    fragment.scrollView.scrollTo(
                            0, (inputLayout.getTop() + inputLayout.getBottom() - fragment.scrollView.getHeight()) / 2);
                    inputLayout.requestFocus();
                }
            } else {
                validList.put(inputLayout.getId(), true);
            }
        }
        Preconditions.checkNotNull(validList);
        // Every key is present because each layout was put into validList above; the fifth flag is
        // a constant true.
        RegistrationTracker.reportFillUserDataSend(
                validList.get(IdResources.firstNameLayout),
                validList.get(IdResources.lastNameLayout),
                validList.get(IdResources.streetLayout),
                validList.get(IdResources.postCodeLayout),
                true,
                validList.get(IdResources.cityLayout),
                validList.get(IdResources.phoneLayout));

        boolean allValid = !isFocusSet;

        if (allValid) {
            // Text is read without trimming, so the values go into the request exactly as they
            // appear in the fields.
            final String firstName = fragment.getFieldText(IdResources.firstNameLayout);
            final String lastName = fragment.getFieldText(IdResources.lastNameLayout);
            final String street = fragment.getFieldText(IdResources.streetLayout);
            final String postCode = fragment.getFieldText(IdResources.postCodeLayout);
            final String city = fragment.getFieldText(IdResources.cityLayout);
            final String phoneNumber = fragment.getFieldText(IdResources.phoneLayout);
            final String countryName = (String) ((Spinner) fragment.getView().findViewById(IdResources.country)).getSelectedItem();
            // This code feeds both the person and the residence address, the same way
            // CountrySelectionListener derives it for postcode rules.
            final String countryCode = fragment.countries.getCodeForName(countryName);

            final Person person = new Person(firstName, lastName, countryCode);
            final Addresses addresses = new Addresses(
                    new ResidenceBuilder()
                            .withCountryCode(countryCode)
                            .withAddressLine(street)
                            .withCity(city)
                            .withZipCode(postCode)
                            .build()
            );
            final Contacts contacts = new Contacts(
                    new Phone(phoneNumber)
            );

            final UserData userData = new UserDataBuilder()
                    .withAddresses(addresses)
                    .withContacts(contacts)
                    .withPerson(person)
                    .build();

            // Each click creates a new task that reuses the fragment's single ApiClient; the
            // callbacks are built now, so the fragment's view must exist.
            SubmitTask task = new SubmitTask(
                    fragment.getActivity(),
                    new SubmitCallbacksImpl(fragment),
                    fragment.apiMethod
            );
            task.execute(userData);
        }
    }
}
