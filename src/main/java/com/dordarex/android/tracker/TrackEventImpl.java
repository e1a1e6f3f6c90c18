/*
 * Immutable value implementation of `TrackEvent` with field-wise equality and hashing;
 * `TrackEventBuilderImpl` creates it, and `toBuilder` turns it back into a builder for modified
 * copies.
 */
package com.dordarex.android.tracker;

import java.util.Map;

/**
 * Internal implementation of {@link TrackEvent}.
 *
 */
final class TrackEventImpl extends TrackEvent {
    
    private final EventType type;
    private final String category;
    private final String action;
    private final String label;
    private final String value;
    private final String userId;
    private final Map<String, String> customParameters;
    
    /**
     * Checks type, category, action, then `customParameters` in that order, throwing
     * `NullPointerException` that names the first null one; `label`, `value` and `userId` are
     * stored as given, null included.
     */
    TrackEventImpl(
            EventType type,
            String category,
            String action,
            String label,
            String value,
            String userId,
            Map<String, String> customParameters
    ) {
        if (type == null) {
            throw new NullPointerException("Null type");
        } else {
            this.type = type;
            if (category == null) {
                throw new NullPointerException("Null category");
            } else {
                this.category = category;
                if (action == null) {
                    throw new NullPointerException("Null action");
                } else {
                    this.action = action;
                    this.label = label;
                    this.value = value;
                    this.userId = userId;
                    if (customParameters == null) {
                        throw new NullPointerException("Null customParameters");
                    } else {
                        this.customParameters = customParameters;
                    }
                }
            }
        }
    }
    
    @Override
    public final EventType getType() {
        return this.type;
    }
    
    @Override
    public final String getCategory() {
        return this.category;
    }
    
    @Override
    public final String getAction() {
        return this.action;
    }
    
    @Override
    public final String getLabel() {
        return this.label;
    }
    
    @Override
    public final String getValue() {
        return this.value;
    }
    
    @Override
    public final String getUserId() {
        return this.userId;
    }
    
    /**
     * Returns the stored map without copying; the default set by `TrackEvent` is an immutable
     * empty map.
     */
    @Override
    public final Map<String, String> getCustomParameters() {
        return this.customParameters;
    }
    
    /**
     * Lists every field, printing absent optional ones as null.
     */
    @Override
    public final String toString() {
        return "TrackEvent{type=" + this.type + ", category=" + this.category + ", action=" + this.action + ", label=" + this.label + ", value=" + this.value + ", userId=" +
                this.userId + ", customParameters=" + this.customParameters + "}";
    }
    
    /**
     * Equality holds against any `TrackEvent`, not only this class, by comparing through its
     * getters; the three optional fields match when both are null or equal, while the required
     * fields are compared directly because the constructor ensures they are non-null.
     */
    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (object == this) {
            return true;
        } else if (!(object instanceof TrackEvent)) {
            return false;
        } else {
            TrackEvent that = (TrackEvent) object;
            if (!this.type.equals(that.getType())
                    || !this.category.equals(that.getCategory())
                    || !this.action.equals(that.getAction())
                    || (this.label == null ? that.getLabel() != null : !this.label.equals(that.getLabel()))
                    || (this.value == null ? that.getValue() != null : !this.value.equals(that.getValue()))
                    || (this.userId == null ? that.getUserId() != null : !this.userId.equals(that.getUserId()))
                    || !this.customParameters.equals(that.getCustomParameters())
                    ) {
                equal = false;
            }
            return equal;
        }
    }
    
    /**
     * Mixes fields in the order `equals` compares them: multiply by 1000003, then XOR the field's
     * hash, with null optional fields counted as 0; for example the first step turns h from 1 into
     * 1000003 before XOR with type's hash, and later multiplications wrap around in int
     * arithmetic.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.category.hashCode();
        h *= 1000003;
        h ^= this.action.hashCode();
        h *= 1000003;
        h ^= this.label == null ? 0 : this.label.hashCode();
        h *= 1000003;
        h ^= this.value == null ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= this.userId == null ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= this.customParameters.hashCode();
        return h;
    }
    
    /**
     * The returned builder starts with all of this event's fields, so changing one setter and
     * building gives a modified copy while this event stays unchanged.
     */
    @Override
    public final TrackEventBuilder toBuilder() {
        return new TrackEventBuilderImpl(this);
    }
}
