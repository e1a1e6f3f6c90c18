/*
 * Receives the applied category choice and word that the menu hid.
 */
package pl.ixdavia.android.buyers.listings.menu;

public interface MenuCallback {

    void onItemSelected(CategoryTreeItem applied, CategoryTreeItem current, int selected);
    
    void onHidden();
    
}
