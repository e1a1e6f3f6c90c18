/*
 * Plain holder for a comment row's four text views, filled by CommentViewBinder.createHolder.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.widget.TextView;

public final class CommentViewHolder {
    TextView roleLabel;
    TextView partnerLabel;
    TextView descriptionLabel;
    TextView dateLabel;
}
