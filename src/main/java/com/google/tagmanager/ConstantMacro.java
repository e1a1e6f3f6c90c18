/*
 * Macro function that returns its VALUE parameter unchanged under the CONSTANT function id, marked
 * cacheable because the result depends only on that parameter.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class ConstantMacro extends FunctionBase
{
    private static final String ID = FunctionType.CONSTANT.toString();
    private static final String VALUE = Key.VALUE.toString();

    public ConstantMacro()
    {
        super(ID, VALUE);
    }

    @Override
    public final boolean isCacheable()
    {
        return true;
    }

    @Override
    public final Value evaluate(Map<String, Value> parameters)
    {
        // Yields null when the map holds no VALUE entry.
        return parameters.get(VALUE);
    }

    public static String getId()
    {
        return ID;
    }

    public static String getValue()
    {
        return VALUE;
    }
}
