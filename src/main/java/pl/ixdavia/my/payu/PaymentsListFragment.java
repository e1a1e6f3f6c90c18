/*
 * Shows the payments list and forwards a tapped payment to the hosting activity, which must
 * implement PaymentSelectionListener. onAttach stores the activity before onCreate uses it to
 * build the loader and adapter and start the first load. A PAYMENT_CANCELED preference flag is
 * cleared when the view is created and, if found set on resume, makes the fragment set the adapter
 * again.
 */
package pl.ixdavia.my.payu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.BaseListFragment;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.model.MyPayment;
import pl.ixdavia.api.model.MyPaymentSeller;
import pl.ixdavia.my.tracking.CategoryProvider;
import pl.ixdavia.my.tracking.MyAllegroTracker;

public final class PaymentsListFragment extends BaseListFragment implements CategoryProvider {

    private PaymentSelectionListener listener;
    private PaymentsAdapter adapter;
    private Activity activity;

    public PaymentsListFragment() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment skips onCreate on configuration changes, so the adapter, loader and
        // first reload survive rotation instead of being rebuilt.
        setRetainInstance(true);

        // onAttach runs before onCreate, so activity is set here; the application context keeps
        // the loader from holding the activity.
        final MyPaymentsLoader loader = new MyPaymentsLoader(activity.getApplicationContext());

        adapter = new PaymentsAdapter(activity, loader);
        setListAdapter(adapter);
        loader.reload();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement PaymentSelectionListener.
        listener = (PaymentSelectionListener) activity;
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragmentLayout = inflater.inflate(R.layout.my_payments_list_fragment, container, false);

        // Clear the payment canceled flag saved in preferences
        final SharedPreferences prefs = activity.getSharedPreferences("PAYMENT_PREFS", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("PAYMENT_CANCELED", false).apply();

        setListAdapter(adapter);

        return fragmentLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // If payment canceled is saved to preferences, set the adapter again
        final SharedPreferences prefs = activity.getSharedPreferences("PAYMENT_PREFS", Context.MODE_PRIVATE);
        final boolean paymentCanceled = prefs.getBoolean("PAYMENT_CANCELED", false);

        if (paymentCanceled) {
            setListAdapter(adapter);
        }

        MyAllegroTracker.trackCategory(this);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        final MyPayment clickedItem = (MyPayment) adapter.getItem(position);

        List<MyPaymentSeller> sellers = clickedItem.getSellers();
        // Needs at least one seller; an empty list throws IndexOutOfBoundsException here.
        final MyPaymentSeller seller = sellers.get(0);

        // A surcharge whose first seller has no offers has no details to show, so an OK dialog
        // replaces the selection callback.
        if (seller.getOffers().size() == 0 && clickedItem.isSurcharge()) {
            final DialogHelper dialogHelper = new DialogHelper(activity);
            dialogHelper.showOkDialog("", activity.getString(R.string.noDetailsForAdditionalPayment));
        } else {
            listener.onPaymentSelected(clickedItem);
        }
    }

    /**
     * Category method for tracking purpose.
     *
     * @see CategoryProvider
     */
    @Override
    public final String getCategory() {
        return TrackingScreen.MY_ALLEGRO_PAYMENTS.toString();
    }
}
