package pl.ixdavia.android.common.base.categories;

public abstract class CategoryBase {
    public abstract boolean isItem();

    /** Whether this is a category item; the same as isItem. */
    public final boolean isCategoryItem() {
        return isItem();
    }
}
