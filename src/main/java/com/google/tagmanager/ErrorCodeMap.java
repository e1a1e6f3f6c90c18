package com.google.tagmanager;

/**
 * Maps 1-based cj codes to switch cases 1–3; others stay 0 and take the default branch.
 */
final class ErrorCodeMap
{
    static final int[] errorCodes = new int[cj.Cd().length];

    static
    {
        // If a constant is absent at run time, its entry stays 0.
        try
        {
            errorCodes[(cj.aSg - 1)] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            errorCodes[(cj.aSh - 1)] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            errorCodes[(cj.aSi - 1)] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
