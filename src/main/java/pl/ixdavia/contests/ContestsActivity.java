/*
 * Screen that hosts one contest details fragment and serves as that fragment's callback for answer
 * submission, validation errors, API errors, server errors and rules links. On a fresh start the
 * fragment is built from the launching intent's contest and deal id. After recreation, the
 * fragment the fragment manager restored is found by its tag and given this new activity and a new
 * API client. A sent answer records an analytics click, shows a toast and finishes with RESULT_OK.
 * Pressing back records a cancel click instead.
 */
package pl.ixdavia.contests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.UpdateTypes;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.contests.ContestAnswerListener;
import pl.ixdavia.android.buyers.contests.ContestDetailsFragment;
import pl.ixdavia.android.buyers.contests.ContestValidationException;
import pl.ixdavia.android.buyers.contests.RulesListener;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Contest;
import pl.ixdavia.util.ActivityUtils;

public class ContestsActivity extends BaseActivity implements ContestAnswerListener, RulesListener {

    /**
     * Tag used to find the restored fragment after recreation; it matches the simple class name
     * passed to showFragment on both the fresh and the restored path.
     */
    public static final String fragmentTag = ContestDetailsFragment.class.getSimpleName();
    private ApiClient apiClient;
    /**
     * Holds the fragment being shown; it is set on both the fresh and the restored path.
     */
    private ContestDetailsFragment contestFragment;

    @Override
    protected final String getScreenPath() {
        return "/Contests";
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected final boolean canGoBack() {
        return true;
    }

    @Override
    public final void openRules(String url) {
        ActivityUtils.openUrl(ContestsActivity.this, url);
    }

    @Override
    public final void onAnswerSubmitted() {
        // The click is tracked before the activity finishes, so the send is recorded even though
        // the screen closes right after.
        AnalyticsManager.getInstance().trackClick(ActionLabel.SEND_CONTEST);
        Toast.makeText(ContestsActivity.this, getString(R.string.ct_answerSent), Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the calling activity that the answer was sent; it is set before finish
        // so that it reaches the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onValidationError(ContestValidationException cve) {
        // A validation failure only shows the exception's localized message as a long toast, and
        // the screen stays open.
        Toast.makeText(ContestsActivity.this, cve.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onApiError(AllegroApiException ape) {
        // The wrapper may give no user-facing message; in that case the generic error dialog is
        // shown instead of an OK dialog with empty text.
        String userMessage = new ApiErrorWrapper(ape).getUserMessage();
        if (userMessage != null) {
            new DialogHelper(this, handler).showOkDialog(getString(R.string.error), userMessage);
        } else {
            new DialogHelper(this, handler).showDefaultError();
        }
    }

    @Override
    public final void onServerError(ServerException se) {
        // I/O failures get the default warning dialog, and any other server failure gets the
        // default error dialog.
        if (se.isIOException()) {
            new DialogHelper(this, handler).showDefaultWarning();
        } else {
            new DialogHelper(this, handler).showDefaultError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarEnabled(false);
        setUpdateType(UpdateTypes.OUTDATED);
        ApiClientFactory factory = new ApiClientFactory();
        // A new API client is created on every onCreate, and both the fresh path and the restored
        // path hand this instance to the fragment.
        apiClient = factory.createApiClient(this.getApplicationContext());
        // A null bundle means a fresh start, so the fragment is built from the intent; otherwise
        // the fragment manager has already restored it under its tag.
        if(savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            ContestDetailsFragment fragment = (ContestDetailsFragment) getSupportFragmentManager().
                    findFragmentByTag(fragmentTag);
            // The restored fragment gets its callback, rules listener and API client set again
            // before it is shown.
            fragment.setCallback(this);
            fragment.setRulesListener(this);
            fragment.setApi(apiClient);
            getNavigator().showFragment(fragment,
                    Pane.FIRST,
                    ContestDetailsFragment.class.getSimpleName(),
                    false);
            contestFragment = fragment;
        }
    }

    @Override
    protected final void handleIntent(Intent intent) {
        // Either extra may be absent; getSerializableExtra and getStringExtra then return null,
        // and that null is passed to the fragment unchanged.
        Contest contest = (Contest) intent.getSerializableExtra("contest");
        String dealId = intent.getStringExtra("dealId");

        ContestDetailsFragment fragment = new ContestDetailsFragment();
        fragment.setCallback(this);
        fragment.setRulesListener(this);
        fragment.setApi(apiClient);
        fragment.setContest(contest);
        fragment.setDealId(dealId);

        contestFragment = fragment;

        getNavigator().showFragment(contestFragment,
                Pane.FIRST,
                ContestDetailsFragment.class.getSimpleName(),
                false);
    }

    @Override
    public void onBackPressed() {
        // The cancel click is tracked on every back press, after the superclass has handled the
        // back navigation.
        super.onBackPressed();
        AnalyticsManager.getInstance().trackClick(ActionLabel.CANCEL_CONTEST);
    }

}
