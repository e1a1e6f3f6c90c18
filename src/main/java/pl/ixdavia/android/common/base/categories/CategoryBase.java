package pl.ixdavia.android.common.base.categories;

public abstract class CategoryBase {
    public abstract boolean isItem();
}
