/*
 * Shows the post-registration summary for one email address passed as an argument. newInstance
 * stores the email in the arguments, and onCreate reads it back and tracks the page view except
 * after rotation. The view highlights the email inside the summary message. It wires the
 * open-email button to SummaryClickListener, or hides the button when EmailAppFinder finds no
 * email app.
 */
package com.dordarex.android.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordarex.android.registration.tracking.EventType;
import com.dordarex.android.registration.tracking.RegistrationEvent;
import com.dordarex.android.registration.validation.EmailAppFinder;
import com.dordarex.android.registration.validation.RotationBundles;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.common.base.Preconditions;

public class RegistrationSummaryFragment extends Fragment {

    public static final String TAG = RegistrationSummaryFragment.class.getSimpleName();
    /**
     * Argument key for the email; onCreate rejects a fragment created without it.
     */
    private static final String EXTRA_EMAIL = "extra_email";
    private String email;
    private View.OnClickListener clickListener = new SummaryClickListener(this);
    /**
     * Read by SummaryClickListener to open the email chooser.
     */
    final EmailAppFinder networkChecker = new EmailAppFinder();

    public static RegistrationSummaryFragment newInstance(@NonNull String email) {
        final RegistrationSummaryFragment fragment = new RegistrationSummaryFragment();

        final Bundle args = new Bundle();
        // A null email fails here with NullPointerException rather than at display time.
        args.putString(EXTRA_EMAIL, Preconditions.checkNotNull(email));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Arguments survive recreation, so the email is read from them on every create; missing
        // arguments mean the fragment was not built through newInstance.
        if ((arguments == null) || !arguments.containsKey(EXTRA_EMAIL)) {
            throw new IllegalArgumentException(
                    "Use RegistrationSummaryFragment#newInstance to initialize fragment");
        }
        email = arguments.getString(EXTRA_EMAIL);
        if (!RotationBundles.isRotation(savedInstanceState)) {
            TrackerFacade.track(TrackEvent.hitBuilder().setCategory(RegistrationEvent.SIGN_UP_THANK_YOU_PAGE.toString())
                    .setAction(EventType.SHOW.toString()).build());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes a "rotation" flag into the saved bundle, which onCreate passes to
        // RotationBundles.isRotation before tracking.
        outState.putBoolean("rotation", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), TextAppearanceIds.textAppearanceTitle));
        return themedInflater.inflate(LayoutResources.registrationSummaryFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an email app, the button is hidden instead of being given a listener.
        if (networkChecker.hasEmailApp(getActivity())) {
            view.findViewById(IdResources.openEmailButton)
                    .setOnClickListener(clickListener);
        } else {
            view.findViewById(IdResources.openEmailButton).setVisibility(View.GONE);
        }
        final TextView summaryText = (TextView) view.findViewById(IdResources.summaryText);
        final String email = this.email;
        // The summary message is formatted with the email, then the first occurrence of the email
        // in the result is located so it can be coloured.
        final String dialogText = getString(ResourceStrings.summaryMessage, email);
        final Spannable spannable = new SpannableString(dialogText);
        final int emailIndex = dialogText.indexOf(email);
        // The span runs from the email's index over its length: if the email starts at index 10
        // and has 12 characters, it covers 10 to 22. INCLUSIVE_EXCLUSIVE extends the span only for
        // text inserted at its start.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.emailHighlight)),
                emailIndex, emailIndex + email.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        summaryText.setText(spannable);
    }
}
