package pl.ixdavia;

import java.util.List;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.menu.MenuEntry;

/**
 * Hands a menu's entries to the drawer and rebuilds them on refresh.
 */
public final class MenuDataSource {
    private final BaseMenu menu;

    public MenuDataSource(final BaseMenu menu) {
        this.menu = menu;
    }

    public final void register(final ModuleEventListener listener) {
        menu.setListener(listener);
    }

    public final List<MenuEntry> getItems() {
        return menu.getMenuItems();
    }

    public final void refresh() {
        menu.buildMenu();
    }
}
