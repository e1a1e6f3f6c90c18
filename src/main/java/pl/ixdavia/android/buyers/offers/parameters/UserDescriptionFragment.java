/*
 * Shows an HTML description in a WebView inside a retained fragment. fromIntent fills the
 * description and id from intent extras, and the same keys carry them through saved state.
 * onActivityCreated loads the HTML, while the chrome client reports load progress to the progress
 * bar. The WebView is created in onCreateView and destroyed in onDestroyView, so it exists only
 * while the view does.
 */
package pl.ixdavia.android.buyers.offers.parameters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import pl.ixdavia.android.buyers.offers.OffersFragment;
import pl.ixdavia.android.buyers.offers.R;

public final class UserDescriptionFragment extends OffersFragment {

    private String description;
    private String offerId;
    private WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the description and offerId set by fromIntent across
        // configuration changes, since they are plain fields rather than arguments.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            description = savedInstanceState.getString("description");
            // The id is stored under "user_id" both here and in the intent extras read by
            // fromIntent.
            offerId = savedInstanceState.getString("user_id");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("description", description);
        outState.putString("user_id", offerId);

        // The WebView's own state goes into the same bundle and is read back in
        // onViewStateRestored.
        webView.saveState(outState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_user_description, container, false);
        webView = (WebView) rootLayout.findViewById(R.id.web);
        ProgressBar progressBar = (ProgressBar) rootLayout.findViewById(R.id.progress_bar_loading);
        final WebSettings webSettings = webView.getSettings();

        webView.setWebChromeClient(new DescriptionChromeClient(this, progressBar));
        // Zoom controls, overview mode and wide viewport let the page fit the screen width and be
        // zoomed by the user.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        return rootLayout;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a null base URL, the description string is rendered as the HTML content itself, not
        // fetched from a URL.
        webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    public final String getOfferId() {
        return offerId;
    }

    @Override
    public final void onDestroyView() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The WebView is detached from its parent first, so it is out of the view hierarchy before
        // destroy releases it; clearing the field stops later use of a destroyed view.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    public static boolean isDescriptionIntent(final Intent intent) {
        Uri data = intent.getData();
        return data != null && "showDescription".equals(data.getAuthority());
    }

    public static UserDescriptionFragment fromIntent(final Intent intent) {
        UserDescriptionFragment descriptionFragment = new UserDescriptionFragment();

        final Bundle extras = intent.getExtras();
        descriptionFragment.description = extras.getString("description");
        descriptionFragment.offerId = extras.getString("user_id");

        return descriptionFragment;
    }
}
