/*
 * Supplies the screen category that MyAllegroTracker.trackCategory reports for its implementer.
 */
package pl.ixdavia.my.tracking;

public interface CategoryProvider {
    String getCategory();
}
