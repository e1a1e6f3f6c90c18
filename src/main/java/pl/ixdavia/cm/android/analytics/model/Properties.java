/*
 * Analytics event value object built through the nested Builder. The fields are package-private
 * with no setters, so outside this package only the Builder sets them. equals and hashCode cover
 * all four strings with null-safe comparison, so instances behave as map keys or set members as
 * long as no held Builder changes them.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

/**
 * What an event tells: category, action, label and value.
 */
public class Properties implements Serializable {

    String category;

    String action;

    String label;

    String value;

    Properties() {
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Properties that = (Properties) o;
        // Two events are equal only if all four fields match. value is a string, so "1" and "01"
        // differ.
        return (category == null ? that.category == null : category.equals(that.category)) && (action == null ? that.action == null : action.equals(that.action)) && (label == null ? that.label == null : label.equals(that.label)) && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Four-field hash starting from 0 with multiplier 31. For example, only category "a" set
        // gives 97 * 31^3 = 2889727.
        int result = 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public static class Builder {

        private Properties properties;

        public Builder() {
            // build returns this same instance, so a with-call after build alters the Properties
            // already returned.
            properties = new Properties();
        }

        public Builder withCategory(String category) {
            properties.category = category;
            return this;
        }

        public Builder withAction(String action) {
            properties.action = action;
            return this;
        }

        public Builder withLabel(String label) {
            properties.label = label;
            return this;
        }

        public Builder withValue(String value) {
            properties.value = value;
            return this;
        }

        public Properties build() {
            return properties;
        }
    }
}
