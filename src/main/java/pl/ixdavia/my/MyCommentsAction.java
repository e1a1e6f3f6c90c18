package pl.ixdavia.my;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.my.comments.UserCommentsFragment;
import pl.ixdavia.util.Navigator;

final class MyCommentsAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        // No comment source is set here. Launch likewise passes null, unlike the received and
        // given pages.
        MyAllegroPage.addFragment(page, new UserCommentsFragment(), "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openComments(page.getActivity(), (CommentSource) null);
    }
}
