/*
 * Shows the user's billing balance in a retained fragment. onCreate sends one balance request
 * through the API client, and showBalance draws the result. The fetched Balance is kept in a
 * field, so a view rebuilt after a configuration change can redraw it in onCreateView without a
 * second request. Every view change is posted to the Handler as a runnable. A ViewAnimator
 * switches children by index: child 1 for the balance and child 2 for errors. The static helpers
 * take the fragment explicitly and act on its activity, handler and animator.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.Placeholder;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.error.UserError;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.MyAllegroBalanceMethod;
import pl.ixdavia.api.model.Balance;
import pl.ixdavia.my.tracking.CategoryProvider;
import pl.ixdavia.my.tracking.MyAllegroTracker;
import pl.ixdavia.util.ActivityUtils;

public class BillingFragment extends BaseFragment implements CategoryProvider {

    static final String TAG = BillingFragment.class.getSimpleName();
    /**
     * Set in onAttach and read by onCreate, the dialog helpers and finishActivity.
     */
    Activity activity;
    private LinearLayout billingContainer;
    /**
     * Created in onCreateView, so setBillingState and showBalance need the view to exist before
     * they post to it.
     */
    Handler handler;
    private Placeholder billingHelper;
    /**
     * Last balance received; it survives view recreation because the instance is retained.
     */
    private Balance balance;

    // Always switches to the third child of the animator, whatever state is passed.
    static void showErrorState(BillingFragment fragment, int state) {
        fragment.setBillingState(2);
    }

    /**
     * Shows the error's user message under the error title with one OK button, handing the dialog
     * a FinishBillingRunnable for this fragment, as the server and API error helpers also do.
     */
    static void showUserErrorDialog(BillingFragment fragment, UserError error) {
        new DialogHelper(fragment.activity, fragment.handler)
                .showMessage(fragment.getString(R.string.error), error.getUserMessage(), R.string.bs_ok,
                        new FinishBillingRunnable(fragment));
    }

    /**
     * Same test that showBalance applies before touching views: the fragment is attached and not
     * in the middle of removal.
     */
    static boolean isActive(BillingFragment fragment) {
        return fragment.isAdded() && !fragment.isRemoving();
    }

    static void showServerErrorDialog(BillingFragment fragment) {
        new DialogHelper(fragment.activity, fragment.handler).showServerError(new FinishBillingRunnable(fragment));
    }

    static void showApiErrorDialog(BillingFragment fragment) {
        new DialogHelper(fragment.activity, fragment.handler).showApiError(new FinishBillingRunnable(fragment));
    }

    /**
     * Finishes through the field set in onAttach rather than getActivity().
     */
    static void finishActivity(BillingFragment fragment) {
        fragment.activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment does not get onCreate again when its activity is recreated, so the
        // request below runs once per instance and the balance field is kept.
        setRetainInstance(true);

        ApiClientFactory factory = new ApiClientFactory();
        // activity is already set here because onAttach runs before onCreate.
        ApiClient client = factory.createApiClient(activity);

        MyAllegroBalanceMethod method = new MyAllegroBalanceMethod();
        method.setCallback(new BalanceCallback(this));
        // The answer may arrive before or after the view exists, which is why showBalance stores
        // the data before checking whether the fragment is added.
        client.execute(method);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyAllegroTracker.trackCategory(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        billingContainer = (LinearLayout) inflater.inflate(R.layout.my_billing_fragment, container, false);
        // A Handler made with no arguments is bound to the calling thread's looper, here the main
        // thread, so posted runnables run there.
        handler = new Handler();
        billingHelper = new Placeholder();
        // Redraws a balance kept from an earlier view, for example after rotation, without a new
        // request.
        if (balance != null) {
            showBalance(balance);
        }
        return billingContainer;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Stores the balance first, then, only while the fragment is added and not being removed,
     * builds a text view and posts it into the container before switching the animator.
     */
    final void showBalance(Balance data) {
        this.balance = data;
        if (isAdded() && !isRemoving()) {
            Context context = getActivity();
            TextView balanceInfo = new AppCompatTextView(context);
            balanceInfo.setTextAppearance(context, R.style.Section_Description);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Gives the label string, a space and the balance value, for example the label
            // followed by " 120.00".
            ssb.append(context.getString(R.string.currentBillingForServices)).append(" ").append(data.getBalance());
            ssb.setSpan(ActivityUtils.createBoldSpan(), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String rawBalanceText = ssb.toString();
            // Html.fromHtml parses the plain string, so the styling that reaches the view is the
            // bold span set on the next line over the whole parsed text.
            SpannableStringBuilder balanceText = new SpannableStringBuilder(Html.fromHtml(rawBalanceText));
            balanceText.setSpan(ActivityUtils.createBoldSpan(), 0, balanceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            balanceInfo.setText(balanceText);

            LinearLayout billingListWrapper = (LinearLayout) billingContainer.findViewById(R.id.myBillingContainer);
            // Runnables on one handler run in the order posted, so the view is added before
            // setBillingState switches the animator.
            handler.post(new LayoutAddViewRunnable(this, billingListWrapper, balanceInfo));
            // Child 1 shows the loaded balance; the error path uses child 2.
            setBillingState(1);
        }
    }

    final void setBillingState(int state) {
        // Looks the animator up on every call; needs billingContainer and handler, both set in
        // onCreateView.
        ViewAnimator billingAnimator = (ViewAnimator) billingContainer.findViewById(R.id.myBillingAnimtor);
        handler.post(new SetDisplayedChildRunnable(this, billingAnimator, state));
    }

    @Override
    public final String getCategory() {
        // This fragment is passed to the tracker as a CategoryProvider in onResume.
        return TrackingScreen.MY_ALLEGRO_BILLING.toString();
    }

}
