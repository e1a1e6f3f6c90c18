/*
 * ConditionalDialog that shows the what's-new message, at most once per stored flag, by starting a
 * dialog activity with a DialogBuilder extra.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.content.Intent;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;

public final class WhatsNewDialog extends ConditionalDialog {

    public WhatsNewDialog(Context context) {
        super(context);
    }

    @Override
    protected final boolean shouldShowDialog() {
        // The order matters. consumeShowWhatsNew clears the stored flag as a side effect, so it
        // runs only when the config allows the dialog. It also runs before the content check, so
        // empty content still uses up the flag.
        return new WhatsNewConfig().isWhatsNewEnabled(getContext()) &&
                new WhatsNewPreferences(getContext()).consumeShowWhatsNew() &&
                !getContext().getString(R.string.whatsNewContent).isEmpty();
    }

    @Override
    protected final void showDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(getContext().getResources().getString(R.string.whatsNewTitle));
        builder.setMessage(getContext().getResources().getString(R.string.whatsNewContent));
        // The close button gets a null listener.
        builder.setFirstButton(getContext().getResources().getString(R.string.close), null);

        Intent intent = new Intent(getContext(), AllegroDialog.class);
        intent.putExtra("builder", builder);
        // getContext returns the application context, which needs NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getContext().startActivity(intent);
    }
}
