/*
 * Serializable holder of one int count with a getter and no setter.
 */
package pl.ixdavia.comm.webapi;

public class SearchItem implements java.io.Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
