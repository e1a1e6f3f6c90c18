/*
 * Multiple-offers variant of the offers widget, inheriting all provider logic with multipleOffers
 * set to true and addressing login-triggered update intents to this class.
 */
package pl.ixdavia.appwidget;

import android.content.Context;
import android.content.Intent;

import pl.ixdavia.appwidget.utils.IntentFactory;

public class AppWidgetProviderMyAllegroMultipleOffers extends AppWidgetProviderMyAllegro {

    public AppWidgetProviderMyAllegroMultipleOffers() {
        super(true);
    }

    @Override
    protected final Intent createWidgetIntent(Context context, boolean login) {
        return IntentFactory.createUpdateIntent(context, AppWidgetProviderMyAllegroMultipleOffers.class, true);
    }

}
