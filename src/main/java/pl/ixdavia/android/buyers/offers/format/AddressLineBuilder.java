/*
 * Joins the non-null tokens with spaces into one trimmed line, and adds a trailing newline only
 * when that line is not empty.
 */
package pl.ixdavia.android.buyers.offers.format;

import com.google.common.base.Joiner;

final class AddressLineBuilder {

	private String text;

	public AddressLineBuilder(final String... tokens) {
		text = Joiner.on(" ").skipNulls().join(tokens).trim();
	}

	public final AddressLineBuilder appendNewline() {
		if (text.length() > 0) {
			text += "\n";
		}
		return this;
	}

	public final String getText() {
		return text;
	}

}
