/*
 * Describes how a list request is ordered: a Sort pairs one field enum with one direction enum and
 * renders them as a single field:order string through toApiValue. Each enum also parses its own
 * API text back through fromApiValue and falls back to a fixed constant when nothing matches.
 * Instances are immutable, and equals, hashCode and toString all work over the same two fields.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * List sorting: a {@link SortByField} value combined with a {@link SortOrder} value,
 * sent to the API as {@code field:order}.
 */
@SuppressWarnings({"RedundantIfStatement"})
public class Sort implements Serializable {
    private final SortByField sortByField;
    private final SortOrder sortOrder;

    public Sort(SortByField sortByField, SortOrder sortOrder) {
        this.sortByField = sortByField;
        this.sortOrder = sortOrder;
    }

    // Joins the two API texts with a colon, so PRICE with ASC gives price:asc. Both fields must be
    // non-null, since each is dereferenced.
    public String toApiValue() {
        return sortByField.getApiValue() + ":" + sortOrder.getApiValue();
    }

    /**
     * Field by which list is sorted.
     */
    public enum SortByField {
        NAME("name"),
        PRICE("price"),
        END_TIME("endTime"),
        POPULARITY("popularity"),
        WITH_DELIVERY_PRICE("withDeliveryPrice"),
        RELEVANCE("relevance");

        private final String mApiValue;

        SortByField(String apiValue) {
            mApiValue = apiValue;
        }

        public final String getApiValue() {
            return mApiValue;
        }

        /**
         * Scans the constants in declaration order with a case-sensitive match. Any text that
         * matches no API value, including null or Price, yields END_TIME rather than an exception.
         */
        public static SortByField fromApiValue(String apiValue) {
            for (final SortByField s : SortByField.values()) {
                if (s.getApiValue().equals(apiValue)) {
                    return s;
                }
            }

            return END_TIME;
        }
    }

    public enum SortOrder {
        ASC("asc"),
        DESC("desc");

        private final String mApiValue;

        SortOrder(String apiValue) {
            mApiValue = apiValue;
        }

        public final String getApiValue() {
            return mApiValue;
        }

        /**
         * Uses the same scan as the field lookup, but unknown or null text yields DESC, so only
         * the exact text asc gives ASC.
         */
        public static SortOrder fromApiValue(String apiValue) {
            for (final SortOrder s : SortOrder.values()) {
               if (s.getApiValue().equals(apiValue)) {
                   return s;
               }
            }

            return DESC;
        }
    }

    public SortByField getSortByField() {
        return sortByField;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    // Enum hash codes come from object identity, so this value can differ between JVM runs, though
    // it stays consistent with equals within one run.
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{
            sortByField,
            sortOrder
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("sortByField", sortByField)
          .add("sortOrder", sortOrder)
          .toString();
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Sort that = (Sort)object;
        return ModelHelper.equal(sortByField, that.sortByField)
            && ModelHelper.equal(sortOrder, that.sortOrder);
    }
}
