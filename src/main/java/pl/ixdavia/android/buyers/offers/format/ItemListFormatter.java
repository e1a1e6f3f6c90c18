/*
 * Produces the title followed by a label, a separator and the items joined with delimiter plus
 * separator. The title and the label are colored with the item_list_label color.
 */
package pl.ixdavia.android.buyers.offers.format;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.ixdavia.android.buyers.offers.StringIds;
import pl.ixdavia.android.buyers.offers.StringRes;

public final class ItemListFormatter {

	private final Resources resources;

	public ItemListFormatter(final Context context) {
		this.resources = context.getResources();
	}

	public final SpannableStringBuilder format(String title, List<String> items) {
		SpannableStringBuilder description = new SpannableStringBuilder(title);
		String itemList = joinItems(items);

		String existSection = resources.getString(StringRes.item_list_label);
		description.append(existSection).append(resources.getString(StringRes.separator)).append(itemList);
		// The span end covers the title and the label but not the separator or the items. For
		// example, a 3-character title and a 5-character label give a span of 0 to 8.
		int exists = title.length() + existSection.length();
		description.setSpan(new ForegroundColorSpan(resources
						.getColor(StringIds.item_list_label)), 0, exists,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return description;
	}

	/**
	 * Appends the delimiter after every item, then strips the last one with a pattern anchored at
	 * the end. An empty list returns an empty string.
	 */
	private String joinItems(List<String> items) {
		String delimeter = resources.getString(StringRes.item_list_delimiter) + resources.getString(StringRes.separator);
		StringBuilder builder = new StringBuilder();
		for (String item : items) {
			builder.append(item).append(delimeter);
		}
		String listString = builder.toString();
		// Strip the trailing delimiter
		Matcher matcher = Pattern.compile(delimeter + '$').matcher(listString);
		return matcher.replaceAll("");
	}

}
