/*
 * On click, reads the input field's current text and passes it to the given message listener. The
 * intent handler is stored but not used in the click.
 */
package pl.ixdavia.imagesearch;

import android.view.View;
import android.widget.EditText;

import pl.ixdavia.common.messages.MessageListener;

final class SearchTextClickListener implements View.OnClickListener {
	final ImageSearchIntentHandler helper;
	final MessageListener searchHandler;
	final EditText codeInput;

	SearchTextClickListener(
			ImageSearchIntentHandler helper, MessageListener searchHandler, EditText codeInput) {
		this.helper = helper;
		this.searchHandler = searchHandler;
		this.codeInput = codeInput;
	}

	@Override
	public final void onClick(View view) {
		// The text is read at click time, so edits made after the listener was built are included.
		searchHandler.onMessage(codeInput.getText().toString());
	}
}
