/*
 * Fills a comment row's views from a Comment. The role label comes from the receiver type and
 * comment source, the description's colour and strike-through come from whether the comment is
 * cancelled, and the partner and creation date are shown as text. createHolder looks up the four
 * views once per row view, and each adapter keeps one binder and calls bind for each visible row.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.ColorRes;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.Comment;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.api.model.CommentType;

public final class CommentViewBinder {
    private final Context context;
    private final CommentSource commentSource;
    private final DateFormatter dateFormatter;

    public CommentViewBinder(final Context context, final CommentSource commentSource) {
        this.context = context;
        this.commentSource = commentSource;
        this.dateFormatter = new DateFormatter();
    }

    public final void bind(final CommentViewHolder holder, final Comment comment) {
        // A null comment leaves every view as it was.
        if (comment != null) {
            TextView roleLabel = holder.roleLabel;
            final CommentReceiverType receiverType = comment.getReceiverType();
            // With the RECEIVED source, a SELLER receiver shows BUYER_SELECTS_SELLER and a BUYER
            // receiver shows BUYER; the GIVEN source swaps the two. Any other receiver type or
            // source leaves the role text unchanged.
            if (receiverType == CommentReceiverType.SELLER) {
                if (commentSource == CommentSource.RECEIVED) {
                    roleLabel.setText(context.getString(StringRes.BUYER_SELECTS_SELLER));
                } else if (commentSource == CommentSource.GIVEN) {
                    roleLabel.setText(context.getString(StringRes.BUYER));
                }
            } else if (receiverType == CommentReceiverType.BUYER) {
                if (commentSource == CommentSource.RECEIVED) {
                    roleLabel.setText(context.getString(StringRes.BUYER));
                } else if (commentSource == CommentSource.GIVEN) {
                    roleLabel.setText(context.getString(StringRes.BUYER_SELECTS_SELLER));
                }
            }

            final TextView descriptionLabel = holder.descriptionLabel;
            // A comment counts as cancelled when its type is CANCELLED or it has a cancelled time.
            if (comment.getType() != CommentType.CANCELLED
                    && comment.getCancelledTime() == null) {
                descriptionLabel.setTextColor(context.getResources().getColor(ColorRes.light));
                // setPaintFlags replaces all flags, so setting anti-aliasing alone also removes a
                // strike-through left over from a cancelled comment on a reused row.
                descriptionLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                descriptionLabel.setTextColor(context.getResources().getColor(ColorRes.gray));
                descriptionLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // A partner with login "buyer1" and rating 12 shows as "buyer1 (12)".
            holder.partnerLabel.setText(String.format("%s (%d)", comment.getPartner().getLogin(),
                    comment.getPartner().getRating()));
            holder.descriptionLabel.setText(comment.getDescription());
            holder.dateLabel.setText(dateFormatter.formatDate(comment.getCreatedTime()));
        }
    }

    protected final CommentViewHolder createHolder(final View view) {
        CommentViewHolder holder = new CommentViewHolder();
        holder.roleLabel = (TextView) view.findViewById(IdRes.USER_COMMENT_ROLE);
        holder.partnerLabel = (TextView) view.findViewById(IdRes.USER_COMMENT_PARTNER);
        holder.descriptionLabel = (TextView) view.findViewById(IdRes.USER_COMMENT_DESCRIPTION);
        holder.dateLabel = (TextView) view.findViewById(IdRes.USER_COMMENT_DATE);
        return holder;
    }
}
