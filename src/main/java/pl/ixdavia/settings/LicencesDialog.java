package pl.ixdavia.settings;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cz.aukro.R;

/**
 * Dialog with licences.
 */
public final class LicencesDialog {

	/**
	 * Used both for the dialog builder and to get the layout inflater.
	 */
	private Context context;

	public LicencesDialog(final Context context) {
		this.context = context;
	}

	public final void showLicences() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setNeutralButton(R.string.close, new LicencesCloseListener(this));

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the dialog builder hosts the view.
		final View view = inflater.inflate(R.layout.dialog_licences, null);

		WebView webView = (WebView) view.findViewById(R.id.licencesWebView);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.licencesProgressBar);

		// The client is installed before loadUrl, so its onPageFinished sees this load and can
		// swap the progress bar for the page.
		webView.setWebViewClient(new LicencesWebViewClient(this, webView, progressBar));
		// Loads a bundled HTML file from the app's assets folder.
		webView.loadUrl("file:///android_asset/licenses.html");

		builder.setView(view);
		builder.show();
	}
}
