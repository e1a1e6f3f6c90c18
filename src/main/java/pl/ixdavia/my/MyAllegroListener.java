/*
 * Callback through which the sections report the MyAllegroPage a tapped entry asks for.
 */
package pl.ixdavia.my;

public interface MyAllegroListener
{
    public abstract void onActionSelected(MyAllegroPage myallegropage);
}
