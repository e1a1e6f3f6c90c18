/*
 * Extracts the user id and confirmation id from a signup confirmation URL.
 */
package com.dordarex.android.registration.validation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfirmationLink
{

    /**
     * find() lets the match start anywhere, so …/signup/#/confirm/42/abc gives user id 42 and
     * confirmation id abc. The second group runs to the end of the line and may be empty.
     */
    private static final Pattern CONFIRM_LINK_PATTERN = Pattern.compile("signup/#/confirm/([0-9]+)/(.*)");
    private String userId;
    private String confirmationId;

    private ConfirmationLink(String userId, String confirmationId)
    {
        this.userId = userId;
        this.confirmationId = confirmationId;
    }

    @Nullable
    public static ConfirmationLink parse(@NonNull String s)
    {
        Matcher matcher = CONFIRM_LINK_PATTERN.matcher(s);
        if (matcher.find() && matcher.groupCount() > 1)
        {
            return new ConfirmationLink(matcher.group(1), matcher.group(2));
        } else
        {
            // Returns null when the pattern isn't found, which ConfirmLinkHandler reports as a
            // generic error.
            return null;
        }
    }

    @Nullable
    public final String getUserId()
    {
        return userId;
    }

    @Nullable
    public final String getConfirmationId()
    {
        return confirmationId;
    }
}
