/*
 * Overlay screen listing comments the user still has to give. Picking one opens
 * GiveCommentActivity for a result, and a successful comment reloads the list. onFragmentReady
 * updates the fragment reference, so it points at the live fragment after recreation.
 */
package pl.ixdavia.my.comments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.model.WaitingComment;
import pl.ixdavia.my.WaitingCommentListener;

public class WaitingFeedbacksActivity extends BaseOverlayActivity implements WaitingCommentListener {

    private WaitingFeedbacksFragment feedbackFragment;

    @Override
    protected void loadInitialState() {
        feedbackFragment = new WaitingFeedbacksFragment();
        replaceFragment(feedbackFragment);
    }

    @Override
    protected void onFragmentReady(Fragment fragment) {
        super.onFragmentReady(fragment);
        this.feedbackFragment = (WaitingFeedbacksFragment) fragment;
    }

    @Override
    public void onWaitingCommentSelected(WaitingComment waitingComment) {
        StringBuilder uri = new StringBuilder();
        // The URI carries the giveComment authority and the oid, commentReceiverType and
        // recipientId parameters that GiveCommentActivity reads; the receiver type is sent as its
        // numeric API value.
        uri.append("pl.ixdavia://giveComment")
                .append("?oid")
                .append("=").append(waitingComment.getOfferId())
                .append("&commentReceiverType")
                .append("=").append(waitingComment.getCommentReceiverType().getApiValue())
                .append("&recipientId")
                .append("=").append(waitingComment.getUserId());

        Intent intent = new Intent(this, GiveCommentActivity.class)
                .setData(Uri.parse(uri.toString()));
        // Request code 2 is matched again in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GiveCommentActivity sets RESULT_OK only once a comment is given; leaving it any other
        // way keeps the list as it was.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            feedbackFragment.reload();
        }
    }

    @Override
    protected String getSource() {
        return "/WaitingFeedbacks";
    }
}
