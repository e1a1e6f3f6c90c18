/*
 * Holds one shared Condition per type in an audience condition tree and hands them out by type
 * name. Each constructor builds the set and registers itself in the static current, so the static
 * lookups getConditionForType and setCurrentAttribute act for the client of the most recently
 * built factory. The audience condition parses the tree, asks ConditionTypes for the root type and
 * delegates to the matching condition. The and, or and not conditions receive the factory for
 * their nested lookups.
 */
package com.optimizely.condition;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.optimizely.OptimizelyClient;

import java.util.List;
import java.util.Map;

/**
 * Gives the {@link Condition} for each condition type, for the client that made the factory
 * last.
 */
public final class MatcherFactory {

    private static final Gson gson = new Gson();

    /**
     * The last factory built. The static methods read it, since they have no client of their own.
     */
    private static MatcherFactory current;

    @NonNull
    private final OptimizelyClient client;

    private final Condition andCondition;
    private final Condition orCondition;
    private final Condition notCondition;
    private final Condition attributeCondition;
    private final Condition nonNullCondition;
    private final Condition versionCondition;
    private final Condition audienceCondition;
    private final Condition noMatch;

    public MatcherFactory(@NonNull final OptimizelyClient client) {
        this.client = client;
        andCondition = new AndCondition(this);
        orCondition = new OrCondition(this);
        notCondition = new PairMatchCondition(this);
        attributeCondition = new CustomAttributeCondition(client);
        nonNullCondition = new NonNullCondition(client);
        // Version leaf: compares the user's attribute value, named by "name", against "value"
        // using the operator held in "match".
        versionCondition = new Condition() {
            @Override
            public boolean matches(Object object) {
                Map<?, ?> leaf = (Map<?, ?>) object;
                return ComparisonUtils.compareVersions((String) leaf.get("match"),
                        client.getProjectData().getAttributeValue((String) leaf.get("name")),
                        (String) leaf.get("value"));
            }
        };
        noMatch = new Condition() {
            @Override
            public boolean matches(Object object) {
                return false;
            }
        };
        audienceCondition = new Condition() {
            @Override
            public boolean matches(Object object) {
                // "conditions" may arrive as a JSON string, for example "[\"and\", {...}]". Gson
                // turns it into a List whose first item "and" selects andCondition. When the key
                // is absent the audience never matches.
                Object conditions = ((Map<?, ?>) object).get("conditions");
                if (conditions instanceof String) {
                    conditions = gson.fromJson((String) conditions, List.class);
                }
                return conditions != null && getConditionForType(ConditionTypes.getType(conditions)).matches(conditions);
            }
        };
        // Registering here makes this factory's conditions answer every later static lookup,
        // replacing those of any earlier factory.
        current = this;
    }

    /**
     * The condition that matches an audience definition, a map holding its "conditions" tree.
     */
    @NonNull
    public Condition getAudienceCondition() {
        return audienceCondition;
    }

    /**
     * An unknown type never matches.
     */
    @NonNull
    public static Condition getConditionForType(@NonNull String type) {
        MatcherFactory factory = current;
        switch (type) {
            case "and":
                return factory.andCondition;
            case "or":
                return factory.orCondition;
            case "not":
                return factory.notCondition;
            case "custom_attribute":
                return factory.attributeCondition;
            case "non_null":
                return factory.nonNullCondition;
            case "version":
                return factory.versionCondition;
            default:
                // An empty type, such as one from a leaf without "type", also lands here.
                return factory.noMatch;
        }
    }

    static void setCurrentAttribute(Object name) {
        MatcherFactory factory = current;
        // Before any factory exists, the attribute name is simply dropped.
        if (factory != null) {
            factory.client.setCurrentAttributeName(name == null ? null : name.toString());
        }
    }
}
