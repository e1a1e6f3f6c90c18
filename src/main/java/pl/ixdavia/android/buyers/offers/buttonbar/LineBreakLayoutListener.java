package pl.ixdavia.android.buyers.offers.buttonbar;

import android.view.ViewTreeObserver;
import android.widget.Button;

/**
 * Runs on every global layout. After the first replacement no " | " is left, so later calls change
 * nothing until the text is set again.
 */
final class LineBreakLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final Button button;

	public LineBreakLayoutListener(final Button button) {
		this.button = button;
	}

	// When the label wraps, break it at the separator instead
	@Override
	public final void onGlobalLayout() {
		if (button.getLineCount() > 1) {
			button.setText(button.getText().toString().replace(" | ", "\n"));
		}
	}

}
