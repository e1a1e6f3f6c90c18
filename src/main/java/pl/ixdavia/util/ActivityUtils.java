/*
 * Static helpers used from screens: an adult-category confirmation dialog whose checkbox and
 * buttons are wired to AdultCategoryStore through the listener classes in this package, reading
 * and clearing the recent-categories table, gating an action behind login, and opening store
 * links, URLs and offer details. Login state is read from a new AccountManager on each call. Both
 * login entry points start the overlay with the same request code 29203.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cz.aukro.R;

import java.util.LinkedList;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.categories.AdultCategoryStore;
import pl.ixdavia.categories.CategoryDatabase;
import pl.ixdavia.common.category.CategoryInfo;
import pl.ixdavia.login.LoginOverlayActivity;
import pl.ixdavia.login.LoginSuccessfulActivityAction;

public final class ActivityUtils {

	public static void showAdultConfirmation(final Context context, final Runnable runnable,
		final CategoryInfo categoryInfo, final AdultCategoryStore categoryStore) {
		// The layout is inflated with a null parent because the dialog, not an existing view tree,
		// hosts it.
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.category_confirmation, null);

		final TextView topConfirmation = (TextView) layout.findViewById(R.id.confirmationTextTop);
		topConfirmation.setText(categoryInfo.getMessageResId());
		final TextView text = (TextView) layout.findViewById(R.id.confirmationTextBottom);
		// An alternate resource id of -1 means there is no second message, so the bottom text is
		// hidden instead of set.
		if (categoryInfo.getAlternateResId() == -1) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(categoryInfo.getAlternateResId());
		}
		final CheckBox check = (CheckBox) layout.findViewById(R.id.save);
		// The checkbox starts from the stored enabled state. CategoryCheckListener writes each
		// toggle to the store at once, before either button is pressed.
		check.setChecked(categoryStore.isEnabled(categoryInfo));
		check.setOnCheckedChangeListener(new CategoryCheckListener(categoryStore, categoryInfo));

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Enter runs the callback through ConfirmClickListener, which also marks the category
		// dismissed when the box is ticked. Leave only closes the dialog.
		builder.setView(layout).setTitle(R.string.adultConfirmationTitle).
				setPositiveButton(R.string.adultConfirmationEnter, new ConfirmClickListener(check, categoryStore,
						categoryInfo, runnable)).
				setNegativeButton(R.string.adultConfirmationLeave, new DismissClickListener()).show();
	}

	/**
	 * Returns the recent categories in cursor order, each built with true as its last constructor
	 * argument. The list is empty when the query gives null or no rows. The database is opened
	 * here and closed before returning.
	 */
	public static LinkedList<CategoryItem> loadCategories(final Context context) {
		final LinkedList<CategoryItem> categories = new LinkedList<CategoryItem>();
		final CategoryDatabase database = new CategoryDatabase(context);
		database.open();

		final Cursor cursor = database.getRecentCategories();
		if (cursor != null && cursor.getCount() > 0) {
			// moveToFirst is needed before the do-while, because the loop reads the current row
			// before advancing.
			cursor.moveToFirst();
			// Column indices are looked up once, outside the row loop.
			final int idIndex = cursor.getColumnIndex("categoryId");
			final int categoryNameIndex = cursor.getColumnIndex("categoryName");
			final int parentNameIndex = cursor.getColumnIndex("parentName");
			final int isLeafIndex = cursor.getColumnIndex("isLeaf");
			do {
				final String categoryId = cursor.getString(idIndex);
				final String categoryName = cursor.getString(categoryNameIndex);
				final String parentName = cursor.getString(parentNameIndex);
				// isLeaf is stored as an integer, and only the value 1 counts as true.
				final boolean isLeaf = cursor.getInt(isLeafIndex) == 1;
				categories.add(new CategoryItem(categoryId, categoryName, parentName, isLeaf, true));
			} while (cursor.moveToNext());
			cursor.close();
		}
		if (cursor != null) {
			cursor.close();
		}

		database.close();
		return categories;
	}

	public static void resetCategories(final Context context) {
		final CategoryDatabase database = new CategoryDatabase(context);
		database.open();
		database.clearRecent();
		database.close();
	}

	public static StyleSpan createBoldSpan() {
		return new StyleSpan(android.graphics.Typeface.BOLD);
	}

	/**
	 * If the user is already logged in, the action gets setResultRequested(true) and runs at once
	 * on this activity. Otherwise the action is handed to the login overlay as an intent extra,
	 * and nothing runs here.
	 */
	public static void requireLogin(final Activity activity,
			final LoginSuccessfulActivityAction loginSuccessfulAction) {
		if (isLoggedIn(activity)) {
			loginSuccessfulAction.setResultRequested(true);
			loginSuccessfulAction.onAction(activity);
		} else {
			final Intent intent = new Intent(activity, LoginOverlayActivity.class);
			// The cast requires the action to be Parcelable so it can travel in the intent.
			intent.putExtra("loginSuccessfulAllegroAction", (Parcelable) loginSuccessfulAction);
			activity.startActivityForResult(intent, 29203);
		}
	}

	/**
	 * Does nothing when the user is already logged in. setFlags replaces any flags on the intent
	 * with the given value, and null extras are skipped.
	 */
	public static void startLoginOverlay(final Activity activity, final Bundle extras, final int flags) {
		if (!isLoggedIn(activity)) {
			final Intent intent = new Intent(activity, LoginOverlayActivity.class);
			if (extras != null) {
				intent.putExtras(extras);
			}
			intent.setFlags(flags);
			activity.startActivityForResult(intent, 29203);
		}
	}

	public static boolean isLoggedIn(final Context context) {
		return new AccountManager(context).isLoggedIn();
	}

	public static Intent buildMarketIntent(final Context context) {
		// Builds a market details URI for this app's package name. Nothing checks that an
		// installed app can handle it.
		final Uri marketUri = Uri.parse("market://details?id=" + new AppInfo(context).getPackageName());
		return new Intent(Intent.ACTION_VIEW).setData(marketUri);
	}

	public static void openUrl(final Context context, final String url) {
		final Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// When no activity handles the URL, the failure is logged to Crashlytics as a non-fatal
		// exception and the user gets no feedback.
		try {
			context.startActivity(urlIntent);
		} catch (ActivityNotFoundException anfe) {
            com.crashlytics.android.core.CrashlyticsCore.getInstance().logException(new UnsupportedOperationException(
                    "Url '" + url + "' invalid or no activity found to handle it.", anfe));
		}
	}

	public static boolean hasSourceId(final Offer offer) {
		// True only when the offer has a source and that source has a non-null id.
		return offer.getSource() != null && offer.getSource().getId() != null;
	}

	public static void openOfferDetails(final Activity context, final Offer offer) {
		new OfferUrlOpener(context).openUrl(offer);
	}
}
