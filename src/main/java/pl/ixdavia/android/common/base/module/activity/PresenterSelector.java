/*
 * Picks the overlay presenter once, at construction. If the Application class carries
 * @PresenterSupported, the application itself is cast to PresenterFactory and asked to create the
 * presenter; otherwise a DefaultPresenter is used. An annotated application that does not
 * implement PresenterFactory fails with ClassCastException.
 */
package pl.ixdavia.android.common.base.module.activity;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

public final class PresenterSelector {

    private OverlayPresenter presenter;

    public PresenterSelector(OverlayArgs args) {
        final AppCompatActivity activity = args.getActivity();
        final Application application = activity.getApplication();
        final Class<? extends Application> applicationClass = application.getClass();
        if (applicationClass.isAnnotationPresent(PresenterSupported.class)) {
            final PresenterFactory factory = (PresenterFactory) application;
            presenter = factory.createPresenter(args);
        } else {
            presenter = new DefaultPresenter(args);
        }
    }

    public final OverlayPresenter getPresenter() {
        return presenter;
    }

}
