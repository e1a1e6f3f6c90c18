/*
 * Builds the bids summary for an offer as styled text. For an auction this is either the no_bids
 * string or a highlighted count with its persons word, followed by the bidding word. A buy-now
 * offer with bids also gets the bought word, the sold quantity and a unit word. Any other offer
 * yields an empty string. buildCountText and applyHighlight produce the highlighted part in both
 * branches.
 */
package pl.ixdavia.android.buyers.offers.format;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import pl.ixdavia.android.buyers.offers.ColorIds;
import pl.ixdavia.android.buyers.offers.StringIds;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Quantities;

public final class BidsTextFormatter {

	private final Resources resources;

	public BidsTextFormatter(final Context context) {
		this.resources = context.getResources();
	}


	public final CharSequence getBidsText(final OfferDetails details) {
		CharSequence bidsText = "";
		// The auction check comes first, so an offer that is both an auction and buy-now gets the
		// auction text.
		if (details.isAuction()) {
			int bidsCount = details.getOfferBids().getCount();
			if (bidsCount == 0) {
				bidsText = resources.getString(StringRes.no_bids);
			} else {
				SpannableStringBuilder builder = buildCountText(bidsCount);
				bidsText = builder;
				// The highlight is applied before anything is appended. Its exclusive flags keep
				// it from spreading, so for 3 bids only "3", the separator and the persons plural
				// are colored, not the bidding word.
				applyHighlight(builder, 0, builder.length());

				builder.append(resources.getString(StringRes.separator)).append(resources.getQuantityString(ColorIds.bidding, bidsCount));
			}
		} else if (details.isBuyNow() && details.getOfferBids().getCount() > 0) {
			Quantities quantities = details.getQuantities();
			int bidsCount = details.getOfferBids().getCount();

			SpannableStringBuilder builder = buildCountText(bidsCount);
			applyHighlight(builder, 0, builder.length());

			builder.append(resources.getString(StringRes.separator)).append(resources.getQuantityString(ColorIds.bought, bidsCount)).append(resources.getString(StringRes.separator)).append(
					Integer.toString(quantities.getSold())).append(resources.getString(StringRes.separator));

			String soldText;
			// The plural form follows the sold count. Any type other than SET or PAIR falls back
			// to the items plurals.
			switch (quantities.getType()) {
				case SET:
					soldText = resources.getQuantityString(ColorIds.sets, quantities.getSold());
					break;
				case PAIR:
					soldText = resources.getQuantityString(ColorIds.pairs, quantities.getSold());
					break;
				default:
					soldText = resources.getQuantityString(ColorIds.items, quantities.getSold());
			}
			builder.append(soldText);
			bidsText = builder;
		}
		return bidsText;
	}

	/**
	 * Gives the count, the separator, and the persons plural form matching that count.
	 */
	private SpannableStringBuilder buildCountText(int bidsCount) {
		return new SpannableStringBuilder().append(Integer.toString(bidsCount)).append(resources.getString(StringRes.separator)).append(
				resources.getQuantityString(ColorIds.persons, bidsCount));
	}

	/**
	 * Colors the text from the start up to `to` with bids_highlight.
	 */
	private void applyHighlight(SpannableStringBuilder builder, int from, int to) {
		builder.setSpan(new ForegroundColorSpan(
						resources.getColor(
								StringIds.bids_highlight)), 0, to,
				Spannable
						.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


}
