/*
 * Adapts a Container to FunctionCaller for calls whose result is not needed: the named macro is
 * looked up, and the no-op value is returned whatever the lookup yields, ignoring the parameters.
 */
package com.google.tagmanager;

import java.util.Map;

final class ContainerNoopFunction implements FunctionCaller {
    final Container container;

    ContainerNoopFunction(Container container) {
        this.container = container;
    }

    @Override // com.google.tagmanager.FunctionCaller
    public final Object callFunction(String name, Map<String, Object> parameters) {
        this.container.getMacro(name);
        return ValueConverter.getNoopValue();
    }
}
