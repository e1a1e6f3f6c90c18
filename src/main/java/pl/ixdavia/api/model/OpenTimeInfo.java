/*
 * Holds an opening-time range as two raw strings, compared, hashed and printed as given.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class OpenTimeInfo implements Serializable {

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenTimeInfo that = (OpenTimeInfo) o;

        // No parsing happens here, and nothing checks that from comes before to; both are compared
        // only as strings.
        return ModelHelper.equal(from, that.from) && ModelHelper.equal(to, that.to);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{from, to});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("from", from)
                .add("to", to).toString();
    }
}
