/*
 * Callback that runs a named function with string-keyed parameters and returns its result.
 */
package com.google.tagmanager;

import java.util.Map;

public interface FunctionCaller {
    Object callFunction(String name, Map<String, Object> parameters);
}
