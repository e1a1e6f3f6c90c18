package pl.ixdavia.android.slinger;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intent dispatcher - launches appropriate activity
 * based on the intent given in the constructor.
 * No need to use this class directly, {@link SlingerActivity} is enough.
 */
public final class IntentDispatcher {

    private final PackageManager packageManager;
    private final Intent intent;
    private final List<String> excludedActivities;
    /**
     * Candidate intents, each pinned to one package. Index 0 becomes the chooser's main intent.
     */
    private final List<Intent> resolvedIntents = new ArrayList<>();
    private final String chooserTitle;
    private final PackageQuery packageQuery;
    /**
     * Set on the first dispatch; later calls reuse resolvedIntents instead of querying again.
     */
    private boolean initialized;

    /**
     * Creates a new instance of {@link IntentDispatcher}.
     *
     * @param packageManager  package manager
     * @param intent          intent to handle
     * @param excludes        classes that should be excluded from possible handlers of {@link IntentDispatcher#intent}
     * @param chooserTitle    chooser title
     * @param packageQuery    ignored, a new {@link PackageQuery} for the package manager is always used
     */
    public IntentDispatcher(@NonNull final PackageManager packageManager,
                            @NonNull final Intent intent, @Nullable final List<Class<? extends Activity>> excludes,
                            @Nullable final String chooserTitle, @Nullable final PackageQuery packageQuery) {
        this.packageManager = packageManager;
        this.intent = intent;
        // Stored as canonical names to compare with ActivityInfo.name. A null list excludes
        // nothing.
        this.excludedActivities = excludes != null ? getClassNames(excludes) : Collections.<String>emptyList();
        this.chooserTitle = chooserTitle;
        this.packageQuery = new PackageQuery(packageManager);
    }

    /**
     * Creates a new instance of {@link IntentDispatcher}.
     *
     * @param packageManager  package manager
     * @param intent          intent to handle
     * @param excludes        classes that should be excluded from possible handlers of {@link IntentDispatcher#intent}
     */
    public IntentDispatcher(@NonNull final PackageManager packageManager,
                            @NonNull final Intent intent, @Nullable final List<Class<? extends Activity>> excludes) {
        // Uses an empty chooser title.
        this(packageManager, intent, excludes, "", null);
    }

    /**
     * Canonical names give the fully qualified form used in ActivityInfo.name.
     */
    private static List<String> getClassNames(final List<Class<? extends Activity>> classes) {
        final List<String> classNames = new ArrayList<>();
        for (final Class<? extends Activity> clazz : classes) {
            classNames.add(clazz.getCanonicalName());
        }
        return classNames;
    }

    /**
     * Compares class names only, not package names. An empty list excludes nothing.
     */
    private boolean isExcluded(final PackageItemInfo packageItemInfo) {
        for (String excluded : excludedActivities) {
            if (excluded.equals(packageItemInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the system already has a default handler that is neither the platform resolver nor
     * excluded. No match at all returns false, so the cached list is used.
     */
    private boolean shouldSkipChooser() {
        final ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        }
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        // The platform returns ResolverActivity when no default is set, which means the user must
        // still choose.
        return !"com.android.internal.app.ResolverActivity".equals(activityInfo.name)
                && !isExcluded(activityInfo);
    }

    /**
     * Launches appropriate activity for the configuration passed to the constructor.
     *
     * @param parent parent activity used to send startActivity requests or show error e.g. by Toast
     */
    public final void dispatch(final Activity parent) {
        if (parent == null) {
            //just in case
            return;
        }

        if (!initialized) {
            if (initialized) {
                resolvedIntents.clear();
            }
            initialized = true;

            // Flags 0 returns every matching activity, not only those in the default category.
            final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            // With a single match on API 23+, scheme-level handlers are appended so the user still
            // has a choice besides that match.
            if (packageQuery.hasSingleResolveResult(resolveInfos)) {
                resolveInfos.addAll(packageQuery.queryActivitiesByScheme(intent));
            }

            for (final ResolveInfo resolveInfo : resolveInfos) {
                final PackageItemInfo packageItemInfo = resolveInfo.activityInfo;
                if (!isExcluded(packageItemInfo)) {
                    // Two results in total, or one marked default, collapse to a single intent and
                    // stop the loop. For example, with 2 results where one is excluded, the other
                    // launches without a chooser.
                    if (resolveInfos.size() == 2 || resolveInfo.isDefault) {
                        resolvedIntents.clear();
                        // Clearing drops any candidates gathered before this one.
                        resolvedIntents.add(0, new Intent(intent).setPackage(packageItemInfo.packageName));
                        break;
                    } else {
                        resolvedIntents.add(new Intent(intent).setPackage(packageItemInfo.packageName));
                    }
                }
            }
        }

        // Checked on every call before the cached list, so a system default wins over the
        // candidates.
        if (shouldSkipChooser()) {
            // Starts the unpinned intent so the system uses its default handler.
            parent.startActivity(intent);
        } else if (resolvedIntents.size() == 1) {
            parent.startActivity(resolvedIntents.get(0));
        } else if (!resolvedIntents.isEmpty()) {
            // Index 0 is the chooser's main intent and the rest go in as extra initial intents.
            // For example, 3 candidates give 1 main intent plus 2 extras.
            final List<Intent> extraIntents = resolvedIntents.subList(1, resolvedIntents.size());
            parent.startActivity(Intent.createChooser(resolvedIntents.get(0), chooserTitle)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[extraIntents.size()])));
        } else {
            // No handler is left after exclusions, so the error text is shown and nothing starts.
            Toast.makeText(parent, ResourceIds.errorMessageResId, Toast.LENGTH_LONG).show();
        }

    }
}
