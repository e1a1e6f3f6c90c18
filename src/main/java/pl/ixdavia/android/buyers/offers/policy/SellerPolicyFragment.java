/*
 * Dialog fragment that shows a seller's sale regulation text for one offer. newInstance stores the
 * offer id and the raw text in the arguments. onCreate reads the id and reports the screen to
 * AnalyticsManager, and onResume reports it again through OfferTracker under the SELLER_POLICY
 * identifier. createContentView formats the text and keeps the ScrollView. Its vertical offset is
 * saved in onSaveInstanceState and restored by a posted ScrollRestoreRunnable.
 */
package pl.ixdavia.android.buyers.offers.policy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.dialog.BaseDialogFragment;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.OfferTextFormatter;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

public class SellerPolicyFragment extends BaseDialogFragment implements OfferPage {

    public static final String TAG = SellerPolicyFragment.class.getName();

    private static final String ITEM_ID = "itemId";

    private static final String SALE_REGULATION = "saleRegulation";

    private static final String SCROLL_Y = "scrollPositionY";

    /**
     * Package-visible so ScrollRestoreRunnable can read it; it is set in createContentView and
     * cleared in onDestroyView.
     */
    ScrollView scrollView;

    private String offerId;

    private OfferTextFormatter regulationFormatter = new OfferTextFormatter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance and survive recreation, so the id is available again
        // after a restore.
        offerId = getArguments().getString(ITEM_ID);
        AnalyticsManager.getInstance().trackScreenWithItem("/SellerPolicy", offerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        final OfferPage page = this;
        // Reports category "ShowItem_InfoFromSeller" and action "Screen" each time the dialog
        // resumes.
        OfferTracker.trackScreen(page);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // With a null parent the attach flag has no effect, and the inflated root is returned.
        final View contentView = inflater.inflate(LayoutRes.offer_seller_policy_fragment, null, true);
        final TextView regulationText = (TextView) contentView.findViewById(IdRes.tvSellersRegulation);
        scrollView = (ScrollView) contentView.findViewById(IdRes.scrollView);
        regulationText.setText(
                OfferTextFormatter.format(getArguments().getString(SALE_REGULATION, "")));
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // getInt gives 0 if the key is missing, which scrolls to the top.
            final int scrollY = savedInstanceState.getInt(SCROLL_Y);
            // Posting waits until the view has been laid out, so scrollTo has content to move
            // over.
            scrollView.post(new ScrollRestoreRunnable(this, scrollY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses scrollView, so this needs the view still in place when state is saved.
        outState.putInt(SCROLL_Y, scrollView.getScrollY());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        scrollView = null;
    }

    @Override
    protected final String getTitle() {
        return getString(StringRes.seller_policy_title);
    }

    @Override
    public final String getOfferId() {
        return offerId;
    }

    @Override
    @NonNull
    public final String getIdentifier() {
        return TrackingPage.SELLER_POLICY.toString();
    }

    /**
     * A dialog for offer "123" stores "123" under ITEM_ID and the text under SALE_REGULATION.
     */
    public static SellerPolicyFragment newInstance(final String itemId, final String saleRegulation) {
        final Bundle bundle = new Bundle();
        bundle.putString(ITEM_ID, itemId);
        bundle.putString(SALE_REGULATION, saleRegulation);
        final SellerPolicyFragment fragment = new SellerPolicyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
