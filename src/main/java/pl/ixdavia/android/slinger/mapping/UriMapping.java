package pl.ixdavia.android.slinger.mapping;

import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.regex.Pattern;

import pl.ixdavia.android.slinger.util.Preconditions;

/**
 * Bean for storing uri mappings.
 */
public final class UriMapping {

    private final Intent intent;
    private final String pattern;

    /**
     * Creates a new instance of {@link pl.ixdavia.android.slinger.mapping.UriMapping}.
     * @param intent mapped uri intent
     * @param pattern uri pattern
     */
    public UriMapping(@NonNull final Intent intent, @NonNull final String pattern) {
        // Both fields are required; null throws IllegalArgumentException, not
        // NullPointerException.
        this.intent = Preconditions.checkNotNull(intent, "intent == null");
        this.pattern = Preconditions.checkNotNull(pattern, "pattern == null");
    }

    public final Intent getIntent() {
        return intent;
    }

    /**
     * Returns compiled pattern for the given uri pattern.
     * @return prepared pattern
     */
    public final Pattern compiledPattern() {
        // Compiled on every call, so an invalid regex throws PatternSyntaxException here, not in
        // the constructor.
        return Pattern.compile(pattern);
    }
}
