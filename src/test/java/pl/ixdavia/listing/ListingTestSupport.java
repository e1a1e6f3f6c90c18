package pl.ixdavia.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.ApiServer;

/**
 * What the listing, search and category screens' tests share: the API replacement on the address
 * that the app's setting names, and waiting for a text to show.
 */
public final class ListingTestSupport {

    static final boolean DEBUG = false;

    private ListingTestSupport() {
    }

    /** The API replacement on 127.0.0.1:8089 (R.string.apiUrl); waits while another test holds it. */
    public static ApiServer startServer() throws Exception {
        if (DEBUG) org.robolectric.shadows.ShadowLog.stream = System.out;
        for (int i = 0; ; i++) {
            try {
                return ApiServer.start("127.0.0.1", 8089);
            } catch (java.io.IOException e) {
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Runs the main looper until the view shows the text; the view showing it, or null. */
    public static TextView awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(25);
        }
        if (DEBUG) dump(root, "");
        return null;
    }

    public static void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + (view.isShown() ? "shown" : "hidden")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (or the nearest clickable view) that shows the view. */
    public static void clickRow(View view) {
        org.junit.Assert.assertNotNull(view);
        View row = view;
        while (true) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            if (!(row.getParent() instanceof View)) {
                throw new AssertionError("nothing to tap");
            }
            row = (View) row.getParent();
        }
    }

    /** Which of the texts shows first (in the order of the views). */
    public static String firstOf(View view, String... texts) {
        if (view instanceof TextView && view.isShown()) {
            for (String text : texts) {
                if (text.contentEquals(((TextView) view).getText())) {
                    return text;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstOf(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
