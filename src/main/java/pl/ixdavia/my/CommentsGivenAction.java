/*
 * Opens the comments the user has given: showPage hands the host a UserCommentsFragment set to
 * CommentSource.GIVEN, and launch opens the comments screen through Navigator with the same
 * source.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.my.comments.UserCommentsFragment;
import pl.ixdavia.util.Navigator;

final class CommentsGivenAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        UserCommentsFragment fragment = new UserCommentsFragment();
        fragment.setCommentSource(CommentSource.GIVEN);
        MyAllegroPage.addFragment(page, fragment, "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openComments(page.getActivity(), CommentSource.GIVEN);
    }
}
