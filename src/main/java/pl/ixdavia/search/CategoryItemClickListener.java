/*
 * Forwards taps on list rows to the picker. It records an analytics click, then looks up the
 * option in the adapter by position.
 */
package pl.ixdavia.search;

import android.view.View;
import android.widget.AdapterView;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CategoryPickerFragment fragment;

    CategoryItemClickListener(CategoryPickerFragment instance) {
        fragment = instance;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // This click is recorded for every row, header rows included, before the fragment decides
        // whether to act.
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.SEARCH_WITH_CATEGORY);
        SearchOption option = (SearchOption) fragment.adapter.getItem(position);
        fragment.onOptionClicked(option);
    }
}
