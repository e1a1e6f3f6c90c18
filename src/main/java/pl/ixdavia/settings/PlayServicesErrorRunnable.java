/*
 * Shows the Play Services error dialog on the presenter's activity, using the
 * notifications-specific message. RegistrationCallback.handle posts this through the presenter's
 * handler when registration reports a ServicesException.
 */
package pl.ixdavia.settings;

import cz.aukro.R;

import pl.ixdavia.util.PlayServicesHelper;
import pl.ixdavia.util.ServicesException;

final class PlayServicesErrorRunnable implements Runnable {

    final PushSettingsPresenter presenter;

    final ServicesException error;

    PlayServicesErrorRunnable(PushSettingsPresenter presenter, ServicesException error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        new PlayServicesHelper().showError(error,
                presenter.activity, R.string.notificationsPlayServicesError,
                false
        );
    }
}
