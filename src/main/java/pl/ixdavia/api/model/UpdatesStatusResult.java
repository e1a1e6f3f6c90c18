/*
 * Describes an update check result as a status enum plus a message. Each enum constant carries a
 * Gson name, one of the digit strings 0 to 4, which Gson uses when reading or writing the status
 * field. Each constant also carries an int API value, and fromApiValue maps ints back to constants
 * through an explicit switch. Equality, hashing and printing use status and message.
 */
package pl.ixdavia.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class UpdatesStatusResult {

    public enum UpdatesStatus {
        /**
         * Latest version
         */
        @SerializedName("0")
        LATEST(0),
        /**
         * New update is available but not installed
         */
        @SerializedName("1")
        NEW_AVAILABLE(1),
        @SerializedName("2")
        NEW_AVAILABLE_OS_NOTSUPPORTED(2),
        /**
         * Current version is outdated.
         */
        @SerializedName("3")
        OUTDATED(3),
        @SerializedName("4")
        OUTDATED_OS_NOTSUPPORTED(4);

        /**
         * Holds the same number as the constant's SerializedName digit, and getApiValue returns
         * it.
         */
        private final int mApiValue;

        UpdatesStatus(int apiValue) {
            mApiValue = apiValue;
        }

        /**
         * Any int outside 0 to 4 falls through the switch and yields LATEST, so 5 or -1 give the
         * same result as 0. The switch repeats the constructor values, so adding a constant means
         * updating both places.
         */
        public static UpdatesStatus fromApiValue(int apiValue) {
            switch (apiValue) {
                case 0:
                    return UpdatesStatus.LATEST;
                case 1:
                    return UpdatesStatus.NEW_AVAILABLE;
                case 2:
                    return UpdatesStatus.NEW_AVAILABLE_OS_NOTSUPPORTED;
                case 3:
                    return UpdatesStatus.OUTDATED;
                case 4:
                    return UpdatesStatus.OUTDATED_OS_NOTSUPPORTED;
            }

            return UpdatesStatus.LATEST;
        }

        public final int getApiValue() {
            return mApiValue;
        }
    }


    /**
     * No method here assigns these fields, so a fresh instance has a null status and a null
     * message.
     */
    private UpdatesStatus status;
    private String message;

    public UpdatesStatusResult() {
    }


    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UpdatesStatusResult that = (UpdatesStatusResult)object;
        return ModelHelper.equal(status, that.status) &&
            ModelHelper.equal(message, that.message);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{
            status,
            message
        });
    }

    @Override public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("status", status)
                .add("message", message)
                .toString();
    }


    public String getMessage() {
        return message;
    }

    public UpdatesStatus getStatus() {
        return status;
    }
}
