package pl.ixdavia.android.buyers.listings.menu;

/**
 * Int state values for CategoryTreeItem. New items default to STATE_THREE, and selectPosition checks
 * for STATE_TWO.
 */
public final class ItemState {

    public final static int STATE_ONE = 1;
    
    public final static int STATE_TWO = 2;

    public final static int STATE_THREE = 3;

    public final static int STATE_FOUR = 4;

    /** The first row of the tree: "all" or the grandparent. */
    public final static int TOP_LEVEL = STATE_ONE;

    /** The parent row under the top one; selectPosition checks it as STATE_TWO. */
    public final static int PARENT_LEVEL = STATE_TWO;

    public final static int STATE_PARENT = PARENT_LEVEL;

    private final static int[] STATES = {
        STATE_ONE, STATE_TWO, STATE_THREE, STATE_FOUR
    };
    
    protected ItemState() {
    }
    
}
