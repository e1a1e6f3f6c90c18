/*
 * Asks the settings view to refresh; the registration and unregistration callbacks post it after
 * their result arrives.
 */
package pl.ixdavia.settings;

final class RefreshRunnable implements Runnable {

    final PushSettingsPresenter presenter;

    RefreshRunnable(PushSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.settingsView.refresh();
    }
}
