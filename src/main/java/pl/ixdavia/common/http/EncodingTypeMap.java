/*
 * Maps each encoding constant, offset by one, to the case number that ParamEncoder.encode switches
 * on; both constants map to themselves.
 */
package pl.ixdavia.common.http;

final class EncodingTypeMap {

    static final int[] map = new int[EncodingType.values().length];

    static {
        try {
            map[EncodingType.URLENCODER - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[EncodingType.MANUAL - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
