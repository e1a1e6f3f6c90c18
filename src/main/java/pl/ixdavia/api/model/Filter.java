/*
 * Read-only filter definition. dependsOn and excludedWith hold other filters' ids as strings, not
 * Filter objects, so callers must look those ids up in their own list of filters. values lists the
 * selectable FilterValue entries.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class Filter implements java.io.Serializable {
    private String id;
    private String name;
    private Group group;
    private ControlType controlType;
    private DataType dataType;
    private boolean range;
    private List<FilterValue> values;
    private List<String> dependsOn;
    private List<String> excludedWith;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Group getGroup() {
        return group;
    }

    public ControlType getControlType() {
        return controlType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public boolean isRange() {
        return range;
    }

    public List<FilterValue> getValues() {
        return values;
    }

    public List<String> getDependsOn() {
        return dependsOn;
    }

    public List<String> getExcludedWith() {
        return excludedWith;
    }

    /**
     * Data kinds a filter's value can have: DATETIME, INT, LONG and FLOAT.
     */
    public enum DataType {
        DATETIME, INT, LONG, FLOAT
    }
}
