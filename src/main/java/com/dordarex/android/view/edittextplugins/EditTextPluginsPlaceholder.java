/*
 * Final class with no members; it holds no state and runs no code.
 */
package com.dordarex.android.view.edittextplugins;

public final class EditTextPluginsPlaceholder {
}
