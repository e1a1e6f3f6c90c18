/*
 * Checks BarcodeHelper.extractBarcode on two scan intents. A result with an EAN-13 format comes
 * back as the code string resource followed by the digits. An intent holding only a five-digit
 * result and no format gives null. The same call also records the barcode in BarcodeQueryStore,
 * and the test reads it back.
 */
package pl.ixdavia.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.aukro.R;
import pl.ixdavia.common.barcodedb.BarcodeQueryStore;

@RunWith(RobolectricTestRunner.class)
public class BarcodeHelperTest {

    @Test
    public void aScannedBarcodeBecomesACodeQueryAndIsRemembered() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The result and its format travel as the SCAN_RESULT and SCAN_RESULT_FORMAT extras.
        final Intent scan = new Intent().putExtra("SCAN_RESULT", "5901234123457").putExtra("SCAN_RESULT_FORMAT", "EAN_13");

        assertEquals(activity.getString(R.string.code) + "5901234123457", BarcodeHelper.extractBarcode(activity, scan));
        assertNull(BarcodeHelper.extractBarcode(activity, new Intent().putExtra("SCAN_RESULT", "12345")));

        final BarcodeQueryStore store = new BarcodeQueryStore(activity).open();
        // Exactly one row for the barcode shows it was stored once. The second extraction returned
        // null and added nothing under this code.
        final Cursor row = store.findByBarcode("5901234123457");
        assertEquals(1, row.getCount());
        row.close();
        store.close();
    }
}
