/*
 * Holds a source record of an id, an integer type and a URL, and compares, hashes and prints it
 * over those three fields. No method assigns the fields, so a fresh instance holds null, 0 and
 * null.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Source implements Serializable {
    private String id;
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Source that = (Source) object;
        return ModelHelper.equal(id, that.id) &&
                ModelHelper.equal(type, that.type) &&
                ModelHelper.equal(url, that.url);
    }

    @Override
    public int hashCode() {
        // The int type is boxed into the array, so it contributes Integer.hashCode, which is the
        // value itself.
        return Arrays.hashCode(new Object[]{
            id,
            type,
            url
        });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("type", type)
                .add("url", url)
                .toString();
    }
}
