package pl.ixdavia.my;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.my.comments.UserCommentsFragment;
import pl.ixdavia.util.Navigator;

final class MyCommentsAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        // The shopping tab's "Comments received": the comments screen and its loaders read a
        // source, so both ways show the received comments.
        UserCommentsFragment fragment = new UserCommentsFragment();
        fragment.setCommentSource(CommentSource.RECEIVED);
        MyAllegroPage.addFragment(page, fragment, "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openComments(page.getActivity(), CommentSource.RECEIVED);
    }
}
