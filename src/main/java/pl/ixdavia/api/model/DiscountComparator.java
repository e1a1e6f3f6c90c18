/*
 * Comparison operators for discount conditions, each carrying an int code. Gson reads the
 * constants from JSON string codes, and lookup maps an int code back to its constant through a
 * table built once at class initialization.
 */
package pl.ixdavia.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum DiscountComparator {
    @SerializedName("7") MATCHES(7),
    @SerializedName("1") EQUALS(1),
    @SerializedName("3") GTE(3),
    @SerializedName("4") GT(4),
    @SerializedName("6") LTE(6),
    @SerializedName("5") LT(5),
    @SerializedName("8") IN(8),
    @SerializedName("2") NOT_EQUALS(2);

    /**
     * Sized to the number of constants and filled by the static block below. The block runs during
     * class initialization, after all constants exist.
     */
    private static final Map<Integer, DiscountComparator> LOOKUP = new HashMap<Integer, DiscountComparator>(DiscountComparator.values().length);

    static {
        for (final DiscountComparator value : DiscountComparator.values()) {
            LOOKUP.put(value.getValue(), value);
        }
    }

    private int value;

    private DiscountComparator(final int value){
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for a code with no constant, for example lookup(9). A null argument also
     * returns null, because the table never holds a null key.
     */
    public static DiscountComparator lookup(Integer integer) {
        return LOOKUP.get(integer);
    }
}
