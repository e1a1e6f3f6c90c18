package com.optimizely.condition;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * And.
 */
public final class AndCondition implements Condition {
    private MatcherFactory matcherFactory;

    /**
     * Constructor.
     *
     * @param matcherFactory            matcher factory
     */
    public AndCondition(@NonNull MatcherFactory matcherFactory) {
        this.matcherFactory = matcherFactory;
    }

    /**
     * Match all conditions.
     *
     * @param object            json object
     * @return matched          result
     */
    @Override
    public final boolean matches(@NonNull Object object) {
        boolean result = true;

        List<Object> audienceConditions = (List<Object>) object;
        // Entry 0 is never evaluated, so at least one condition must follow it. A list of size 0
        // or 1 yields false.
        if (audienceConditions.size() >= 2) {
            int index = 1;
            while (index < audienceConditions.size()) {
                Object condition = audienceConditions.get(index);
                // Stops at the first entry that does not match; later entries are not evaluated.
                if (!MatcherFactory.getConditionForType(ConditionTypes.getType(condition)).matches(condition)) {
                    result = false;
                    break;
                }
                index++;
            }
        } else {
            result = false; // At least two entries are required for And.
        }

        return result;
    }
}
