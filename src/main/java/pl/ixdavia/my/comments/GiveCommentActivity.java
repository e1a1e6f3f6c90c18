/*
 * Overlay screen for giving a comment: it reads offer and recipient from a giveComment URI, hosts
 * a GiveCommentFragment, and closes with RESULT_OK once the fragment reports that a comment was
 * given.
 */
package pl.ixdavia.my.comments;

import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.api.model.CommentType;

public class GiveCommentActivity extends BaseOverlayActivity implements
        CommentResultListener {

    @Override
    protected void loadInitialState() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        // Intents with any other authority leave the screen without a fragment.
        if (!"giveComment".equals(uri.getAuthority())) {
            return;
        }
        GiveCommentFragment fragment = new GiveCommentFragment();
        fragment.setOfferId(uri.getQueryParameter("oid"));
        fragment.setOfferName(intent.getStringExtra("offerName"));
        // The commentReceiverType parameter must be present and numeric, since Integer.parseInt
        // throws otherwise; offerName comes from an intent extra, not from the URI.
        fragment.setReceiverType(CommentReceiverType.fromApiValue(Integer.parseInt(uri
                .getQueryParameter("commentReceiverType"))));
        fragment.setRecipientId(uri.getQueryParameter("recipientId"));
        replaceFragment(fragment);
    }

    @Override
    public void onCommentGiven(CommentType commentType) {
        // RESULT_OK lets a caller that started this activity for a result refresh its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getSource() {
        return "/GiveComment";
    }

}
