package pl.ixdavia.comm.webapi;

/**
 * A seller as the older user screens get it: id and name.
 */
public class Seller implements java.io.Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
