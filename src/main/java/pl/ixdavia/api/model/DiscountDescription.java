/*
 * Text for presenting a discount: a caption, a DiscountDescriptionType, a description body and
 * additional info. All four fields are mutable through setters and all of them are part of
 * equality, hashing and toString.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class DiscountDescription implements Serializable {
    private String caption;
    /**
     * The field is named type, but its accessors are getDiscountDescriptionType and
     * setDiscountDescriptionType, while toString labels it "type".
     */
    private DiscountDescriptionType type;
    private String description;
    private String additionalInfo;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public DiscountDescriptionType getDiscountDescriptionType() {
        return type;
    }

    public void setDiscountDescriptionType(DiscountDescriptionType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscountDescription that = (DiscountDescription) o;

        if (!ModelHelper.equal(caption, that.caption)) return false;
        if (!ModelHelper.equal(type, that.type)) return false;
        if (!ModelHelper.equal(description, that.description)) return false;
        if (!ModelHelper.equal(additionalInfo, that.additionalInfo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Any setter call changes this hash, so an instance altered while held in a HashSet, or
        // used as a HashMap key, can no longer be found there.
        return Arrays.hashCode(new Object[] { caption, type, description, additionalInfo });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("caption", caption)
                .add("type", type)
                .add("description", description)
                .add("additionalInfo", additionalInfo)
                .toString();
    }
}
