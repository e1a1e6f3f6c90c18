/*
 * Base64 encoding and decoding that uses android.util.Base64 on API 8 and above and Base64Fallback
 * below it, translating the same two type bits for either path.
 */
package com.google.tagmanager;

import android.os.Build;
import android.util.Base64;

final class Base64Compat
{
    // Bit 0 of type drops the padding, bit 1 selects the URL-safe alphabet; output never wraps.
    public static String encodeToString(byte[] raw, int type)
    {
        String encoded;
        // android.util.Base64 exists only from API level 8; older devices fall back to the
        // Base64Fallback helpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            // Type 3 gives unpadded URL-safe output.
            int flags = Base64.NO_WRAP;
            // Plain assignment works because flags holds only NO_WRAP at this point; URL_SAFE is
            // OR-ed in on the next step.
            if ((type & 0x1) != 0)
                flags = Base64.NO_WRAP | Base64.NO_PADDING;
            if ((type & 0x2) != 0)
                flags |= Base64.URL_SAFE;
            encoded = Base64.encodeToString(raw, flags);
        }
        else
        {
            // The fallback takes a padding flag, so bit 0 is inverted: types 0 and 2 pad, types 1
            // and 3 do not.
            boolean withPadding = (type & 0x1) == 0;
            boolean isUrlSafe = (type & 0x2) != 0;
            if (isUrlSafe)
                encoded = Base64Fallback.encodeUrlSafe(raw, withPadding);
            else
                encoded = Base64Fallback.encode(raw, withPadding);
        }
        return encoded;
    }

    /**
     * Uses the same type bits as encodeToString; on the fallback path only bit 1 is read, so the
     * padding bit changes nothing there.
     */
    public static byte[] decode(String encoded, int type)
    {
        byte[] decoded;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            int flags = Base64.NO_WRAP;
            if ((type & 0x1) != 0)
                flags = Base64.NO_WRAP | Base64.NO_PADDING;
            if ((type & 0x2) != 0)
                flags |= Base64.URL_SAFE;
            decoded = Base64.decode(encoded, flags);
        }
        else
        {
            boolean isUrlSafe = (type & 0x2) != 0;
            if (isUrlSafe)
                decoded = Base64Fallback.decodeUrlSafe(encoded);
            else
                decoded = Base64Fallback.decode(encoded);
        }
        return decoded;
    }
}
