package pl.ixdavia.android.slinger.mapping;

import android.content.Intent;
import android.support.annotation.NonNull;

import pl.ixdavia.android.slinger.util.Preconditions;

/**
 * An utility class to construct uri mappings.
 */
public final class UriMappingBuilder {

    private String pattern;
    private Intent intent;

    /**
     * Sets intent.
     * @param intent to set
     * @return this instance
     */
    public final UriMappingBuilder setIntent(@NonNull final Intent intent) {
        // Rejects null right away rather than waiting for build().
        this.intent = Preconditions.checkNotNull(intent, "intent == null");
        return this;
    }

    /**
     * Sets pattern.
     * @param pattern to set
     * @return this instance
     */
    public final UriMappingBuilder setPattern(@NonNull final String pattern) {
        this.pattern = Preconditions.checkNotNull(pattern, "pattern == null");
        return this;
    }

    /**
     * Returns a new instance of {@link UriMapping}.
     * @return new instance
     */
    public final UriMapping build() {
        // Fields left unset reach UriMapping as null, which then throws IllegalArgumentException.
        return new UriMapping(intent, pattern);
    }
}
