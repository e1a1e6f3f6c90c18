/*
 * Sends taps on settings list rows to the matching action, looking up the row's setting in the
 * fragment's adapter by position. Taps on disabled rows are ignored. The two destructive actions
 * go through a confirmation dialog whose OK button carries a FactoryResetTask or a
 * ClearRecentOffersTask. The other actions open push settings, the store page, the about screen,
 * the rules page or the licences dialog.
 */
package pl.ixdavia.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cz.aukro.R;

import pl.ixdavia.AboutActivity;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.util.MarketOpener;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsFragment settingsFragment;

    ItemClickListener(final SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // Rows disabled through SettingsAdapter.setItemEnabled swallow the tap.
        if (settingsFragment.adapter.getItemAt(position).isEnabled()) {

            BaseSetting item = settingsFragment.adapter.getItemAt(position);
            switch (item.getAction()) {
            case FACTORY_RESET:
                Runnable factoryResetAction = new FactoryResetTask(settingsFragment);
                DialogHelper dialogHelper = new DialogHelper(settingsFragment.activity);
                // The reset task is handed over together with the OK label, while Cancel gets no
                // action, so cancelling leaves the data untouched.
                dialogHelper.showWithButtons(
                        settingsFragment.getString(R.string.factoryReset),
                        settingsFragment.getString(R.string.factoryResetConfirmation),
                        -1,
                        null,
                        R.string.bs_ok,
                        factoryResetAction,
                        R.string.cancel,
                        null);
                break;

            case RESET_RECENT_OFFERS:
                Runnable resetRecentAction = new ClearRecentOffersTask(settingsFragment);
                DialogHelper recentOffersDialogHelper = new DialogHelper(settingsFragment.activity);
                // Same dialog shape as the factory reset, with ClearRecentOffersTask paired with
                // OK.
                recentOffersDialogHelper.showWithButtons(
                        settingsFragment.getString(R.string.clearRecentOffers),
                        settingsFragment.getString(R.string.clearRecentOffersConfirmation),
                        -1,
                        null,
                        R.string.bs_ok,
                        resetRecentAction,
                        R.string.cancel,
                        null);
                break;

            case PUSH_MASTER_SWITCH:
                // Sends the user to login first when they are not logged in; see
                // SettingsFragment.openPushSettings.
                settingsFragment.openPushSettings();
                break;

            case RATE:
                new MarketOpener(settingsFragment.activity).openStorePage();
                break;

            case ABOUT:
                final StringBuilder builder = new StringBuilder();
                // The URI has a scheme and a host but an empty query. It only travels as the
                // intent's data to AboutActivity.
                builder.append("pl.ixdavia://about").append("?");
                final Intent intent = new Intent(settingsFragment.activity, AboutActivity.class);
                intent.setData(Uri.parse(builder.toString()));
                settingsFragment.activity.startActivity(intent);
                break;

            case RULES:
                // The rules address comes from a string resource and is opened by whatever app
                // handles ACTION_VIEW for it.
                Intent rulesIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settingsFragment.activity
                        .getString(R.string.rulesUrl)));
                settingsFragment.activity.startActivity(rulesIntent);
                break;

            case LICENSES:
                new LicencesDialog(settingsFragment.activity).showLicences();
                break;

            // Any other action does nothing on a row tap.
            default:
                break;
            }
        }
    }
}
