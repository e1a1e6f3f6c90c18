/*
 * Presenter with no behaviour, chosen by PresenterSelector when the Application lacks
 * @PresenterSupported, so the activity's lifecycle calls on it do nothing.
 */
package pl.ixdavia.android.common.base.module.activity;

public final class DefaultPresenter extends OverlayPresenter {

    public DefaultPresenter(OverlayArgs args) {
        super(args);
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

}
