/*
 * Builds the options menu for the strong authorization screen: a single manual confirmation item
 * with id 5, which StrongAuthorizationActivity checks for. Its icon is fetched asynchronously
 * through Picasso from the static content URL and scaled to action bar icon height.
 */
package com.payu.android.sdk.payment.ui;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;

import com.payu.android.sdk.internal.AspectRatioTransformation;
import com.payu.android.sdk.internal.IconResource;
import com.payu.android.sdk.internal.LayoutDimension;
import com.payu.android.sdk.internal.MenuIconTarget;
import com.payu.android.sdk.internal.StaticContentUrlBuilder;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.internal.translation.TranslationKey;
import com.squareup.picasso.Picasso;

public class StrongAuthorizationMenuCreator {

    private final Translation translation = TranslationFactory.getInstance();
    private final Picasso picasso;
    private final Resources resources;
    private final StaticContentUrlBuilder urlBuilder;

    /**
     * Kept in a field because Picasso holds targets only weakly; without this reference the target
     * could be collected before the icon arrives.
     */
    private MenuIconTarget menuItemTarget;

    public StrongAuthorizationMenuCreator(Picasso picasso, Resources resources, StaticContentUrlBuilder urlBuilder) {
        this.picasso = picasso;
        this.resources = resources;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Returns true so the menu is shown; the icon appears later, once Picasso delivers it to the
     * target.
     */
    public boolean createOptionsMenu(Menu menu) {
        MenuItem menuItem = addMenuItem(menu);

        menuItemTarget = new MenuIconTarget(menuItem, resources);
        picasso
                .load(urlBuilder.buildStaticUrl(IconResource.IC_CHECK_TOOLBAR.getPath()))
                .transform(new AspectRatioTransformation(resources, LayoutDimension.LOLLIPOP_ACTION_BAR_ICON_HEIGHT))
                .into(menuItemTarget);
        return true;
    }

    private MenuItem addMenuItem(Menu menu) {
        // 5 is the id of the manual confirmation menu item
        return menu.add(Menu.NONE, 5, Menu.NONE,
                translation.translate(TranslationKey.MANUAL_CONFIRMATION_BUTTON));
    }
}
