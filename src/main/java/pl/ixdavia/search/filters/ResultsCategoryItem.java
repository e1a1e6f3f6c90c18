/*
 * Holds one category row as data fixed at construction plus a tap action that can be swapped. The
 * category list page reads the name and count to draw the row and runs the listener when the row
 * is tapped. Items can be built from raw values or from a web API category result.
 */
package pl.ixdavia.search.filters;

import android.view.View;

import java.io.Serializable;

import pl.ixdavia.comm.webapi.CategoryResult;

/**
 * A row of an older results screen's category page: a category with the number of its offers
 * and what a tap on it does.
 */
public class ResultsCategoryItem implements Serializable {

    private final String id;
    private final String name;
    private final String parentId;
    private final long count;
    /**
     * Transient because a view listener is not Serializable; after deserialization it is null
     * until setListener is called, and a null listener makes a tap do nothing.
     */
    private transient View.OnClickListener listener;

    public ResultsCategoryItem(final String id, final String name, final String parentId, final long count) {
        this(id, name, parentId, count, null);
    }

    public ResultsCategoryItem(final String id, final String name, final String parentId, final long count,
                         final View.OnClickListener listener) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.count = count;
        this.listener = listener;
    }

    public ResultsCategoryItem(final CategoryResult result) {
        this(result.getId(), result.getName(), result.getParentId(), result.getCount());
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getParentId() {
        return parentId;
    }

    public final long getCount() {
        return count;
    }

    public final View.OnClickListener getListener() {
        return listener;
    }

    public final void setListener(final View.OnClickListener listener) {
        this.listener = listener;
    }
}
