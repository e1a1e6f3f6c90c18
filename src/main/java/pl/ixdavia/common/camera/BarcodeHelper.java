/*
 * Static helpers that turn a scan result intent into a search query. extractBarcode reads the
 * scanned contents and writes them, with the code prefix, into the activity's search field. It
 * then checks them with isValidBarcode and, if they pass, remembers them through saveQuery.
 * saveQuery inserts or updates a row in BarcodeQueryStore. Validation failures show one shared
 * toast.
 */
package pl.ixdavia.common.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.common.barcodedb.BarcodeQueryStore;
import pl.ixdavia.common.camera.intent.IntentResultParser;

@Deprecated
public final class BarcodeHelper {

  /**
   * Created on the first error with that call's activity, then reused and shown again on later
   * errors.
   */
  private static Toast toast;

  /**
   * Accepts only 8 or 13 ASCII digits. For example, "12345678" passes, while "1234567" or
   * "1234567A" shows the error toast and returns false.
   */
  public static boolean isValidBarcode(Activity activity, String barcode) {
    if (barcode.length() == 8 || barcode.length() == 13) {
      boolean digitsOnly = true;
      for (int i = 0; i < barcode.length(); i++) {
        char c = barcode.charAt(i);
        if (c < '0' || c > '9') {
          digitsOnly = false;
          break;
        }
      }
      if (digitsOnly) {
        return true;
      }
    }
    showLengthError(activity);
    return false;
  }

  public static String extractBarcode(Activity activity, Intent data) {
    String barcode = IntentResultParser.parseResult(data).getContents();

    String query = null;

    // The search field gets the prefixed text even when the check below rejects the barcode.
    EditText query_field = (EditText) activity.findViewById(R.id.searchEditText);

    if (query_field != null) {
      query_field.setText(activity.getString(R.string.code) + barcode);
    }

    if (isValidBarcode(activity, barcode)) {
      // The returned query carries the code prefix, but the stored query is the bare barcode.
      query = activity.getString(R.string.code) + barcode;

      try {
        BarcodeHelper.saveQuery(activity, barcode, barcode);

      } catch (NumberFormatException ex) {
        showLengthError(activity);
        query = null;
      }
    }

    return query;
  }

  /**
   * Skips empty strings. Otherwise it opens a store, inserts when no row has this barcode or
   * updates the existing rows, and closes both the cursor and the store.
   */
  public static void saveQuery(Activity activity, String barcode, String query) {
    if (!"".equals(barcode) && !"".equals(query)) {
      BarcodeQueryStore store = new BarcodeQueryStore(activity);
      store.open();
      Cursor row = store.findByBarcode(barcode);
      row.moveToFirst();

      if (row.getCount() == 0) {
        store.insert(barcode, query);
      } else if (row.getCount() > 0) {
        store.update(barcode, query);
      }

      row.close();
      store.close();
    }
  }

  private static void showLengthError(Activity activity) {
    if (toast == null) {
      toast = Toast.makeText(activity, R.string.illegalBarcodeLength, Toast.LENGTH_LONG);
    }
    toast.show();
  }

  /** Remembers the query of a barcode; the same as saveQuery. */
  public static void saveBarcode(Activity activity, String barcode, String query) {
    saveQuery(activity, barcode, query);
  }
}
