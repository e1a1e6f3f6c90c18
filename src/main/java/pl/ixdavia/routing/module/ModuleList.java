/*
 * A list of module actions, kept in insertion order, that can be iterated.
 */
package pl.ixdavia.routing.module;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.ixdavia.android.common.base.module.event.ModuleAction;

public final class ModuleList implements Iterable<ModuleAction> {

    private final List<ModuleAction> items = new ArrayList<>();

    /**
     * No checks are made, so duplicate and null actions are kept.
     */
    public final void add(final ModuleAction action) {
        items.add(action);
    }

    @Override
    public Iterator<ModuleAction> iterator() {
        // The iterator works on the live list. Its remove call changes this ModuleList.
        return items.iterator();
    }

}
