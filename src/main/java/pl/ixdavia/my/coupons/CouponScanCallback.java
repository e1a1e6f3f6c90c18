/*
 * Relays the camera code scanner's outcome to the coupons screen. A failed scan shows a long toast
 * with the scanning error text, and a scanned code is written into the controller's code input
 * field.
 */
package pl.ixdavia.my.coupons;

import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.camera.code.OnCameraResultListener;

/**
 * Coupon scanner views callback.
 */
final class CouponScanCallback implements OnCameraResultListener {

    final MyCouponsViewController scanner;

    CouponScanCallback(final MyCouponsViewController coupons) {
        this.scanner = coupons;
    }

    @Override
    public final void onError() {
        Toast.makeText(scanner.context,
                       scanner.context.getString(R.string.errScanningCode), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResult(final String code) {
        scanner.codeInput.setText(code);
    }
}
