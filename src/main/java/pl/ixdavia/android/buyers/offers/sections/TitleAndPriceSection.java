/*
 * Renders three text views, for name, price and time left, from each details update and starts an
 * OfferCountdownTimer for the offer's remaining time. The timer calls back into this section
 * through CountdownListener: onTick refreshes the time text, and onFinish is passed on to the
 * finish listener. A title click travels from TitleClickListener through onTitleClick to the
 * action listener. Either listener may be unset, and events are dropped until it is set.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.CountdownListener;
import pl.ixdavia.android.buyers.offers.OfferCountdownTimer;
import pl.ixdavia.android.buyers.offers.format.PriceTextFormatter;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.api.model.OfferDetails;

/**
 * The offer's name, its price (buy-now price, else the current bid) and the time left, counted
 * down each second. A click on the name goes to the action listener; the end of the countdown to
 * the finish listener.
 */
public class TitleAndPriceSection extends OfferSimpleSection implements CountdownListener {

    private final TextView titleView;
    private final TextView priceView;
    private final TextView timeView;
    private final PriceTextFormatter priceFormatter;
    /**
     * Each section owns one timer, and the constructor makes this section its listener.
     */
    private final OfferCountdownTimer timer = new OfferCountdownTimer();

    private TitleAndPriceActionListener actionListener;
    private CountdownFinishListener finishListener;

    public TitleAndPriceSection(Context context) {
        this(context, null);
    }

    public TitleAndPriceSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleAndPriceSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        priceFormatter = new PriceTextFormatter(context);
        titleView = new TextView(context);
        priceView = new TextView(context);
        timeView = new TextView(context);
        addView(titleView);
        addView(priceView);
        addView(timeView);
        // The click is routed through onTitleClick, so an action listener set later still receives
        // it.
        titleView.setOnClickListener(new TitleClickListener(this));
        timer.setListener(this);
    }

    public final void setActionListener(TitleAndPriceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setFinishListener(CountdownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        titleView.setText(details.getName());
        // If the offer has a buy-now price, that price is shown; otherwise the current bid is
        // shown, and zero when the offer has neither.
        final double price = OfferUtils.hasBuyNowPrice(details)
                ? OfferUtils.getBuyNowPriceOrZero(details) : OfferUtils.getBidPriceOrZero(details);
        priceView.setText(priceFormatter.formatPriceWithUnit(price));
        // The timer takes milliseconds, e.g. 90 seconds left starts it at 90,000.
        timer.start(details.getSecondsLeft() * 1000L);
    }

    /**
     * Shows the offer's new price, e.g. after a bid.
     */
    public final void setNameAndPrices(String offerId, double price, double originalPrice) {
        // Only the price text is updated; the name and the countdown stay as the last details
        // update left them.
        priceView.setText(priceFormatter.formatPriceWithUnit(price));
    }

    @Override
    public final void onTick(long remainingSeconds) {
        // Only whole hours are passed to the formatter, e.g. 7,199 seconds left gives 1.
        timeView.setText(OfferUtils.formatTimeLeft(getContext(), "", (int) (remainingSeconds / 3600)));
    }

    @Override
    public final void onFinish() {
        // Without a finish listener, the end of the countdown has no effect beyond the last tick.
        if (finishListener != null) {
            finishListener.onCountdownFinished();
        }
    }

    /**
     * Package-private, so it can be called from TitleClickListener, which this constructor
     * attaches to the title view.
     */
    void onTitleClick() {
        if (actionListener != null) {
            actionListener.onTitleClick();
        }
    }
}
