/*
 * Builds the options view once, shows the chosen search options as one line of text and opens
 * SelectSearchOptionsActivity to change them. The owner fills in categories, user and flags
 * through setters and must call refresh afterwards, because the setters do not update the text.
 * The picker gets every option as an intent extra and is started for the caller's request code.
 * The description checkbox reports straight to the listener and is not stored here.
 */
package pl.ixdavia.search.suggestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.search.SelectSearchOptionsActivity;

/**
 * The options under the search box: the category (with the seller and ended offers when chosen),
 * which opens the option picker for a result, and the switch to search descriptions too.
 */
public final class SearchOptionsView {

    private final Activity activity;
    private final SearchOptionsListener listener;
    private final int requestCode;
    private final View view;
    private final TextView categoryView;

    /**
     * Both can be null; getSelectedCategory then reports all categories, while the picker receives
     * null extras.
     */
    private CategoryItem currentCategory;
    private CategoryItem selectedCategory;
    /**
     * Passed to the picker only when set, so otherwise the picker gets no categoriesList extra.
     */
    private Parcelable[] categories;
    private String userId;
    private String userName;
    private boolean searchUserOffers;
    private boolean searchInEnded;

    public SearchOptionsView(Activity activity, SearchOptionsListener listener, int requestCode) {
        this.activity = activity;
        this.listener = listener;
        this.requestCode = requestCode;
        // Inflated with no parent; the owner adds the view to a container later.
        view = LayoutInflater.from(activity).inflate(R.layout.search_options_view, null);
        categoryView = (TextView) view.findViewById(R.id.search_options_category);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker();
            }
        });
        ((CheckBox) view.findViewById(R.id.search_options_description)).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SearchOptionsView.this.listener.onSearchModeChanged(
                                isChecked ? SearchMode.TITLES_AND_DESCRIPTION : SearchMode.ONLY_TITLES);
                    }
                });
    }

    public View getView() {
        return view;
    }

    /**
     * The category the search starts from; it is also the selected one until another is picked.
     */
    public void setCurrentCategory(CategoryItem category) {
        currentCategory = category;
        // Both are reset here, so only a later setSelectedCategory makes them differ.
        selectedCategory = category;
    }

    public void setSelectedCategory(CategoryItem category) {
        selectedCategory = category;
    }

    /**
     * Never null: without a choice, all categories.
     */
    public CategoryItem getSelectedCategory() {
        // Builds a new all-categories item with id "0" on each call; it is not stored, so
        // selectedCategory stays null.
        return selectedCategory != null ? selectedCategory
                : new CategoryItem("0", activity.getString(R.string.ls_all_categories), false);
    }

    public void setCategories(Parcelable[] categories) {
        this.categories = categories;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setSearchUserOffers(boolean searchUserOffers) {
        this.searchUserOffers = searchUserOffers;
    }

    public void setSearchInEnded(boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
    }

    public boolean isSearchInEnded() {
        return searchInEnded;
    }

    /**
     * Shows the chosen options, e.g. "Phones, Seller: jan, Ended offers".
     */
    public void refresh() {
        StringBuilder text = new StringBuilder(getSelectedCategory().getName());
        // The seller part needs both the flag and a non-null name, so a flag without a name adds
        // nothing.
        if (searchUserOffers && userName != null) {
            text.append(", ").append(activity.getString(R.string.seller)).append(": ").append(userName);
        }
        if (searchInEnded) {
            text.append(", ").append(activity.getString(R.string.searchInEndedShort));
        }
        categoryView.setText(text);
    }

    private void openPicker() {
        // Sends the current state even when it is unset: null categories and user values go as
        // null extras, flags as booleans.
        Intent intent = new Intent(activity, SelectSearchOptionsActivity.class)
                .putExtra("selectedCategory", (Parcelable) selectedCategory)
                .putExtra("currentCategory", (Parcelable) currentCategory)
                .putExtra("userId", userId)
                .putExtra("userName", userName)
                .putExtra("searchUserOffers", searchUserOffers)
                .putExtra("searchInEnded", searchInEnded);
        if (categories != null) {
            intent.putExtra("categoriesList", categories);
        }
        // The result arrives in the activity's onActivityResult under requestCode, not in this
        // view.
        activity.startActivityForResult(intent, requestCode);
    }
}
