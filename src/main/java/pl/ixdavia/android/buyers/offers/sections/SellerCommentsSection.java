/*
 * Shows the seller's feedback figures: positive percentage, number of positive comments and number
 * of negative comments, each in a tappable CommentsStatView. Values come only from onUserChanged,
 * and details updates are ignored. Click listeners are built with this section, whose listener
 * field holds the actions passed to setListener.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.buyers.offers.view.CommentsStatView;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;
import pl.ixdavia.api.model.UserFeedbacks;

public class SellerCommentsSection extends OfferSimpleSection {

    /**
     * Stays null until setListener is called.
     */
    SellerCommentsActions listener;
    private CommentsStatView positiveStat;
    private CommentsStatView positiveCountStat;
    private CommentsStatView negativeStat;

    public SellerCommentsSection(Context context) {
        this(context, null);
    }

    public SellerCommentsSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerCommentsSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, LayoutRes.SELLER_COMMENTS_SECTION, this);

        positiveStat = (CommentsStatView)findViewById(IdRes.POSITIVE_STAT);
        positiveCountStat = (CommentsStatView)findViewById(IdRes.POSITIVE_COUNT_STAT);
        negativeStat = (CommentsStatView)findViewById(IdRes.NEGATIVE_STAT);

        // One instance serves both positive views, so tapping either of them is handled the same
        // way.
        final PositiveCommentClickListener positiveListener = new PositiveCommentClickListener(this);
        positiveStat.setOnClickListener(positiveListener);
        positiveCountStat.setOnClickListener(positiveListener);
        negativeStat.setOnClickListener(new NegativeCommentClickListener(this));
    }

    public final void setListener(SellerCommentsActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
    }

    @Override
    public final void onUserChanged(User user) {
        final UserFeedbacks feedbacks = user.getFeedbacks();
        // The percentage goes through OfferUtils.formatPercent, while both counts are plain
        // decimal strings from String.valueOf.
        positiveStat.setValue(OfferUtils.formatPercent(feedbacks.getPositive().getPercent()));
        positiveCountStat.setValue(String.valueOf(feedbacks.getPositive().getAll()));
        negativeStat.setValue(String.valueOf(feedbacks.getNegative().getAll()));
    }
}
