package pl.ixdavia.comm.webapi;

/**
 * Category ids with a meaning of their own; both stand for no category restriction.
 */
public enum Categories {
    ALL_CATEGORIES("0"), ROOT("0");

    private final String id;

    Categories(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
