package com.google.tagmanager;

import com.google.analytics.b.a.a.b_2;

import java.util.Map;

/**
 * Macro whose result is the VALUE parameter, passed through unchanged.
 */
final class ConstantMacro extends FunctionBase
{
    private static final String ID = com.google.analytics.a.a.a_2.CONSTANT.toString();
    private static final String VALUE = com.google.analytics.a.a.b_2.VALUE.toString();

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
    public final b_2 evaluate(Map<String, b_2> parameters)
    {
        // Map.get gives null when the parameters have no VALUE entry.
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
