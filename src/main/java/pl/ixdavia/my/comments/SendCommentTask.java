/*
 * Builds and submits a comment off the main thread. It reads the text, the checked comment type
 * and, for a seller, each area's stars and reason from the views. Any missing piece aborts with a
 * CommentException, which becomes an OK dialog. A valid input is sent with CommentMethod after the
 * progress dialog is posted, and CommentApiCallback handles the reply.
 */
package pl.ixdavia.my.comments;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import cz.aukro.R;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.input.CommentInput;
import pl.ixdavia.api.input.SellRating;
import pl.ixdavia.api.method.CommentMethod;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.RatingArea;

final class SendCommentTask implements Runnable {
    final GiveCommentController controller;

    SendCommentTask(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        CommentInput commentInput;
        try {
            commentInput = new CommentInput();
            commentInput.setOfferId(this.controller.offerId);
            commentInput.setUserId(this.controller.userId);
            String comment = this.controller.commentText.getText().toString();
            // Empty text skips all other checks and reaches the final throw asking for comment
            // text.
            if (comment.length() > 0) {
                commentInput.setText(comment);
                int reasonIdx = GiveCommentController.getCheckedReasonIndex(this.controller.commentGroup);
                if (reasonIdx == -1) {
                    throw new CommentException(this.controller.activity.getString(R.string.commTypeNotSetTitle), this.controller.activity.getString(R.string.commTypeNotSet));
                }
                // The checked button's 1-based position in commentGroup is looked up as a
                // CommentType API value, so the button order must match those values; for example,
                // the second button maps to value 2.
                commentInput.setType(String.valueOf(CommentType.fromApiValue(reasonIdx).getApiValue()));
                if (this.controller.receiverType == CommentReceiverType.SELLER) {
                    int areaReasonIdx;
                    int i;
                    // Area i's star bar is read from child i + 1 of ratingLayout and paired with
                    // the form's i-th area, so the views and the form must be in the same order.
                    List<RatingArea> areas = this.controller.commentForm.getRatingAreas();
                    int count = areas.size();
                    SellRating[] rating = new SellRating[count];
                    for (i = 0; i < count; i++) {
                        RatingBar ratingBar = (RatingBar) ((ViewGroup) ((LinearLayout) this.controller.rootView.findViewById(R.id.ratingLayout)).getChildAt(i + 1)).getChildAt(1);
                        // Stars are truncated to an int; for example, 3.5 becomes 3, and anything
                        // below 1 counts as unrated.
                        int areaRating = (int) ratingBar.getRating();
                        if (areaRating > 0) {
                            rating[i] = new SellRating(i + 1, areaRating);
                            // Below 5 stars a reason must be checked in that area's group. At 5
                            // stars only the position and the stars are sent.
                            if (areaRating < 5) {
                                areaReasonIdx = 0;
                                // Only the first four areas read their reason group. For a fifth
                                // or later area areaReasonIdx stays 0, so no reason is required
                                // there.
                                switch (i) {
                                    case 0:
                                        areaReasonIdx = GiveCommentController.getCheckedReasonIndex(this.controller.getAreaGroup(i));
                                        break;
                                    case 1:
                                        areaReasonIdx = GiveCommentController.getCheckedReasonIndex(this.controller.getAreaGroup(i));
                                        break;
                                    case 2:
                                        areaReasonIdx = GiveCommentController.getCheckedReasonIndex(this.controller.getAreaGroup(i));
                                        break;
                                    case 3:
                                        areaReasonIdx = GiveCommentController.getCheckedReasonIndex(this.controller.getAreaGroup(i));
                                        break;
                                }
                                if (areaReasonIdx == -1) {
                                    throw new CommentException(this.controller.activity.getString(R.string.reasonNotSelected), this.controller.activity.getString(R.string.selectAllReasons));
                                }
                                // The checked reason's index only serves the -1 check; the third
                                // value sent is the area's id.
                                rating[i] = new SellRating(i + 1, areaRating, areas.get(i).getId());
                            } else {
                                rating[i] = new SellRating(i + 1, areaRating);
                            }
                        } else {
                            // Zero stars in any area aborts the whole send, even if earlier areas
                            // were complete.
                            throw new CommentException(this.controller.activity.getString(R.string.starsNotSelected), this.controller.activity.getString(R.string.rateAllRegions));
                        }
                    }
                    commentInput.setSellerRating(Arrays.asList(rating));
                }
                CommentMethod feedbackMethod = new CommentMethod();
                feedbackMethod.setInput(commentInput);
                feedbackMethod.setCallback(new CommentApiCallback(this.controller, commentInput));
                // Posting the progress task before execute keeps it ahead of any
                // DismissProgressTask that the callback later posts to the same handler.
                this.controller.handler.post(new ShowProgressTask(this.controller));
                this.controller.apiClient.execute(feedbackMethod);
                return;
            }
            throw new CommentException(this.controller.activity.getString(R.string.noComment), this.controller.activity.getString(R.string.enterCommentText));
        } catch (CommentException e) {
            new DialogHelper(this.controller.activity, this.controller.handler).showOkDialog(e.getTitle(), e.getReason());
            // Dismisses a progress dialog only if one is still showing; on a validation failure
            // none has been posted by this run.
            this.controller.hideProgress();
        }
    }
}
