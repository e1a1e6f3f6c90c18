package pl.ixdavia.api.model;

public class StoredCard implements java.io.Serializable {
    private String id;
    private String mask;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getMask() {
        return mask;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
