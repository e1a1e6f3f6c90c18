/*
 * Inflates a bar holding a buy button and a buy-now button, and sets their visibility, enabled
 * state and labels from an OfferDetails in updateButtons. Each call to updateButtons also slides
 * the bar into place. Clicks go through FirstButtonListener (buy) and SecondButtonListener (buy
 * now) to the ButtonBarListener given to setListener, so setListener must be called before either
 * button is clicked. LineBreakLayoutListener watches the buy-now button's layout and must be
 * removed with release. The enabled flags of both buttons survive instance-state saving through
 * SavedButtonState.
 */
package pl.ixdavia.android.buyers.offers.buttonbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pl.ixdavia.android.buyers.offers.DimenRes;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.OfferDetails;

public class ButtonBarLayout extends LinearLayout {

	/**
	 * Pixel distance read from the button_bar_translation dimension; used as the starting
	 * translationY of the slide-in animation.
	 */
	private final int translationOffset;

	private Button buyButton;

	private Button buyNowButton;

	/**
	 * Package-private so the two click listener classes can read it at click time; replacing it
	 * affects only later clicks.
	 */
	ButtonBarListener listener;

	/**
	 * Kept so that release can unregister the same instance that the constructor registered.
	 */
	private LineBreakLayoutListener textLineListener;

	public ButtonBarLayout(final Context context) {
		this(context, null);
	}

	public ButtonBarLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ButtonBarLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflation must come before the findViewById calls, because the buttons only exist once
		// button_bar is attached to this layout.
		inflate(context, LayoutRes.button_bar, this);

		Resources resources = context.getResources();
		translationOffset = resources.getDimensionPixelOffset(DimenRes.button_bar_translation);

		buyButton = (Button) findViewById(IdRes.buy_button);
		buyButton.setOnClickListener(new FirstButtonListener(this));

		buyNowButton = (Button) findViewById(IdRes.buy_now_button);
		buyNowButton.setOnClickListener(new SecondButtonListener(this));
		textLineListener = new LineBreakLayoutListener(buyNowButton);
		// Registered on the tree observer, so the wrap check runs after every layout pass,
		// including the one after updateButtons changes the label.
		buyNowButton.getViewTreeObserver().addOnGlobalLayoutListener(textLineListener);
	}

	/**
	 * Runs the full constructor, then points the fields at the given buttons, so the methods below
	 * act on them. The click and layout listeners stay attached to the inflated buttons.
	 */
	ButtonBarLayout(final Context context, final Button buyButton, final Button buyNowButton) {
		this(context);
		this.buyButton = buyButton;
		this.buyNowButton = buyNowButton;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		SavedButtonState ss = new SavedButtonState(superState);
		// Only the enabled flags are saved; visibility and labels are rebuilt by the next
		// updateButtons call.
		ss.buyNowEnabled = buyNowButton.isEnabled();
		ss.buyEnabled = buyButton.isEnabled();
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		// Expects the SavedButtonState produced by onSaveInstanceState; the parent state is
		// unwrapped and passed on after the flags are applied.
		SavedButtonState ss = (SavedButtonState) state;

		buyNowButton.setEnabled(ss.buyNowEnabled);
		buyButton.setEnabled(ss.buyEnabled);
		super.onRestoreInstanceState(ss.getSuperState());
	}

	public final void setListener(final ButtonBarListener listener) {
		this.listener = listener;
	}

	public final void updateButtons(final OfferDetails details) {
		Button buyNowButton = this.buyNowButton;
		if (OfferUtils.hasBuyNowPrice(details)) {
			buyNowButton.setVisibility(VISIBLE);
			// The " | " separator is what LineBreakLayoutListener replaces with a newline when
			// this label wraps onto more than one line.
			String text = getContext().getString(StringRes.buy_now) + " | "
					+ PriceFormatter.formatWithCurrency(details.getPrices().getBuyNowPrice().doubleValue());
			buyNowButton.setText(text);
			// Shown but disabled when OfferUtils reports the offer as closed for its seller.
			buyNowButton.setEnabled(!OfferUtils.isOfferClosed(details, details.getSeller()));
		} else {
			buyNowButton.setVisibility(GONE);
		}

		Button buyButton = this.buyButton;
		// The buy button appears only when the bid price differs from the buy-now price, so an
		// offer can show one button, both, or none.
		if (OfferUtils.hasBidPriceDifferentFromBuyNow(details)) {
			buyButton.setVisibility(VISIBLE);
			buyButton.setEnabled(!OfferUtils.isOfferClosed(details, details.getSeller()));
		} else {
			buyButton.setVisibility(View.GONE);
		}

		// Animates translationY from translationOffset to 0 over 500 ms on every call. For
		// example, with an offset of 48 px the bar starts 48 px below its resting place and eases
		// up to it.
		ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(this, TRANSLATION_Y.getName(), translationOffset, 0);
		translationAnimation.setInterpolator(new FastOutSlowInInterpolator());
		translationAnimation.setDuration(500);
		translationAnimation.start();
	}

	/**
	 * Leaves visibility alone; a later updateButtons re-enables each visible button unless the
	 * offer is closed.
	 */
	public final void disableButtons() {
		buyNowButton.setEnabled(false);
		buyButton.setEnabled(false);
	}

	public final void release() {
		// API 16 and later use removeOnGlobalLayoutListener; older versions only have the
		// removeGlobalOnLayoutListener name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			buyNowButton.getViewTreeObserver().removeOnGlobalLayoutListener(textLineListener);
		} else {
			buyNowButton.getViewTreeObserver().removeGlobalOnLayoutListener(textLineListener);
		}
	}

	static class SavedButtonState extends BaseSavedState {


		boolean buyNowEnabled;
		boolean buyEnabled;

		SavedButtonState(final Parcelable superState) {
			super(superState);
		}

		private SavedButtonState(final Parcel in) {
			super(in);
			// Must be read in the same order as writeToParcel writes: buy-now first, then buy. 1
			// means enabled, and any other value reads as false.
			buyNowEnabled = in.readInt() == 1;
			buyEnabled = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(final Parcel out, final int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(buyNowEnabled ? 1 : 0);
			out.writeInt(buyEnabled ? 1 : 0);
		}

		/**
		 * Parcelable needs a static CREATOR so the framework can rebuild this state from a Parcel.
		 */
		public static final Parcelable.Creator<SavedButtonState> CREATOR = new SavedButtonStateCreator();

		static final class SavedButtonStateCreator implements Parcelable.Creator<SavedButtonState> {
			@Override
			public final SavedButtonState createFromParcel(final Parcel in) {
				return new SavedButtonState(in);
			}

			@Override
			public final SavedButtonState[] newArray(final int size) {
				return new SavedButtonState[size];
			}
		}

	}

}
