/*
 * Dialog showing an offer's shipping and payment options, built from its arguments bundle.
 * createContentView reads the shipments, location, additional info and account numbers. It fills
 * the two payment sections through ShipmentView and shows or hides each optional row depending on
 * whether its value is present. The offer id and scroll offset are saved with the instance state
 * and restored after the view is created, the scroll through a posted ScrollRestorer. The screen
 * is reported to analytics on create and on each resume.
 */
package pl.ixdavia.android.buyers.offers.shipment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.LocationTextView;
import pl.ixdavia.android.buyers.common.ui.dialog.BaseDialogFragment;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.model.Shipment;
import pl.ixdavia.api.model.Shipments;

public class ShipmentFragment extends BaseDialogFragment implements OfferPage {

    public static final String TAG = ShipmentFragment.class.getName();

    private String offerId;
    /**
     * Set in createContentView and cleared in onDestroyView; ScrollRestorer and
     * onSaveInstanceState read it while the view exists.
     */
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Taken from the arguments on every create; after a restore, onViewCreated overwrites it
        // with the saved value.
        offerId = arguments.getString("item_id");
        AnalyticsManager.getInstance().trackScreenWithItem("/Shipment", offerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        OfferTracker.trackScreen(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.shipment_fragment, null, false);
        scrollView = (ScrollView) root.findViewById(IdRes.shipment_scroll_view);
        Bundle arguments = getArguments();
        // The shipments argument is dereferenced below without a check, so it must be present.
        Shipments shipments = (Shipments) arguments.getSerializable("shipments");
        String location = arguments.getString("location");
        arguments.getBoolean("invoice_available");
        String additionalInfo = arguments.getString("additional_info");
        List<String> accountNumbers = arguments
                .getStringArrayList("account_numbers");
        // Both lists are used without null checks, here and in the divider test.
        List<Shipment> inAdvancePaymentShipments = shipments.getInAdvancePaymentShipments();
        List<Shipment> onDeliveryPaymentShipments = shipments.getOnDeliveryPaymentShipments();
        bindSection((ShipmentView) root.findViewById(IdRes.in_advance_payment_shipments),
                StringRes.in_advance_payment_shipments_title, inAdvancePaymentShipments);
        bindSection((ShipmentView) root.findViewById(IdRes.on_delivery_payment_shipments),
                StringRes.on_delivery_payment_shipments_title, onDeliveryPaymentShipments);
        LocationTextView locationTextView = (LocationTextView) root.findViewById(IdRes.shipment_location);
        // An empty or null location hides the row instead of showing a bare label.
        boolean showLocation = !TextUtils.isEmpty(location);
        if (showLocation) {
            Resources resources = getResources();
            // The label and separator are joined into the prefix placed before the location.
            String tip = resources.getString(StringRes.shipment_location_label)
                    + resources.getString(StringRes.label_separator);
            locationTextView.appendLocation(tip, location);
        }
        locationTextView.setVisibility(showLocation ? View.VISIBLE : View.GONE);
        TextView additionalInfoView = (TextView) root.findViewById(IdRes.shipment_additional_info);
        if (TextUtils.isEmpty(additionalInfo)) {
            additionalInfoView.setVisibility(View.GONE);
        } else {
            additionalInfoView.setVisibility(View.VISIBLE);
            additionalInfoView.setText(additionalInfo);
        }
        TextView accountNumberView = (TextView) root.findViewById(IdRes.shipment_account_number);
        // Only the first account number is shown and made copyable; a null or empty list hides the
        // row.
        if (accountNumbers != null && !accountNumbers.isEmpty()) {
            String accountNumber = accountNumbers.get(0);
            accountNumberView.setVisibility(View.VISIBLE);
            accountNumberView.setText(String.format(getString(StringRes.account_number_format), accountNumber));
            accountNumberView.setOnLongClickListener(new CopyAccountNumberListener(this, accountNumber));
        } else {
            accountNumberView.setVisibility(View.GONE);
        }
        TextView hiddenView = (TextView) root.findViewById(IdRes.shipment_optional_info);
        OfferConfigs.getFeaturesConfig();
        hiddenView.setVisibility(View.GONE);
        TextView shipmentTypeView = (TextView) root.findViewById(IdRes.shipment_type);
        // The abroad or domestic wording is inserted into the shipment type format.
        String shipmentType = shipments.isAbroadShipment() ?
                getString(StringRes.shipment_abroad) : getString(StringRes.shipment_domestic);
        shipmentTypeView.setText(String.format(getString(StringRes.shipment_type_format), shipmentType));
        // The divider between the two sections is shown only when both lists have shipments.
        if (inAdvancePaymentShipments.isEmpty() || onDeliveryPaymentShipments.isEmpty()) {
            root.findViewById(IdRes.shipment_sections_divider).setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null bundle means a fresh dialog, so nothing is restored.
        if (savedInstanceState != null) {
            final int scrollPosition = savedInstanceState.getInt("scroll_position_y");
            // Posted instead of scrolling now, so the scroll runs later on the UI thread, after
            // the content is in place.
            scrollView.post(new ScrollRestorer(this, scrollPosition));
            offerId = savedInstanceState.getString("offerId");
        }
    }

    @Override
    protected final String getTitle() {
        return getString(StringRes.shipment_title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onViewCreated.
        outState.putInt("scroll_position_y", scrollView.getScrollY());
        outState.putString("offerId", offerId);
    }

    /**
     * Sets the section title from a string resource and hands the list to the view, which hides
     * itself when the list is empty.
     */
    private static void bindSection(ShipmentView view, int titleResource,
                                    List<Shipment> shipments) {
        ((TextView) view.findViewById(IdRes.shipment_section_title)).setText(titleResource);
        view.setShipments(shipments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no reference to the destroyed view tree.
        scrollView = null;
    }

    @Override
    public final String getIdentifier() {
        // The tracking identifier comes from the SHIPMENT_PAYMENT page constant.
        return TrackingPage.SHIPMENT_PAYMENT.toString();
    }

    @Override
    public final String getOfferId() {
        return offerId;
    }
}
