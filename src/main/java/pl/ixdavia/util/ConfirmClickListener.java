/*
 * Handles the Enter button of the adult confirmation dialog. When the checkbox is ticked it marks
 * the category dismissed in the store, then it runs the caller's action and closes the dialog.
 */
package pl.ixdavia.util;

import android.content.DialogInterface;
import android.widget.CheckBox;

import pl.ixdavia.categories.AdultCategoryStore;
import pl.ixdavia.common.category.CategoryInfo;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	final CheckBox checkBox;
	final AdultCategoryStore categoryStore;
	final CategoryInfo confirmation;
	final Runnable onConfirm;

	ConfirmClickListener(final CheckBox checkBox, final AdultCategoryStore categoryStore,
		final CategoryInfo confirmation, final Runnable onConfirm) {
		this.checkBox = checkBox;
		this.categoryStore = categoryStore;
		this.confirmation = confirmation;
		this.onConfirm = onConfirm;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The box is read at click time, so its last state before the press counts.
		if (checkBox.isChecked()) {
			categoryStore.markDismissed(confirmation);
		}
		onConfirm.run();
		dialog.dismiss();
	}

}
