/*
 * Holds one flag that says whether an application registration left it subscribed, and compares
 * and hashes by that flag alone.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PushRegisterApplicationResults {

    private boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushRegisterApplicationResults that = (PushRegisterApplicationResults) o;

        if (!ModelHelper.equal(subscribed, that.subscribed)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The flag is boxed to Boolean, which hashes to 1231 for true and 1237 for false, so the
        // result is 1262 or 1268.
        return Arrays.hashCode(new Object[]{subscribed});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .addBoolean("subscribed", subscribed)
                .toString();
    }
}
