/*
 * Opens the comments the user has received: showPage hands the host a UserCommentsFragment set to
 * CommentSource.RECEIVED, and launch opens the comments screen with that source.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.my.comments.UserCommentsFragment;
import pl.ixdavia.util.Navigator;

final class CommentsReceivedAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        UserCommentsFragment fragment = new UserCommentsFragment();
        fragment.setCommentSource(CommentSource.RECEIVED);
        MyAllegroPage.addFragment(page, fragment, "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openComments(page.getActivity(), CommentSource.RECEIVED);
    }
}
