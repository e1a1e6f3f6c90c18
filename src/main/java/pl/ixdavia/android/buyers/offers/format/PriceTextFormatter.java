package pl.ixdavia.android.buyers.offers.format;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.google.common.base.Preconditions;

import pl.ixdavia.android.buyers.offers.StringIds;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.StyleIds;
import pl.ixdavia.android.common.base.PriceFormatter;

/**
 * Formats prices with PriceFormatter's currency text and applies text-appearance and color spans.
 * formatPrice styles the whole price as a title. The other two methods append the separator and
 * the buy_now string, and apply the body style and the price_label color over different ranges.
 */
public final class PriceTextFormatter {

	private final Context context;

	public PriceTextFormatter(@NonNull final Context context) {
		// Fails at construction on a null context, not later when a span is built.
		this.context = Preconditions.checkNotNull(context);
	}

	public final CharSequence formatPrice(final Double price) {
		String text = PriceFormatter.formatWithCurrency(price);
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new TextAppearanceSpan(context, StyleIds.Base_TextAppearance_AppCompat_Title), 0, text
				.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public final CharSequence formatPriceWithUnit(final Double price) {
		// Reuses formatPrice, so the price keeps its title appearance.
		CharSequence formattedPrice = formatPrice(price);
		String priceUnit = context.getResources().getString(StringRes.buy_now);
		SpannableStringBuilder builder = new SpannableStringBuilder(formattedPrice)
				.append(context.getResources().getString(StringRes.separator)).append(priceUnit);
		// Both spans start at the price's length, so the body style and the color cover only the
		// separator and the unit. For an 8-character price, both run from 8 to the end.
		applyBodyStyle(builder, formattedPrice.length(), builder.length());
		applyColorSpan(builder, formattedPrice.length(), builder.length());

		return builder;
	}


	/**
	 * Starts from the plain price, with no title span. Unboxing a null price throws
	 * NullPointerException.
	 */
	public final CharSequence formatPriceWithLabel(final Double price) {
		String priceUnit = context.getResources().getString(StringRes.buy_now);
		SpannableStringBuilder builder = new SpannableStringBuilder()
				.append(PriceFormatter.formatWithCurrency(price.doubleValue()))
				.append(context.getResources().getString(StringRes.separator))
				.append(priceUnit);
		// The body style covers the whole text, while the color starts at length minus the unit's
		// length, so the price and the separator stay uncolored.
		applyBodyStyle(builder, 0, builder.length());
		applyColorSpan(builder, builder.length() - priceUnit.length(), builder.length());
		return builder;
	}


	/**
	 * Applies the AppCompat Body1 text appearance to the range [from, to).
	 */
	private void applyBodyStyle(final SpannableStringBuilder builder, final int from, final int to) {
		builder.setSpan(new TextAppearanceSpan(context, StyleIds.Base_TextAppearance_AppCompat_Body1),
				from,
				to,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Colors the range [from, to) with the price_label color.
	 */
	private void applyColorSpan(final SpannableStringBuilder builder, final int from, final int to) {
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(StringIds.price_label)), from, to,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

}
