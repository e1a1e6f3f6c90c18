package com.payu.android.sdk.internal;

import java.util.Map;

/**
 * Encodes the given data into a byte array.
 */

public interface RequestBodyEncoder {

    /**
     * Implementations return the complete request body for the given pairs.
     */
    byte[] encode(Map<String, String> data);
}
