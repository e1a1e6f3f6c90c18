package com.dordarex.android.view.edittextplugins.counter;

/**
 * What a counter plugin asks of its listener: how to count, and how and when to show the count.
 */
public interface CounterPluginBase {

    int countCharacters(String fieldContent);

    boolean isCounterVisible(int length, int maxLength);

    int getColor(int length, int maxLength);

    String getCounterText(int length, int maxRemovedCharsCount);
}
