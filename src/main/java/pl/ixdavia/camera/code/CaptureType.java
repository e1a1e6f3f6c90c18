/*
 * Pairs each scan kind with the activity to launch, a comma-separated format list and a SCAN_MODE
 * value; CodeCaptureIntent copies all three into its intent.
 */
package pl.ixdavia.camera.code;

import com.google.zxing.BarcodeFormat;

import pl.ixdavia.camera.code.barcode.BarcodeCaptureActivity;
import pl.ixdavia.camera.code.qr.QrCaptureActivity;

public enum CaptureType {

    /**
     * For reading product codes.
     */
    BARCODE(BarcodeCaptureActivity.class,
            BarcodeFormat.EAN_13 + "," + BarcodeFormat.EAN_8,
            "PRODUCT_MODE"),

    /**
     * For reading QR codes.
     */
    QRCODE(QrCaptureActivity.class, BarcodeFormat.QR_CODE.name(), "QR_CODE_MODE");

    final Class activityClass;
    /**
     * Example: BARCODE holds EAN_13,EAN_8, because an enum's string form is its name.
     */
    final String formats;
    final String modeValue;

    CaptureType(Class activityClass, String formats, String modeValue) {
        this.activityClass = activityClass;
        this.formats = formats;
        this.modeValue = modeValue;
    }

}
