package com.google.tagmanager;

/**
 * Maps 1-based LoadFailure codes to switch cases 1–3; others stay 0 and take the default branch.
 */
final class ErrorCodeMap
{
    static final int[] errorCodes = new int[LoadFailure.values().length];

    static
    {
        // If a constant is absent at run time, its entry stays 0.
        try
        {
            errorCodes[(LoadFailure.NOT_AVAILABLE - 1)] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            errorCodes[(LoadFailure.IO_ERROR - 1)] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            errorCodes[(LoadFailure.SERVER_ERROR - 1)] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
