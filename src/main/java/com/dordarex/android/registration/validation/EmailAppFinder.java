/*
 * Finds installed e-mail apps and opens a chooser listing their launch intents. findEmailApps
 * queries activities for an e-mail intent and maps each to its package's launch intent with
 * LaunchIntentMapper. It then drops nulls with NonNullIntentFilter, and both public methods rerun
 * this query.
 */
package com.dordarex.android.registration.validation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.ResourceStrings;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

public final class EmailAppFinder
{

    private static final Uri SUPPORT_EMAIL_URI = Uri.fromParts("mailto", "user@mail.example", null);

    public final boolean hasEmailApp(@NonNull Context context)
    {
        return !findEmailApps(context.getPackageManager()).isEmpty();
    }

    public final void showEmailChooser(@NonNull Context context)
    {
        List<Intent> intents = new ArrayList<>(findEmailApps(context.getPackageManager()));
        // The first launch intent becomes the chooser's target and the rest are added as initial
        // intents. With no e-mail app, remove(0) throws IndexOutOfBoundsException, so check
        // hasEmailApp first.
        Intent chooser = Intent.createChooser(intents.remove(0), context.getString(ResourceStrings.emailChooserTitle));
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[0]));
        context.startActivity(chooser);
    }

    // Launch intents of the installed e-mail apps.
    @NonNull
    private List<Intent> findEmailApps(@NonNull PackageManager packageManager)
    {
        // Above API 14 the query uses the APP_EMAIL main selector. Older versions fall back to
        // activities that handle a SENDTO mailto URI.
        return FluentIterable.from(packageManager.queryIntentActivities(Build.VERSION.SDK_INT > 14
                ? Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_EMAIL")
                : new Intent("android.intent.action.SENDTO", SUPPORT_EMAIL_URI), 0))
                .transform(new LaunchIntentMapper(this, packageManager)).filter(new NonNullIntentFilter(this)).toList();
    }
}
