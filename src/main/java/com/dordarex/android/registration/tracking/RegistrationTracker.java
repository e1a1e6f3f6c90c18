/*
 * Turns registration UI moments into tracking hits handed to TrackerFacade. Most report methods
 * pick a RegistrationEvent and delegate to one of four private helpers, which differ in builder
 * and payload. Screen views use the screen builder with action Screen, clicks use the hit builder
 * with action Click and sometimes a JSON value, and outcome reports use action Other with a JSON
 * value. The event's string becomes the category, and JsonUtils serializes each payload. The class
 * keeps no state, so calls may come in any order.
 */
package com.dordarex.android.registration.tracking;

import com.dordarex.android.registration.tracking.model.ValidationState;
import com.dordarex.android.registration.tracking.values.AddressValidationValue;
import com.dordarex.android.registration.tracking.values.BirthDateValidValue;
import com.dordarex.android.registration.tracking.values.SuccessValue;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

public final class RegistrationTracker {

    public static void reportSignUp() {
        trackScreen(RegistrationEvent.SIGN_UP);
    }

    public static void reportFillUserData() {
        trackScreen(RegistrationEvent.FILL_USER_DATA);
    }

    public static void reportSignUpCorrectEmail(boolean success) {
        trackSuccess(RegistrationEvent.SIGN_UP_CORRECT_EMAIL, success);
    }

    /**
     * Builds its hit inline because trackSuccess only takes a boolean; here the value wraps the
     * ValidationState string, such as "junior" for JUNIOR.
     */
    public static void reportBirthDateValid(ValidationState validationState) {
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(RegistrationEvent.SIGN_UP_CORRECT_BIRTH_DATE.toString())
                .setAction(EventType.OTHER.toString())
                .setValue(JsonUtils.toJson(new BirthDateValidValue(validationState.getValue())))
                .build()
        );
    }

    public static void reportSignUpCorrectPassword(boolean success) {
        trackSuccess(RegistrationEvent.SIGN_UP_CORRECT_PASSWORD, success);
    }

    public static void reportShowPassword() {
        trackClick(RegistrationEvent.SIGN_UP_SHOW_PASSWORD);
    }

    public static void reportCheckedAgreementTerms() {
        trackClick(RegistrationEvent.SIGN_UP_CHECKED_AGREEMENT_TERMS);
    }

    public static void reportCheckedJunior() {
        trackClick(RegistrationEvent.SIGN_UP_CHECKED_JUNIOR);
    }

    public static void reportSignUpSend() {
        trackClick(RegistrationEvent.SIGN_UP_SEND);
    }

    public static void reportRegisterWithSuccess(boolean success) {
        trackSuccess(RegistrationEvent.SIGN_UP_REGISTER_WITH_SUCCESS, success);
    }

    public static void reportOAuthTokenWithSuccess(boolean success) {
        trackSuccess(RegistrationEvent.SIGN_UP_OAUTH_FETCH_TOKEN_WITH_SUCCESSS, success);
    }

    public static void reportThankYouOpenEmail() {
        trackClick(RegistrationEvent.SIGN_UP_THANK_YOU_PAGE_OPEN_EMAIL);
    }

    public static void reportEmailActivationWithSuccess(boolean success) {
        trackSuccess(RegistrationEvent.EMAIL_ACTIVATION_WITH_SUCCESS, success);
    }

    /**
     * The seven flags go to AddressValidationValue in this exact order, so reordering the
     * parameters on either side silently swaps what each reported flag means.
     */
    public static void reportFillUserDataSend(
            boolean company,
            boolean names,
            boolean address,
            boolean phone,
            boolean zipCode,
            boolean county,
            boolean city
    ) {
        AddressValidationValue validationValue = new AddressValidationValue(
                company, names, address, phone, zipCode, county, city
        );
        trackClickWithValue(RegistrationEvent.FILL_USER_DATA_SEND, validationValue);
    }

    /**
     * Sends the same payload as reportFillUserDataSend and differs only in the event category, so
     * both reports for one form can be compared field by field.
     */
    public static void reportFillUserDataExit(
            boolean company,
            boolean names,
            boolean address,
            boolean phone,
            boolean zipCode,
            boolean county,
            boolean city
    ) {
        AddressValidationValue validationValue = new AddressValidationValue(
                company, names, address, phone, zipCode, county, city
        );
        trackClickWithValue(RegistrationEvent.FILL_USER_DATA_EXIT, validationValue);
    }

    public static void reportFillUserDataSavedWithSuccess(boolean success) {
        trackSuccess(RegistrationEvent.FILL_USER_DATA_SAVED_WITH_SUCCESS, success);
    }

    /**
     * Shared by every boolean outcome report: the action is always Other and the value is the JSON
     * form of a SuccessValue wrapping the flag.
     */
    private static void trackSuccess(RegistrationEvent registrationEvent, boolean success) {
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(registrationEvent.toString())
                .setAction(EventType.OTHER.toString())
                .setValue(JsonUtils.toJson(new SuccessValue(success)))
                .build()
        );
    }

    /**
     * Sends a Click hit with category and action only; no value is set.
     */
    private static void trackClick(RegistrationEvent registrationEvent) {
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(registrationEvent.toString())
                .setAction(EventType.CLICK.toString())
                .build()
        );
    }

    /**
     * The only helper that uses the screen builder instead of the hit builder.
     */
    private static void trackScreen(RegistrationEvent event) {
        TrackerFacade.track(TrackEvent.screenBuilder().setCategory(event.toString())
                .setAction(EventType.SCREEN.toString()).build());
    }

    /**
     * Like trackClick, but attaches the address validation flags as a JSON value.
     */
    private static void trackClickWithValue(RegistrationEvent registrationEvent, AddressValidationValue addressValidationValue) {
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(registrationEvent.toString())
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.toJson(addressValidationValue))
                .build()
        );
    }
}
