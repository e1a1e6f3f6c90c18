package pl.ixdavia.comm.webapi;

public class SellerDetails implements java.io.Serializable {
    private String id;
    private String name;
    private int ratingValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRatingValue() {
        return ratingValue;
    }
}
