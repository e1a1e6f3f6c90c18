/*
 * Lists offer attributes, one text row each, inside the content animator supplied by OfferSection.
 * Each details update rebuilds the rows from scratch and switches the animator between its empty
 * page and the list page.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.format.ItemListFormatter;
import pl.ixdavia.api.model.Attribute;
import pl.ixdavia.api.model.OfferDetails;

public class ParametersSection extends OfferSection {

	private LinearLayout attributesContainer;

	public ParametersSection(Context context) {
		this(context, null);
	}

	public ParametersSection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParametersSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // Inflated into contentAnimator rather than into this section, so the container becomes
        // part of the animator's pages. findViewById still reaches it as a descendant.
        inflate(getContext(), LayoutRes.PARAMETERS_SECTION, contentAnimator);
		attributesContainer = (LinearLayout)findViewById(IdRes.ATTRIBUTES_CONTAINER);
	}

	@Override
	public final void onDetailsChanged(OfferDetails details) {
        // An empty attribute list shows page 1. Otherwise the old rows are removed first, so
        // repeated updates do not pile up duplicates.
        if (details.getAttributes().size() > 0) {
            if (attributesContainer.getChildCount() > 0) {
                attributesContainer.removeAllViews();
            }

            for (Attribute attribute : details.getAttributes()) {
                final LinearLayout parent = attributesContainer;
                final ItemListFormatter f = new ItemListFormatter(getContext());
                // attachToRoot is false, so the row takes layout params from the container but is
                // only attached by the addView call below.
                final TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(LayoutRes.ATTRIBUTE_ITEM, attributesContainer, false);
                // The formatter joins the attribute name and its list of values into a single row
                // text.
                tv.setText(f.format(attribute.getName(), attribute.getValues()));
                parent.addView(tv);
            }
            // Page 2 holds the filled list, and page 1 is the one used for no attributes.
            setDisplayedChild(2);
        } else {
            setDisplayedChild(1);
        }
	}
}
