package com.payu.android.sdk.internal;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;

import java.util.Map;

/**
 * Converts the given map into a string of escaped key=value pairs joined with &amp;.
 */

public final class FormBodyEncoder implements RequestBodyEncoder {

    @Override
    public final byte[] encode(Map<String, String> data) {
        // Example: entries a=1 and b=2 give "a=1&b=2" in map iteration order. An empty map gives
        // an empty body, and the bytes use the default charset.
        Joiner.MapJoiner joiner = Joiner.on("&").withKeyValueSeparator("=");
        return joiner.appendTo(
            new StringBuilder(),
            Iterables.transform(
                data.entrySet(),
                new EntryEncoder()).iterator())
                .toString().getBytes();
    }
}
