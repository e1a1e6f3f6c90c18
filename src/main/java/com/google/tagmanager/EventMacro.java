/*
 * Defines a macro that yields the name of the event currently held by the EventStore, or the
 * undefined value when there is none.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class EventMacro extends FunctionBase {
    private static final String EVENT_KEY = FunctionType.EVENT.toString();
    private final EventStore eventStore;

    public EventMacro(EventStore eventStore) {
        super(EVENT_KEY);
        this.eventStore = eventStore;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return false;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final Value evaluate(Map<String, Value> parameters) {
        String eventName = this.eventStore.getEventName();
        if (eventName == null) {
            return ValueConverter.getUndefinedValue();
        }
        return ValueConverter.fromRawValue(eventName);
    }
}
