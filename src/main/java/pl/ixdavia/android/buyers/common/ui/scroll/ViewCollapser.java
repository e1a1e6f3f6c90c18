package pl.ixdavia.android.buyers.common.ui.scroll;

/**
 * The collapser under the name that scrolling callers import.
 */
public final class ViewCollapser extends pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser {

    private ViewCollapser() {
    }
}
