/*
 * Persists the checkbox state of the adult confirmation dialog. Every check change writes the new
 * value as the enabled flag for its category in AdultCategoryStore, without waiting for a dialog
 * button.
 */
package pl.ixdavia.util;

import android.widget.CompoundButton;

import pl.ixdavia.categories.AdultCategoryStore;
import pl.ixdavia.common.category.CategoryInfo;

final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AdultCategoryStore categoryStore;
	final CategoryInfo confirmation;

	CategoryCheckListener(final AdultCategoryStore categoryStore, final CategoryInfo confirmation) {
		this.categoryStore = categoryStore;
		this.confirmation = confirmation;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		categoryStore.setEnabled(confirmation, isChecked);
	}

}
