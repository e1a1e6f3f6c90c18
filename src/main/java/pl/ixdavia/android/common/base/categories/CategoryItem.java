/*
 * Represents a category as an id, a name, a parent and leaf and selection flags, built from API
 * categories, from suggestions or from raw values. It can be written to a Parcel and rebuilt by
 * CategoryItemCreator through the Parcel constructor, and it is also Serializable.
 */
package pl.ixdavia.android.common.base.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import pl.ixdavia.api.model.Category;

public class CategoryItem extends CategoryBase implements Parcelable, Serializable {

    public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();

    private final String id;
    private Boolean leaf;
    private final String name;
    private String parent;
    private boolean selected;

    public CategoryItem(String id) {
        // Constructors without a parent store the literal "parentNotSet" until setParent replaces
        // it.
        this(id, "", "parentNotSet", false, false);
    }

    public CategoryItem(String id, String name, boolean leaf) {
        this(id, name, "parentNotSet", leaf, false);
    }

    public CategoryItem(String id, String name, String parent, boolean leaf, boolean selected) {
        this.id = id;
        this.name = name;
        this.leaf = leaf;
        this.parent = parent;
        this.selected = selected;
    }

    public CategoryItem(CategorySuggestion categorySuggestion, boolean selected) {
        // A suggestion becomes a non-leaf item with the given selection flag.
        this(categorySuggestion.getId(), categorySuggestion.getName(), "parentNotSet", false, selected);
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isLeaf() {
        return leaf;
    }

    public final void setParent(String parent) {
        this.parent = parent;
    }

    public final String getParent() {
        return parent;
    }

    @Override
    public final boolean isItem() {
        return true;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field. Booleans travel as 1 or 0.
     */
    protected CategoryItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        leaf = in.readInt() == 1;
        parent = in.readString();
        selected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(leaf ? 1 : 0);
        dest.writeString(parent);
        dest.writeInt(selected ? 1 : 0);
    }

    public static CategoryItem fromCategory(Category category) {
        // A category counts as a leaf when it has no children; items built here start unselected.
        return new CategoryItem(category.getId(), category.getName(), category.getParent(), !category.hasChildren(), false);
    }
}
