/*
 * On click, starts a standard search intent with the stored query, using the activity held by the
 * given intent handler.
 */
package pl.ixdavia.imagesearch;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

final class SearchIntentClickListener implements View.OnClickListener {
	final ImageSearchIntentHandler helper;
	final String query;

	SearchIntentClickListener(ImageSearchIntentHandler helper, String query) {
		this.helper = helper;
		this.query = query;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEARCH);
		// SearchManager.QUERY is the extra key that search activities read the query from.
		intent.putExtra(SearchManager.QUERY, query);
		helper.activity.startActivity(intent);
	}
}
