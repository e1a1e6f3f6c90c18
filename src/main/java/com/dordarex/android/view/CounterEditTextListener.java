/*
 * Adds nothing to CounterPluginBase; it is the type that setCounterListener accepts.
 */
package com.dordarex.android.view;

import com.dordarex.android.view.edittextplugins.counter.CounterPluginBase;

public interface CounterEditTextListener extends CounterPluginBase {

}
