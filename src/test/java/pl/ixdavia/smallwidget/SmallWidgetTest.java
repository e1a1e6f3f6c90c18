/*
 * Drives the small search widget through Robolectric's app widget, package manager and activity
 * shadows. A speech recognizer is registered first, so voice search can be resolved. Each click is
 * followed by idling the main looper. The recorded intents are then taken one at a time and
 * replayed into the next component: the searchable activity, the voice check service, and the
 * recognizer's pending intent. The barcode test follows the same pattern, from the scan request
 * through the delivered result to the offer search.
 */
package pl.ixdavia.smallwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.imagesearch.CaptureActivity;
import pl.ixdavia.listing.SearchOffersActivity;

/**
 * The small search widget: its entry opens the search, its voice button runs voice search whose
 * answer searches offers; the barcode scanner searches offers for a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallWidgetTest {

    @Test
    public void theEntryAndVoiceSearchOfTheWidgetSearchOffers() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Registers a resolver for the speech recognition action with the shadow package manager.
        // Without it, no activity would answer a voice search request.
        final ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "speech.recognizer.Recognize";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        // createWidget creates the provider with the small_widget layout and returns the widget
        // id. getViewFor returns the views for that id, and their clicks fire the widget's
        // intents.
        final int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(SmallWidgetProvider.class, R.layout.small_widget);
        final View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);

        widget.findViewById(R.id.widget_entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent entry = shadowOf(app).getNextStartedActivity();
        // Tapping the entry field must start the searchable activity. Building it and checking
        // that it is not finishing shows that it stays open to host the search.
        assertEquals(AllegroSearchableActivity.class.getName(), entry.getComponent().getClassName());
        final Activity searchDialogHost = Robolectric.buildActivity(AllegroSearchableActivity.class, entry).setup().get();
        assertFalse(searchDialogHost.isFinishing());

        // The voice button is checked for visibility with a recognizer registered above, and then
        // clicked.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_btn_voice).getVisibility());
        widget.findViewById(R.id.widget_btn_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The voice button starts VoiceRecognitionCheckService rather than the recognizer
        // directly.
        final Intent check = shadowOf(app).getNextStartedService();
        assertEquals(VoiceRecognitionCheckService.class.getName(), check.getComponent().getClassName());
        // Robolectric only records started services, so the test creates the service itself. It
        // delivers the intent with flags 0 and start id 1, after which the service starts the
        // recognizer.
        Robolectric.buildService(VoiceRecognitionCheckService.class, check).create().startCommand(0, 1);
        final Intent listen = shadowOf(app).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());

        // The recognizer hands what it heard to the searchable activity.
        ((PendingIntent) listen.getParcelableExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT))
                .send(app, 0, new Intent().putExtra(SearchManager.QUERY, "nokia"));
        // The PendingIntent taken from EXTRA_RESULTS_PENDINGINTENT was just sent with "nokia" as
        // SearchManager.QUERY. Idling records the search activity it starts.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent heard = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, heard.getAction());
        // Given an ACTION_SEARCH intent, the searchable activity starts the offer results and
        // finishes. The results data must contain the heard query.
        final Activity searchable = Robolectric.buildActivity(AllegroSearchableActivity.class, heard).setup().get();
        final Intent results = shadowOf(searchable).getNextStartedActivity();
        assertTrue(searchable.isFinishing());
        assertTrue(String.valueOf(results.getData()), String.valueOf(results.getData()).contains("nokia"));
    }

    @Test
    public void theBarcodeScannerSearchesOffersForTheScannedCode() {
        // Setup of the scanner starts CaptureActivity for a result, which is read here as the scan
        // request.
        final BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class).setup().get();
        final Intent scan = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // phone widgets (widgets_in_hd 0) ask for the scan without HD
        assertFalse(scan.getBooleanExtra("EXTRA_IS_TABLET", true));

        // Delivers RESULT_OK with the code and its format as extras. The scanner then opens the
        // offer search with the code as the q query parameter and finishes.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "5901234123457").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        final Intent search = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SearchOffersActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("5901234123457", search.getData().getQueryParameter("q"));
        assertTrue(scanner.isFinishing());
    }
}
