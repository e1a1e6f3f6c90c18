package com.optimizely.condition;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Negates a single nested condition.
 */
public final class PairMatchCondition implements Condition {
    private MatcherFactory matcherFactory;

    /**
     * Constructor.
     *
     * @param matcherFactory            factory
     */
    public PairMatchCondition(@NonNull MatcherFactory matcherFactory) {
        this.matcherFactory = matcherFactory;
    }

    /**
     * Match if the nested condition does not match.
     *
     * @param object            matcher format json
     * @return matched          matched or not matched
     */
    @Override
    public final boolean matches(@NonNull Object object) {
        boolean result = false;
        // Only a list of exactly two entries is evaluated. Anything else yields false.
        if (object instanceof List) {
            List<Object> notList = (List)object;
            if (notList.size() == 2) { // negate the second entry
                // Entry 0 is skipped, and the result is the negation of entry 1's match.
                Object condition = notList.get(1);

                if (MatcherFactory.getConditionForType(ConditionTypes.getType(condition)).matches(condition)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }

        return result;
    }
}
