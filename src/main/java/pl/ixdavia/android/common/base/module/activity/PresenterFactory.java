/*
 * Implemented by an Application annotated @PresenterSupported to build the overlay presenter from
 * the given args.
 */
package pl.ixdavia.android.common.base.module.activity;

public interface PresenterFactory {

    OverlayPresenter createPresenter(OverlayArgs args);

}
