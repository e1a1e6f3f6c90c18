/*
 * Plain JUnit tests of tag-manager macros and operators, each evaluated on a map from Key names to
 * Value. ValueConverter turns raw Java objects into Values and back, and the undefined result is
 * one shared instance, so it is compared by identity.
 */
package com.google.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Value;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MacrosTest {
    private static Value value(Object raw) {
        return ValueConverter.fromRawValue(raw);
    }

    @Test
    public void dataLayerVariableReadsThePathOrTheDefault() {
        DataLayer dataLayer = new DataLayer();
        dataLayer.push(DataLayer.mapOf("user.id", "u1"));
        DataLayerVariableMacro macro = new DataLayerVariableMacro(dataLayer);
        Map<String, Value> params = new HashMap<>();
        params.put(Key.NAME.toString(), value("user.id"));
        assertEquals("u1", ValueConverter.toRawValue(macro.evaluate(params)));
        params.put(Key.NAME.toString(), value("user.name"));
        // A missing path with no default gives the shared undefined Value.
        assertSame(ValueConverter.getUndefinedValue(), macro.evaluate(params));
        // Once DEFAULT_VALUE is set, the same missing path yields "guest".
        params.put(Key.DEFAULT_VALUE.toString(), value("guest"));
        assertEquals("guest", ValueConverter.toRawValue(macro.evaluate(params)));
    }

    @Test
    public void functionCallPassesParamsAndTurnsFailuresIntoUndefined() {
        // The callback returns "name:arg", so the result shows both the function called and the
        // parameter it received; the name "fail" throws.
        FunctionCallMacro macro = new FunctionCallMacro((name, args) -> {
            if (name.equals("fail")) {
                throw new IllegalStateException("boom");
            }
            return name + ":" + args.get("1");
        });
        Map<String, Value> params = new HashMap<>();
        params.put(Key.FUNCTION_CALL_NAME.toString(), value("sum"));
        // The map key is the integer 1, yet the callback finds it under the string "1", giving
        // "sum:x"; additional-param keys therefore reach the callback as strings.
        params.put(Key.ADDITIONAL_PARAMS.toString(), value(Collections.singletonMap(1, "x")));
        assertEquals("sum:x", ValueConverter.toRawValue(macro.evaluate(params)));
        // A non-map ADDITIONAL_PARAMS makes evaluation give the undefined Value.
        params.put(Key.ADDITIONAL_PARAMS.toString(), value("not a map"));
        assertSame(ValueConverter.getUndefinedValue(), macro.evaluate(params));
        params.remove(Key.ADDITIONAL_PARAMS.toString());
        // With no additional params, a throwing callback is caught and also yields undefined
        // rather than passing the exception on.
        params.put(Key.FUNCTION_CALL_NAME.toString(), value("fail"));
        assertSame(ValueConverter.getUndefinedValue(), macro.evaluate(params));
    }

    @Test
    public void operatorsCompareTheirArguments() {
        Map<String, Value> params = new HashMap<>();
        params.put(Key.ARG0.toString(), value("shoes.html"));
        params.put(Key.ARG1.toString(), value(".html"));
        // "shoes.html" ends with and contains ".html" but doesn't equal it; all three operators
        // read the same ARG0 and ARG1 entries.
        assertEquals(true, ValueConverter.toRawValue(new EndsWithOperator().evaluate(params)));
        assertEquals(true, ValueConverter.toRawValue(new ContainsOperator().evaluate(params)));
        assertEquals(false, ValueConverter.toRawValue(new EqualsOperator().evaluate(params)));
        params.put(Key.VALUE.toString(), value(7));
        // ConstantMacro returns its VALUE param, and the integer 7 survives the round trip through
        // Value unchanged.
        assertEquals(7, ValueConverter.toRawValue(new ConstantMacro().evaluate(params)));
    }
}
