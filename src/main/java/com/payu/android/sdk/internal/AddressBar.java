/*
 * Shows a page address bar: a padlock icon and the address text sit in a white RelativeLayout,
 * with a gradient strip stacked beneath it. setAddress and setAddressVerified both set the
 * verified flag and then refresh the icon and the text, so that one flag decides which padlock is
 * loaded and how the URL scheme is styled. setAddress derives the flag from an "https" prefix, and
 * setAddressVerified overrides it until the address next changes.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public final class AddressBar extends LinearLayout {
	/**
	 * Given to the text view so the RelativeLayout rules can refer to it as an anchor.
	 */
	private static final int ADDRESS_TEXT_VIEW_ID = 15728709;

	private final StaticContentUrlBuilder assetResolver;
	private TextView addressView;
	private String address;
	private ImageView lockIcon;
	private final Picasso picasso;
	private final DefaultStyleProvider style;
	private boolean verified;
	private final RelativeLayout container;

	public AddressBar(Context context, Picasso picasso,
					  StaticContentUrlBuilder assetResolver, DefaultStyleProvider style) {
		super(context);
		verified = true;
		this.picasso = picasso;
		this.assetResolver = assetResolver;
		this.style = style;
		addressView = new AddressTextView(context);
		addressView.setId(ADDRESS_TEXT_VIEW_ID);
		lockIcon = new ImageView(context);
		container = new RelativeLayout(context);
		container.setBackgroundColor(Color.WHITE);
		setOrientation(LinearLayout.VERTICAL);
		int hp = LayoutDimension.MARGIN_MEDIUM_PLUS.getPx(context);
		int vp = LayoutDimension.MARGIN_SMALL_PLUS.getPx(context);
		container.setPadding(hp, vp, hp, vp);

		int imageSize = LayoutDimension.PADLOCK_SIZE.getPx(getContext());
		LayoutBuilder layoutBuilder = new LayoutBuilder(context, container);
		layoutBuilder.view(lockIcon, imageSize, imageSize)
				.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
				.addRule(RelativeLayout.CENTER_VERTICAL)
				.add()
				.view(addressView, -2, -2)
				.leftMargin(LayoutDimension.MARGIN_MEDIUM)
				.alignToAnchor(RelativeLayout.RIGHT_OF)
				.addRule(RelativeLayout.CENTER_VERTICAL)
				.add();

		setMinimumHeight(LayoutDimension.ADDRESS_BAR_MIN_HEIGHT.getPx(context));

		// Runs before any address is set, so updateText sees a null address and has to treat it as
		// empty.
		setAddressVerified(true);
		addView(container);
		// Width -1 (MATCH_PARENT) spans the bar, and the vertical orientation puts the gradient
		// below the container.
		addView(new GradientView(getContext()), -1, LayoutDimension.ADDRESS_BAR_GRADIENT_HEIGHT.getPx(context));
	}

	public final void setAddress(String address) {
		// Passing the current address again does nothing, so a flag set by setAddressVerified
		// lasts until the address really changes.
		if (!address.equals(this.address)) {
			this.address = address;
			verified = address.startsWith("https");
			updateIcon();
			updateText();
		}
	}

	public final void setAddressVerified(boolean verified) {
		this.verified = verified;
		updateIcon();
		updateText();
	}

	private void updateText() {
		TextView textView = addressView;
		String address = com.google.common.base.Strings.nullToEmpty(this.address);
		boolean isVerified = verified;
		SpannableString spannable = SpannableString.valueOf(address);
		if (address.contains("http")) {
			int begin = address.startsWith("https") ? address.indexOf("https") : address.indexOf
					("http");
			int end = begin + (address.startsWith("https") ? 5 : 4);
			int color = isVerified ? 0xFFA6C307 : 0xFFEA5735;
			spannable.setSpan(new ForegroundColorSpan(color), begin, end, 0);
			// An unverified scheme also gets a strikethrough on top of its color.
			if (!isVerified) {
				spannable.setSpan(new StrikethroughSpan(), begin, end, 0);
			}
		}

		textView.setText(spannable);
	}

	private void updateIcon() {
		// Picasso loads the padlock asynchronously from the static-content URL built for the
		// chosen icon path.
		picasso.load(assetResolver.buildStaticUrl((verified ? IconResource.PADLOCK_SAFE
				: IconResource.PADLOCK_UNSAFE).getPath())).into(lockIcon);
	}
}
