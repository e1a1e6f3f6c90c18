/*
 * Shows one panel of the email activation flow for the ConfirmationState passed in its arguments.
 * RegistrationConfirmFragment creates a new instance on each state change, and this fragment looks
 * that service up by tag so it can become the inflated view's listener. PROGRESS gets a progress
 * layout and, on first creation only, a tracking hit. Every other state gets the result layout,
 * set up in onViewCreated with a button wired to either the retry or the negative action.
 */
package com.dordarex.android.registration.confirm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordarex.android.registration.ColorResources;
import com.dordarex.android.registration.DrawableIds;
import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.LayoutResources;
import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.TextAppearanceIds;
import com.dordarex.android.registration.tracking.EventType;
import com.dordarex.android.registration.tracking.RegistrationEvent;
import com.dordarex.android.registration.validation.RotationBundles;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.dordarex.android.tracker.TrackEvent;

/**
 * View layer for whole email activation requests process.
 * All panels are located here. One of the panel is chosen
 * basing on server response.
 */
public class ConfirmationResultFragment extends Fragment {

    /**
     * RegistrationConfirmFragment.showState adds this fragment under this tag, and removeService
     * looks it up by the same tag.
     */
    public static final String TAG =
            ConfirmationResultFragment.class.getSimpleName();
    private static final String EXTRA_RESULT_KEY = "extra_result_key";
    private RegistrationConfirmFragment serviceFragment;
    private ConfirmationState state;

    /**
     * Basic way of defining ConfirmResultFragments
     *
     * @param state - current {@link ConfirmationState}
     * @return instance of this fragment
     */
    public static ConfirmationResultFragment newInstance(final ConfirmationState state) {
        final ConfirmationResultFragment instance = new ConfirmationResultFragment();

        final Bundle args = new Bundle();
        // The state travels in the arguments, so it is still there when the framework recreates
        // the fragment.
        args.putSerializable(EXTRA_RESULT_KEY, state);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();

        // An instance built without newInstance has no state, so creation fails here rather than
        // later in the switch of onViewCreated.
        if (bundle == null || !bundle.containsKey(EXTRA_RESULT_KEY)) {
            throw new IllegalArgumentException("Use RegistrationConfirmFragment#newInstance" +
                    " to initialize fragment");
        }

        this.state = (ConfirmationState) bundle.getSerializable(EXTRA_RESULT_KEY);
        // This tag string equals FRAGMENT_TAG_SERVICE in RegistrationConfirmFragment. The lookup
        // finds the service because showState adds this fragment through the service's own
        // fragment manager.
        this.serviceFragment = (RegistrationConfirmFragment) getFragmentManager().
                findFragmentByTag("RegistrationConfirmFragment_service_fragment");

        if (this.serviceFragment == null) {
            throw new IllegalStateException("no ConfirmServiceFragment in fragment manager");
        }

        // Tracks the send only for a PROGRESS panel when RotationBundles.isRotation reports false
        // for the saved bundle, so a recreated progress panel is not counted twice.
        if (!RotationBundles.isRotation(savedInstanceState) &&
                this.state == ConfirmationState.PROGRESS) {
            TrackerFacade.track(TrackEvent.hitBuilder()
                    .setCategory(RegistrationEvent.EMAIL_ACTIVATION_SEND.toString())
                    .setAction(EventType.OTHER.toString()).build());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts a "rotation" flag into the saved state; that bundle later reaches onCreate, which
        // passes it to RotationBundles.isRotation.
        outState.putBoolean("rotation", true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflates through a themed context so the layout picks up the title text appearance.
        final Context theme = new ContextThemeWrapper(
                getActivity(), TextAppearanceIds.textAppearanceTitle);
        final LayoutInflater viewInflater = inflater.cloneInContext(theme);

        // SUCCESS and all three error states share the result layout that onViewCreated fills in.
        final int layout = this.state == ConfirmationState.PROGRESS
                ? LayoutResources.confirmationProgress
                : LayoutResources.confirmationResult;

        return viewInflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ConfirmationView confirmationView = (ConfirmationView) view.findViewById(
                IdResources.confirmationView);

        // PROGRESS has no case, so the progress layout stays as inflated. In every other case the
        // service fragment becomes the listener, so button and link clicks reach
        // RegistrationConfirmFragment.
        switch (this.state) {
            case SUCCESS:

                // Success offers only the negative action, which the service forwards to the host
                // activity.
                confirmationView.setListener(this.serviceFragment)
                        .setTitle(ResourceStrings.successTitle)
                        .setMessage(ResourceStrings.successMessage)
                        .setIcon(DrawableIds.iconSecondary)
                        .setButtonText(ResourceStrings.negativeActionButton)
                        .enableNegativeAction();
                break;

            case UNRECOVERABLE_ERROR:

                // The message embeds a clickable link in the link colour; tapping it ends in the
                // host's onLinkAction.
                confirmationView.setListener(this.serviceFragment)
                        .setTitle(ResourceStrings.unrecoverableErrorTitle)
                        .setLinkedMessage(getString(ResourceStrings.unrecoverableErrorMessage),
                                getString(ResourceStrings.unrecoverableErrorLink),
                                getResources().getColor(ColorResources.linkColor))
                        .setIcon(DrawableIds.iconPrimary)
                        .setButtonText(ResourceStrings.negativeActionButton).enableNegativeAction();
                break;

            case NO_INTERNET_ACCESS:

                // Both retryable states wire the button to the primary action, which makes the
                // service rerun the request and show PROGRESS again.
                confirmationView.setListener(this.serviceFragment)
                        .setTitle(ResourceStrings.noInternetTitle)
                        .setMessage(ResourceStrings.noInternetMessage)
                        .setIcon(DrawableIds.iconPrimary)
                        .setButtonText(ResourceStrings.retryButton)
                        .enablePrimaryAction();
                break;

            case RECOVERABLE_ERROR:
                confirmationView.setListener(this.serviceFragment)
                        .setTitle(ResourceStrings.recoverableErrorTitle)
                        .setMessage(ResourceStrings.recoverableErrorMessage)
                        .setIcon(DrawableIds.iconPrimary)
                        .setButtonText(ResourceStrings.retryButton)
                        .enablePrimaryAction();
                break;
        }
    }
}
