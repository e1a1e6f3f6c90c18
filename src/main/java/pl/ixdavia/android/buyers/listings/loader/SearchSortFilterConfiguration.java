/*
 * Holds the search, sort and filter choices for a listings query and carries them between
 * components as a Parcelable. OffersLoader reads the category, query, user, filters, sort and
 * search flags from it to build a request. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Parameter maps use a size-prefixed key and value encoding
 * shared by writeParameterMap and readParameterMap.
 */
package pl.ixdavia.android.buyers.listings.loader;

import com.google.common.base.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;


import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.filters.FilterSectionType;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Sort;

public class SearchSortFilterConfiguration implements Parcelable, Serializable {

    /**
     * Android's parcel framework uses this creator to rebuild instances and arrays.
     */
    public static final Creator<SearchSortFilterConfiguration> CREATOR = new ConfigurationCreator();
    private boolean searchInDescription;
    private boolean searchInEnded;
    private Sort sort;
    private List<FilterInput> filters;
    private Map<String, Parcelable> parameters;
    private Map<String, Parcelable> extraParameters;
    private String categoryId;
    private String query;
    private String userId;
    private boolean searchByEan;
    private FilterSectionType filtersType;

    public SearchSortFilterConfiguration() { /* empty */
    }

    /**
     * Both arguments must be non-null, since they are unboxed into primitive fields and null would
     * throw NullPointerException.
     */
    public SearchSortFilterConfiguration(Boolean searchInDescription, Boolean searchInEnded) {
        this.searchInDescription = searchInDescription;
        this.searchInEnded = searchInEnded;
    }

    public final void setSearchInDescription(boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
    }

    public final boolean isSearchInDescription() {
        return searchInDescription;
    }

    public final void setSearchInEnded(boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
    }

    public final boolean isSearchInEnded() {
        return searchInEnded;
    }

    public final void setSort(Sort sort) {
        this.sort = sort;
    }

    public final Sort getSort() {
        return sort;
    }

    /**
     * This setter and the map setters store the given reference, so later changes by the caller,
     * or by clearCollections, show up on both sides.
     */
    public final void setFilters(List<FilterInput> filters) {
        this.filters = filters;
    }

    public final List<FilterInput> getFilters() {
        return filters;
    }

    public final void setParameters(final Map<String, Parcelable> parameters) {
        this.parameters = parameters;
    }

    public final Map<String, Parcelable> getParameters() {
        return parameters;
    }

    public final void setExtraParameters(final Map<String, Parcelable> extraParameters) {
        this.extraParameters = extraParameters;
    }

    public final Map<String, Parcelable> getExtraParameters() {
        return extraParameters;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final String getQuery() {
        return query;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setSearchByEan(boolean searchByEan) {
        this.searchByEan = searchByEan;
    }

    public final boolean isSearchByEan() {
        return searchByEan;
    }

    /**
     * Rejects null through Guava Preconditions with a NullPointerException carrying the message
     * "filtersType == null".
     */
    public final void setFiltersType(@NonNull FilterSectionType filtersType) {
        this.filtersType = Preconditions.checkNotNull(filtersType, "filtersType == null");
    }

    public final FilterSectionType getFiltersType() {
        return filtersType;
    }

    /**
     * Empties the three collections in place rather than replacing them and skips any that are
     * null, so holders of the same instances also see them emptied.
     */
    public final void clearCollections() {
        if (parameters != null) {
            parameters.clear();
        }
        if (extraParameters != null) {
            extraParameters.clear();
        }
        if (filters != null) {
            filters.clear();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order alone
     * misaligns every later value. Booleans travel as ints, and only 1 means true.
     */
    protected SearchSortFilterConfiguration(Parcel parcel) {
        this.searchInDescription = parcel.readInt() == 1;
        this.searchInEnded = parcel.readInt() == 1;
        this.sort = (Sort) parcel.readSerializable();
        // Filters always come back as a new LinkedList, filled by readList using FilterInput's
        // class loader.
        this.filters = new LinkedList<>();
        parcel.readList(filters, FilterInput.class.getClassLoader());

        this.parameters = readParameterMap(parcel);
        this.categoryId = parcel.readString();
        this.extraParameters = readParameterMap(parcel);
        this.query = parcel.readString();
        this.userId = parcel.readString();
        this.searchByEan = parcel.readInt() == 1;
    }

    /**
     * Reads a count and then that many key and value pairs. A map written as null arrives with
     * count 0 and comes back as an empty HashMap, not null. For example, a map with two entries is
     * read as count 2 followed by two string and Parcelable pairs.
     */
    private static Map<String, Parcelable> readParameterMap(Parcel parcel) {
        Map<String, Parcelable> parameterMap = new HashMap<>();
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            Parcelable value = parcel.readParcelable(SearchSortFilterConfiguration.class.getClassLoader());
            parameterMap.put(key, value);
        }
        return parameterMap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(searchInDescription ? 1 : 0);
        parcel.writeInt(searchInEnded ? 1 : 0);
        parcel.writeSerializable(sort);
        parcel.writeList(filters);

        writeParameterMap(parameters, parcel);
        parcel.writeString(categoryId);
        writeParameterMap(extraParameters, parcel);
        parcel.writeString(query);
        parcel.writeString(userId);
        parcel.writeInt(searchByEan ? 1 : 0);
    }

    /**
     * Writes the entry count first so readParameterMap knows how many pairs follow. A null map is
     * written as count 0 with no entries.
     */
    private static void writeParameterMap(Map<String, Parcelable> parameterMap, Parcel parcel) {
        boolean hasParameterMap = parameterMap != null;
        parcel.writeInt(hasParameterMap ? parameterMap.keySet().size() : 0);
        if (hasParameterMap) {
            for (Map.Entry<String, Parcelable> item : parameterMap.entrySet()) {
                parcel.writeString(item.getKey());
                parcel.writeParcelable(item.getValue(), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }
    }

}
