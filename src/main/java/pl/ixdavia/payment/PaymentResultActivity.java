/*
 * Shows the outcome of a payment. It reads amounts, flags, the transaction id and thumbnail URLs
 * from a "paymentResult" intent into fields, derives the balance due and a paid-in-full flag, and
 * exposes them all through PaymentResult to the PaymentResultFragment it shows. Logging out sends
 * the user home in a new task. Back either returns home or asks the fragment to cancel the
 * transaction.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.os.Bundle;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.UpdateTypes;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.util.Navigator;

public class PaymentResultActivity extends BaseActivity implements ModuleEventListener, PaymentResult {

    private boolean success;
    private boolean paidInFull;
    private boolean singleOffer;
    private PickupPointShipment.PaymentType paymentType;
    private double paymentValue;
    private double totalCost;
    private double couponValue;
    /**
     * Amount left to pay on delivery: total cost minus what was paid in advance.
     */
    private double balanceDue;
    private String transactionId;
    private String[] thumbnailUrls;
    private PaymentResultFragment paymentResultFragment;

    @Override
    protected final boolean canGoBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDrawerEnabled(false);
        setUpdateType(UpdateTypes.NEW_AVAILABLE);
        handleIntent(getIntent());
    }

    @Override
    protected final void handleIntent(Intent intent) {
        // Any other action leaves every field at its default and shows no fragment.
        if ("paymentResult".equals(intent.getAction())) {
            // Missing amount extras default to 0, so a missing total and a missing advance give a
            // balance due of 0.
            final double totalCostInAdvance = intent.getDoubleExtra("paymentTotalCostInAdvance", 0);
            totalCost = intent.getDoubleExtra("paymentTotalCost", 0);

            transactionId = intent.getStringExtra("paymentTransactionId");
            success = intent.getBooleanExtra("paymentSuccess", false);
            singleOffer = intent.getBooleanExtra("paymentSingleOffer", false);
            paymentValue = intent.getDoubleExtra("paymentValue", 0);
            couponValue = intent.getDoubleExtra("paymentCouponValue", 0);
            // Example: total 120.0 with 100.0 paid in advance gives 20.0 due on delivery.
            balanceDue = totalCost - totalCostInAdvance;
            paymentType = (PickupPointShipment.PaymentType) intent.getSerializableExtra("paymentType");
            // Paid in full needs a non-POST payment type and an advance exactly equal to the
            // total, compared as doubles. Example: total 120.0 with advance 120.0 and a non-POST
            // type gives true; the same amounts with POST give false.
            paidInFull = PickupPointShipment.PaymentType.POST.equals(paymentType) == false && totalCost == totalCostInAdvance;
            thumbnailUrls = intent.getStringArrayExtra("paymentThumbnailsUrls");


            paymentResultFragment = new PaymentResultFragment();
            getPaneController().showFragment(paymentResultFragment, Pane.FIRST, "PaymentResultFragment");
        }
    }

    @Override
    public final String getTransactionId() {
        return transactionId;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final boolean isProcessing() {
        // Reports the paid-in-full flag derived in handleIntent.
        return paidInFull;
    }

    @Override
    public final boolean isSingleProcessing() {
        return singleOffer;
    }

    @Override
    public final double getTotalValue() {
        return paymentValue;
    }

    @Override
    public final double getTotalCost() {
        return totalCost;
    }

    @Override
    public final double getCouponValue() {
        return couponValue;
    }

    @Override
    public final double getOnDeliveryValue() {
        // Returns the balance computed in handleIntent, not an extra.
        return balanceDue;
    }

    @Override
    public final PickupPointShipment.PaymentType getPaymentType() {
        return paymentType;
    }

    @Override
    public final String[] getThumbnailUrls() {
        return thumbnailUrls;
    }

    @Override
    public final void onEvent(LoginState logged) {
        // Only LOGGED_OUT reacts; any other state is ignored.
        if (logged == LoginState.LOGGED_OUT) {
            Navigator.startHomeNewTask(this);
        }
    }

    @Override
    protected final String getSource() {
        return "/PaymentResult";
    }

    @Override
    protected final boolean isTopLevel() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A successful or POST payment ends with result code 22 and a jump home. Otherwise the
        // fragment is asked to cancel the transaction. super.onBackPressed is never called, so
        // this path does not finish the activity by itself.
        if (success || paymentType == PickupPointShipment.PaymentType.POST) {
            setResult(22);
            Navigator.startHome(this);
        } else {
            paymentResultFragment.cancelPayment(transactionId);
        }
    }


}
