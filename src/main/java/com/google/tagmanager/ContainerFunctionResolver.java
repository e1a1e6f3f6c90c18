/*
 * Adapts a Container to FunctionCaller by looking up the named ValueSupplier and returning what it
 * supplies.
 */
package com.google.tagmanager;

import java.util.Map;

final class ContainerFunctionResolver implements FunctionCaller {
    final Container container;

    ContainerFunctionResolver(Container container) {
        this.container = container;
    }

    @Override // com.google.tagmanager.FunctionCaller
    public final Object callFunction(String name, Map<String, Object> parameters) {
        ValueSupplier function = this.container.getFunction(name);
        if (function == null) {
            return null;
        }
        return function.get();
    }
}
