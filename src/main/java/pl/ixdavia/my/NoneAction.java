/*
 * Action for the NONE page: showing and launching both do nothing, so the host stays as it is.
 */
package pl.ixdavia.my;

final class NoneAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        // nothing
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        // nothing
    }
}
