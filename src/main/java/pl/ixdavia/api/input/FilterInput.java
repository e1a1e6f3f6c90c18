/*
 * Holds one filter: an id fixed by the constructor, plus an optional Range and a list of values
 * set later; ListingInputBuilderFactory.createFilterInput builds it from the id alone.
 */
package pl.ixdavia.api.input;

import java.util.List;

public class FilterInput {

    private Range range;
    private String id;
    private List<String> values;

    public FilterInput() {
    }

    public FilterInput(String id) {
        this.id = id;
    }

    public Range getRange() {
        return range;
    }

    public String getId() {
        return id;
    }

    public List<String> getValues() {
        return values;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

}
