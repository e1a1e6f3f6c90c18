/*
 * Builds and refreshes activity-managed dialogs for two fixed ids: 1123 for an alert and 1122 for
 * a progress dialog. createDialog turns a DialogBuilder Bundle into a StyledAlertDialog or
 * ProgressAlertDialog. updateDialog rewrites the title, message, buttons and external id of an
 * existing dialog. Button presses and cancels pass through the shared handlers to the public
 * listener fields, with NO_OP standing in for an unset listener, and carry the current externalId.
 */
package com.payu.android.sdk.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public final class DialogHelper {
	public OnDialogCancelListener cancelListener;
	public OnDialogNeutralButtonListener neutralListener;
	public OnDialogPositiveButtonListener positiveListener;
	/**
	 * Stays -1 until updateDialog reads KEY_EXTERNAL_ID, because createDialog does not read that
	 * key.
	 */
	int externalId = -1;

	private DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {
		@Override
		public final void onCancel(DialogInterface dialog) {
			// Attached only to alert dialogs in createDialog, so every cancel is reported as
			// ALERT.
			com.google.common.base.MoreObjects.firstNonNull(cancelListener, OnDialogCancelListener.NO_OP).onDialogCancel(
					DialogType.ALERT, DialogHelper.this.externalId);
		}
	};

	private DialogInterface.OnClickListener clickHandler = new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Clicks from any other button are ignored.
			if (which == DialogInterface.BUTTON_NEUTRAL) {
				com.google.common.base.MoreObjects.firstNonNull(neutralListener, OnDialogNeutralButtonListener.NO_OP)
						.onDialogNeutralButtonPress(DialogType.ALERT, DialogHelper.this.externalId);
			} else if (which == DialogInterface.BUTTON_POSITIVE) {
				com.google.common.base.MoreObjects.firstNonNull(positiveListener, OnDialogPositiveButtonListener.NO_OP)
						.onDialogPositiveButtonPress(DialogType.ALERT, DialogHelper.this.externalId);
			}
		}
	};

	public static void dismissDialogs(Activity activity) {
		// removeDialog drops the activity's managed instance for each id, so the next showDialog
		// builds it anew.
		activity.removeDialog(1123);
		activity.removeDialog(1122);
	}

	public static boolean isDialogId(int dialogId) {
		return 1123 == dialogId || 1122 == dialogId;
	}

	public final Dialog createDialog(Context context, int dialogId,
	                                 Bundle args) {
		Dialog dialog = null;
		if (dialogId == 1123) {
			AlertDialogBuilder builder = new AlertDialogBuilder<>(context);
			builder.title = getTitle(args);
			// Text and listener are set only when the key is present, and
			// AlertDialogBuilder.create then also drops an empty text.
			if (args.containsKey("KEY_NEUTRAL_BUTTON")) {
				String text = getStringOrEmpty(args, "KEY_NEUTRAL_BUTTON");
				DialogInterface.OnClickListener listener = clickHandler;
				builder.neutralText = text;
				builder.neutralListener = listener;
			}
			if (args.containsKey("KEY_POSITIVE_BUTTON")) {
				String text = getStringOrEmpty(args, "KEY_POSITIVE_BUTTON");
				DialogInterface.OnClickListener listener = clickHandler;
				builder.positiveText = text;
				builder.positiveListener = listener;
			}
			if (args.containsKey("KEY_MESSAGE")) {
				builder.setMessage(getMessage(args));
			}
			dialog = builder.create();
			dialog.setOnCancelListener(cancelHandler);
		} else if (dialogId == 1122) {
			AlertDialogBuilder builder = new ProgressDialogBuilder<>(context);
			builder.title = getTitle(args);
			// ProgressDialogBuilder.setMessage keeps nothing, so the message from args is not
			// applied here.
			builder = builder.setMessage(getMessage(args));
			// Defaults to cancelable when KEY_CANCELABLE is absent. DialogBuilder has no setter
			// for that key.
			builder.cancelable = args.getBoolean("KEY_CANCELABLE", true);
			dialog = builder.create();
		}
		// Null for any id other than the two handled above.
		return dialog;
	}

	public final void updateDialog(int dialogId, Dialog dialog, Bundle args) {
		dialog.setTitle(getTitle(args));

		if (dialogId == 1123 && dialog instanceof AlertDialog) {
			AlertDialog ad = (AlertDialog) dialog;
			ad.setMessage(getMessage(args));
			// Both buttons are rewritten on each update, with an empty text when the key is
			// missing.
			ad.setButton(AlertDialog.BUTTON_NEUTRAL, getStringOrEmpty(args, "KEY_NEUTRAL_BUTTON"), clickHandler);
			ad.setButton(AlertDialog.BUTTON_POSITIVE, getStringOrEmpty(args, "KEY_POSITIVE_BUTTON"), clickHandler);
			externalId = args.getInt("KEY_EXTERNAL_ID", -1);
		} else if (dialogId == 1122 && dialog instanceof ProgressDialog) {
			((ProgressDialog) dialog).setMessage(getMessage(args));
		}
	}

	public static void showDialog(Activity host, DialogBuilder builder) {
		host.showDialog(1123, builder.args);
	}

	private static CharSequence getMessage(Bundle args) {
		return com.google.common.base.MoreObjects.firstNonNull(args.getCharSequence("KEY_MESSAGE"), "");
	}

	private static String getStringOrEmpty(Bundle bundle, String name) {
		return com.google.common.base.MoreObjects.firstNonNull(bundle.getString(name), "");
	}

	private static String getTitle(Bundle args) {
		return com.google.common.base.MoreObjects.firstNonNull(args.getString("KEY_TITLE"), "");
	}

}
