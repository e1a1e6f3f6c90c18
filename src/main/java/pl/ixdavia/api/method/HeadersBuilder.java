/*
 * Collects header names and values in a map through chained calls; a repeated name keeps its last
 * value.
 */
package pl.ixdavia.api.method;

import java.util.HashMap;
import java.util.Map;

/* package */ final class HeadersBuilder {

    final Map<String, String> headers = new HashMap<>();

    /* package */ final HeadersBuilder header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
