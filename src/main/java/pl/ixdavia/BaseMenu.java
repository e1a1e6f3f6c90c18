package pl.ixdavia;

import android.app.Activity;

import java.util.List;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.menu.MenuEntry;

/**
 * A side menu built for an activity.
 */
public abstract class BaseMenu {
    protected final Activity activity;

    protected BaseMenu(final Activity activity) {
        this.activity = activity;
    }

    public abstract void buildMenu();

    public abstract List<MenuEntry> getMenuItems();

    public abstract void setListener(ModuleEventListener listener);
}
