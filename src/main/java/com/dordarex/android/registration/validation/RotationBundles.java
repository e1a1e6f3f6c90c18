/*
 * Reports whether a saved-state bundle has the rotation flag set; a null bundle or a missing key
 * gives false.
 */
package com.dordarex.android.registration.validation;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class RotationBundles
{

    public static boolean isRotation(@NonNull Bundle bundle)
    {
        return bundle != null && bundle.getBoolean("rotation", false);
    }
}
