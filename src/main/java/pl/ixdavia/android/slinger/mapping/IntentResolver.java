package pl.ixdavia.android.slinger.mapping;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Collection;

/**
 * Resolves the affiliated intent based on the passed uri.
 */
public class IntentResolver {

    /**
     * Iterated in order; the first matching pattern decides the intent.
     */
    Iterable<UriMapping> mappings;

    public IntentResolver(final Collection<UriMapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * Creates a new instance of {@link android.content.Intent}
     * based on the passed uri and its mapping.
     * @param uri to resolve
     * @return new intent
     */
    @NonNull
    public Intent resolve(@NonNull final Uri uri) {
        // Default when no mapping matches: a plain VIEW intent for the same uri.
        Intent intent = createViewIntent(uri);

        for (final UriMapping mapping : mappings) {
            // The whole uri string must match, because matches() is used rather than find().
            if (mapping.compiledPattern().matcher(uri.toString()).matches()) {
                // Returns the mapping's stored instance, so callers such as ReferrerIntentFactory
                // modify that same intent.
                intent = mapping.getIntent();
                break;
            }
        }

        return intent;
    }

    @NonNull
    protected static Intent createViewIntent(final Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
