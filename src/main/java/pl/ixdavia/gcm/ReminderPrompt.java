/*
 * Conditional dialog offering to turn on push notifications. showDialog starts a dialog activity
 * in a new task and passes it a DialogBuilder whose first button runs EnableAction and whose
 * second runs DismissAction.
 */
package pl.ixdavia.gcm;

import android.content.Context;
import android.content.Intent;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.util.ConditionalDialog;

/**
 * Pokazuje message box z przypomnieniem o wlaczeniu powiadomien push.
 */
public final class ReminderPrompt extends ConditionalDialog {

    public ReminderPrompt(Context context) {
        super(context);
    }

    /**
     * Przypomnienie nie jest obecnie wyswietlane
     */
    @Override
    protected boolean shouldShowDialog() {
        // Returns false in every case; the registrar, preferences and config created here do not
        // affect the result.
        GcmRegistrar gcm = new GcmRegistrar(getContext());
        ReminderPreferences prefs = new ReminderPreferences(getContext());
        AppConfigs.getFeaturesConfig();
        return false;
    }

    @Override
    protected void showDialog() {
        //noinspection ConstantConditions
        Intent intent = new Intent(getContext(), AllegroDialog.class);
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(getContext().getString(R.string.pushNotificationsTurnOn));
        builder.setMessage(getContext().getString(R.string.gcmReminderDialogMessage));
        builder.setFirstButton(getContext().getString(R.string.enable), new EnableAction());
        builder.setSecondButton(getContext().getString(R.string.cancel), new DismissAction());
        intent.putExtra("builder", builder);
        // This flag is required when an activity is started from a context that is not an
        // activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
