/*
 * Fluent builder that stores the title, message, button texts and an external id in a Bundle under
 * the keys DialogHelper reads. DialogHelper.showDialog passes that Bundle to the activity.
 */
package com.payu.android.sdk.internal;

import android.os.Bundle;

public final class DialogBuilder {
	final Bundle args = new Bundle();

	public DialogBuilder setExternalId(int externalId) {
		args.putInt("KEY_EXTERNAL_ID", externalId);
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		args.putCharSequence("KEY_MESSAGE", message);
		return this;
	}

	public DialogBuilder setNeutralButton(String text) {
		args.putString("KEY_NEUTRAL_BUTTON", text);
		return this;
	}

	public DialogBuilder setPositiveButton(String text) {
		args.putString("KEY_POSITIVE_BUTTON", text);
		return this;
	}

	public DialogBuilder setTitle(String title) {
		args.putString("KEY_TITLE", title);
		return this;
	}
}
