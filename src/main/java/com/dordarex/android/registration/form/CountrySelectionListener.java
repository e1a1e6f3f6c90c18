/*
 * Reacts to country spinner changes by swapping the postcode field's validator and input mask to
 * match the chosen country, then refreshing that field's error state.
 */
package com.dordarex.android.registration.form;

import android.view.View;
import android.widget.AdapterView;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.PostalCodeFormat;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;
import com.dordarex.android.registration.validation2.ValidatorFactory;

final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    final RegistrationFragment fragment;

    CountrySelectionListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final String countryName = (String) parent.getSelectedItem();
        // Maps the displayed country name back to the code that both the validator factory and
        // PostalCodeFormat take.
        final String countryCode = fragment.countries.getCodeForName(countryName);

        final RequiredTextInputLayout postCodeLayout = fragment.fieldLayouts.get(IdResources.postCodeLayout);

        // Replaces the previous validator, so the postcode rules follow only the latest selection.
        postCodeLayout.setValidationListener(ValidatorFactory.createFormatValidator(countryCode, postCodeLayout));
        final PostalCodeFormat postalCodeFormat = PostalCodeFormat.fromName(countryCode);

        // The first selection creates the mask watcher and later ones reuse it; see
        // setPostCodeFormat.
        fragment.setPostCodeFormat(postalCodeFormat.getMask());

        // if the field is not marked with required error, remove after postcode restrictions change
        if (!postCodeLayout.isShowingRequiredError()) {
            postCodeLayout.clearError();
        }

        // validate a filled field after postcode restrictions change
        if (!postCodeLayout.isEmpty()) {
            postCodeLayout.validate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
