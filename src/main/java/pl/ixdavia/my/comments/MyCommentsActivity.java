/*
 * Overlay screen listing the user's comments. It accepts only a showComments URI whose
 * commentSource parameter names a CommentSource constant, and hosts a UserCommentsFragment for
 * that source.
 */
package pl.ixdavia.my.comments;

import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.input.CommentSource;

public class MyCommentsActivity extends BaseOverlayActivity {

    @Override
    protected void loadInitialState() {
        // Without intent data, or with another authority, no fragment is added.
        if (getIntent() == null || getIntent().getData() == null) {
            return;
        }
        Uri uri = getIntent().getData();
        if (!"showComments".equals(uri.getAuthority())) {
            return;
        }
        // The parameter must match a CommentSource constant name exactly. Otherwise nothing is
        // shown.
        CommentSource commentSource;
        try {
            commentSource = CommentSource.valueOf(uri.getQueryParameter("commentSource"));
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        UserCommentsFragment commentsFragment = new UserCommentsFragment();
        commentsFragment.setCommentSource(commentSource);
        replaceFragment(commentsFragment);
    }

    @Override
    protected String getSource() {
        return "/MyComments";
    }

}
