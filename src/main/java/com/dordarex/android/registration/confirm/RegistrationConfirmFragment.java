/*
 * Retained fragment without a view that runs the email confirmation request and decides which
 * panel is shown. newInstance removes any earlier instance, stores the data URI and container ID
 * in the arguments and adds the fragment by tag; onCreate reads them back and starts the request.
 * Server outcomes arrive through ServiceCallbacks, and each one replaces the
 * ConfirmationResultFragment in the container. Panel clicks return through the
 * ConfirmationListener methods, which either retry or forward to the host activity.
 */
package com.dordarex.android.registration.confirm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dordarex.android.registration.confirm.link.ConfirmLinkHandler;
import com.dordarex.android.registration.confirm.link.ConfirmLinkHandlerFactory;
import com.dordarex.android.registration.confirm.link.ConfirmView;
import com.google.common.base.Preconditions;

public final class RegistrationConfirmFragment extends Fragment implements ConfirmationListener {

    private static final String FRAGMENT_TAG_SERVICE =
            "RegistrationConfirmFragment_service_fragment";

    private static final String EXTRA_DATA =
            "ConfirmServiceFragment_data";

    private static final String EXTRA_RESULT_FRAGMENT_RES_ID =
            "ConfirmServiceFragment_fragmentResId";

    /**
     * Adapter handed to the link handler; it turns the handler's outcomes into showState calls on
     * this fragment.
     */
    private final ConfirmView callbacks = new ServiceCallbacks(this);

    private Uri dataUri;

    private int containerId;

    private ConfirmLinkHandlerFactory requestHandler = new ConfirmLinkHandlerFactory();

    ConfirmLinkHandler presenter;

    ConfirmationHost host;

    public static RegistrationConfirmFragment newInstance(@NonNull final ConfirmServiceBuilder params) {
        Preconditions.checkNotNull(params);

        // Removing the old service first stops a new instance from sitting beside it under the
        // same tag, which ConfirmationResultFragment relies on to find the service.
        removeService(params.fragmentManager);

        final Uri dataUri = params.dataUri;
        final int containerId = params.containerId;

        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_DATA, dataUri);
        args.putInt(EXTRA_RESULT_FRAGMENT_RES_ID, containerId);

        final RegistrationConfirmFragment fragment = new RegistrationConfirmFragment();
        fragment.setArguments(args);

        if (params.requestHandler != null) {
            fragment.requestHandler = params.requestHandler;
        }

        final FragmentTransaction transaction = params.fragmentManager.beginTransaction();
        // Added without a container, so the fragment has no view. The commit is asynchronous, so
        // findService may not see the fragment straight away.
        transaction.add(fragment, FRAGMENT_TAG_SERVICE).commit();

        return fragment;
    }

    public static RegistrationConfirmFragment removeService(@NonNull final FragmentManager
                                                                        fragmentManager) {
        final RegistrationConfirmFragment fragment = findService(Preconditions.checkNotNull(fragmentManager));

        if (fragment != null) {
            // The result panel is looked up in the service's own manager, where showState put it,
            // and is removed before the service.
            final FragmentManager childManager = fragment.getFragmentManager();
            final Fragment resultFragment = childManager.findFragmentByTag(ConfirmationResultFragment.TAG);

            if (resultFragment != null) {
                childManager.beginTransaction().remove(resultFragment).commit();
            }

            fragmentManager.beginTransaction().remove(fragment).commit();
        }

        return fragment;
    }

    @Nullable
    public static RegistrationConfirmFragment findService(@NonNull final FragmentManager fragmentManager) {
        return (RegistrationConfirmFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_SERVICE);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the running request and presenter across activity
        // recreation, and onCreate with its startRequest call does not run again then.
        setRetainInstance(true);

        this.dataUri = getArguments().getParcelable(EXTRA_DATA);
        this.containerId = getArguments().getInt(EXTRA_RESULT_FRAGMENT_RES_ID);

        startRequest();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The activity must implement ConfirmationHost, or this cast throws ClassCastException.
        this.host = (ConfirmationHost) activity;
    }

    @Override
    public final void onDetach() {
        this.host = null;

        super.onDetach();
    }

    private void startRequest() {
        // With no data URI, nothing is requested and no panel is shown. PROGRESS is committed
        // before the link is handled, so any outcome panel replaces it in commit order. Each call,
        // retries included, creates a fresh presenter.
        if (this.dataUri != null) {
            this.presenter = ConfirmLinkHandlerFactory.create(this.callbacks);
            showState(ConfirmationState.PROGRESS);

            this.presenter.handleConfirmLink(this.dataUri);
        }
    }

    @Override
    public final void onPrimaryClick() {
        // Retry from the NO_INTERNET_ACCESS and RECOVERABLE_ERROR panels.
        startRequest();
    }

    @Override
    public final void onNegativeClick() {
        // host is null between onDetach and the next onAttach.
        this.host.onNegativeAction();
    }

    @Override
    public final void onLinkClick() {
        this.host.onLinkAction();
    }

    void showState(final ConfirmationState state) {
        // Each state gets a new result fragment, placed in containerId under
        // ConfirmationResultFragment.TAG so that removeService can find it.
        final Fragment fragment = ConfirmationResultFragment.newInstance(state);

        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(containerId, fragment, ConfirmationResultFragment.TAG).commit();
    }
}
