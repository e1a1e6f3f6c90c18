/*
 * Collects fixed blue shades as packed ARGB ints built with Color.rgb, which sets alpha to full
 * opacity, so each constant can be passed straight to Android color setters.
 */
package com.optimizely.support;

import android.graphics.Color;

/**
 * Helps centralize Palette color definitions.
 */
public final class Palette {

    public static final int paleBlue = Color.rgb(0xB4, 0xD0, 0xE3);
    public static final int navyBlue = Color.rgb(0x1C, 0x35, 0x64);
    public static final int vividBlue = Color.rgb(0x09, 0x6E, 0xB5);
    public static final int oceanBlue = Color.rgb(0x28, 0x88, 0xC2);
    public static final int skyBlue = Color.rgb(0x5E, 0xAA, 0xD9);
    public static final int ceruleanBlue = Color.rgb(0x15, 0x82, 0xBC);
    public static final int mistBlue = Color.rgb(0xD0, 0xED, 0xF7);
}
