package pl.ixdavia.util.view;

/**
 * Told when the user asks for the search from the action bar.
 */
public interface ActionbarSearchListener {

    void onSearchRequested();
}
