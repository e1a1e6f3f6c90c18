package pl.ixdavia.comm.webapi;

/**
 * One contractor of the signed-in seller's offer: a user who bought it, with how many items.
 */
public class ContractorData implements java.io.Serializable {
    private String id;
    private String login;
    private String email;
    private long quantity;

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public long getQuantity() {
        return quantity;
    }
}
