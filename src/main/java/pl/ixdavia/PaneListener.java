/*
 * PaneController notifies registered listeners only when the active pane changes.
 */
package pl.ixdavia;

public interface PaneListener {

    void onPaneChanged(Pane newPane);

}
