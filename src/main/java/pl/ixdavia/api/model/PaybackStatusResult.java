/*
 * Wraps a single enabled flag, with value equality, hashing and a text form over it.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PaybackStatusResult implements Serializable {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaybackStatusResult that = (PaybackStatusResult) o;

        return ModelHelper.equal(enabled, that.enabled);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the one boxed flag gives 31 + 1231 = 1262 for true and 31 + 1237 =
        // 1268 for false.
        return Arrays.hashCode(new Object[] { enabled });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .addBoolean("enabled", enabled).toString();
    }

}
