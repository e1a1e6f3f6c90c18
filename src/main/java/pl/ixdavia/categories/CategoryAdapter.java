/*
 * Backs a list that mixes category rows and header rows. setItems stores the fetched items as
 * pending, and rebuildCategories lays out the final list: under the root it adds a
 * recent-categories section, then a header, then the items. getView inflates a row or header
 * layout by view type and attaches click listeners to rows. It also picks each row's background
 * from its neighbours, so a row that starts, ends or alone fills a section is drawn differently. A
 * row click passes through onCategoryClicked, which may ask for adult confirmation before handing
 * the item to selectionListener; the show-offers button goes to itemHandler instead.
 */
package pl.ixdavia.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.aukro.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.common.base.categories.CategoryBase;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.common.category.CategoryInfo;
import pl.ixdavia.util.ActivityUtils;

public class CategoryAdapter extends BaseAdapter {
    private static final String TAG = CategoryAdapter.class.getSimpleName();

    /**
     * Receives the chosen category from onCategoryClicked and SelectCategoryRunnable. It must be
     * set through setSelectionListener before any row is clicked, because it is called with no
     * null check.
     */
    protected CategorySelector selectionListener;

    private LayoutInflater inflater;

    /**
     * The laid-out list, headers included. It is null until the first rebuildCategories, and
     * getCount reports 0 until then.
     */
    protected List<CategoryBase> categories;
    /**
     * Items from the last setItems call, kept so that rebuildCategories can lay the list out
     * again.
     */
    private List<CategoryBase> pendingItems;

    /**
     * Receives items from the show-offers button, and from rows whose item is already selected.
     * resetHandlers replaces it.
     */
    CategoryAware itemHandler;

    private SpareListener spareListener;

    private boolean showOffersOption;

    /**
     * The category that shall be the name of the first item in the list.
     */
    String parentName;

    /**
     * A copy of the array given to the constructor, or null when none was given. onCategoryClicked
     * searches it by id for entries that may need an adult prompt.
     */
    private CategoryInfo[] allItems;
    private Context context;

    public CategoryAdapter(Context context, CategoryAware itemHandler, SpareListener spareListener,
                           CategoryInfo[] items) {
        this.context = context;
        this.itemHandler = itemHandler;
        this.spareListener = null;
        this.inflater = LayoutInflater.from(context);
        if (items != null) {
            this.allItems = Arrays.copyOf(items, items.length);
        }
    }

    public final void resetHandlers(CategoryAware itemHandler, SpareListener spareListener) {
        this.itemHandler = itemHandler;
        this.spareListener = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // When a view comes from a different parent context, a new inflater is created so that new
        // rows are inflated against that context.
        if (parent.getContext() != context) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        Object holder;
        if (convertView == null) {
            // Type 1 gets the header layout. Every other type, including a null model, gets the
            // row layout.
            int layout = getItemViewType(position) == 1 ? R.layout.categories_header :
                    R.layout.category_with_show_offers_option_row;
            convertView = inflater.inflate(layout, null);
            if (getItemViewType(position) == 0) {
                RowViewHolder rh = new RowViewHolder();
                rh.categoryName = (TextView) convertView.findViewById(R.id.categoryName);
                rh.showOffersButton = convertView.findViewById(R.id.listOffers);
                rh.parentNameView = (TextView) convertView.findViewById(R.id.categoryParentName);
                rh.nameLayout = convertView.findViewById(R.id.catNameLayout);
                holder = rh;
            } else {
                TitleViewHolder th = new TitleViewHolder();
                th.nameView = (TextView) convertView.findViewById(R.id.name);
                holder = th;
            }
            // The holder is cached on the view so a recycled view skips findViewById. The list
            // reuses views only within the same view type, which keeps the casts below consistent.
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }

        CategoryBase model = categories.get(position);
        if (model != null) {
            if (model.isItem()) {
                RowViewHolder rowHolder = (RowViewHolder) holder;
                final CategoryItem item = (CategoryItem) categories.get(position);
                rowHolder.nameLayout.setOnClickListener(new CategoryClickListener(this, item, position));

                rowHolder.categoryName.setText(item.getName());
                String parentName = item.getParent();
                // The parent line shows only for a selected item whose parent is set; the
                // "parentNotSet" marker hides it.
                if ("parentNotSet".equals(parentName) || !item.isSelected()) {
                    rowHolder.parentNameView.setVisibility(View.GONE);
                } else {
                    rowHolder.parentNameView.setVisibility(View.VISIBLE);
                    rowHolder.parentNameView.setText(parentName);
                }
                int visibility;
                // The show-offers button appears only on non-leaf items, and only after
                // setShowOffersOption(true).
                if (showOffersOption && !item.isLeaf()) {
                    rowHolder.showOffersButton.setOnClickListener(new ShowOffersClickListener(this, item));
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                rowHolder.showOffersButton.setVisibility(visibility);
            } else {
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // Headers are the SimpleCategoryItem instances added in rebuildCategories.
                titleHolder.nameView.setText(((SimpleCategoryItem) model).getCategoryId());
            }
        }

        // Position 0 is always a header after rebuildCategories, so position - 1 is never negative
        // here. isLastPosition is tested before isNextHeader, so the lookup never goes past the
        // end. For [header, A, B, header, C]: A follows a header and is not followed by one, so it
        // gets first_item; B is followed by a header, so it gets last_item; C follows a header and
        // is last, so it gets section_background.
        if (getItemViewType(position) == 0) {
            boolean previousIsHeader = getItemViewType(position - 1) == 1;
            int backgroundResource = previousIsHeader ?
                    isLastPosition(position) || isNextHeader(position) ? R.drawable.ui_section_background :
                            R.drawable.categories_list_first_item :
                    isLastPosition(position) || (getCount() > position + 1 && isNextHeader(position)) ?
                            R.drawable.categories_list_last_item :
                            R.drawable.ls_list_item;
            convertView.setBackgroundResource(backgroundResource);
        }
        return convertView;
    }

    public final void setShowOffersOption(boolean showOffersOption) {
        this.showOffersOption = showOffersOption;
    }

    /**
     * Searches allItems for the clicked item's id. If a matching entry has a prompt due, the adult
     * confirmation is shown with a SelectCategoryRunnable that calls selectionListener with the
     * item, and the method returns without selecting. With no match, or no prompt due, the item
     * goes straight to selectionListener. Header positions are ignored.
     */
    public final void onCategoryClicked(int position) {
        if (categories.get(position).isItem()) {
            CategoryItem item = (CategoryItem) categories.get(position);

            if (allItems != null) {
                for (CategoryInfo c : allItems) {
                    if (c.getCategoryId().equals(item.getId())) {
                        AdultCategoryStore adultCategoryStore = new AdultCategoryStore(context);
                        if (adultCategoryStore.isPromptDue(c)) {
                            Runnable selectListener = new SelectCategoryRunnable(this, item);
                            ActivityUtils.showAdultConfirmation(context, selectListener, c, adultCategoryStore);
                            return;
                        }
                    }
                }
            }

            selectionListener.selectCategory(item);
        }
    }

    /**
     * Returns 0 for a CategoryItem row and 1 for a header, which must agree with
     * getViewTypeCount's 2. A null model counts as a row.
     */
    @Override
    public int getItemViewType(int position) {
        CategoryBase model = (CategoryBase) getItem(position);
        if (model != null) {
            return model.isItem() ? 0 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public final void setSelectionListener(CategorySelector selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * A null array is ignored and leaves the current list and parent name unchanged. The items are
     * copied into a new list, so later writes to the array don't reach the adapter.
     */
    public final void setItems(CategoryItem[] items, String parentName) {
        if (items == null) return;
        this.parentName = parentName;

        pendingItems = new LinkedList<>();
        for (CategoryItem item : items) {
            pendingItems.add(item);
        }

        rebuildCategories();
    }

    /**
     * Starts from an empty list each time. Under "root" the order is: a recent-categories header
     * and the recent items (only if there are any), then an all-categories header, then the
     * pending items. For any other parent, the list is a header with parentName followed by the
     * items. For example, root with 2 recent items and 5 children gives 1+2+1+5 = 9 entries.
     */
    public final void rebuildCategories() {
        categories = new LinkedList<>();

        String parent = parentName;
        if (parentName != null && parentName.equals("root")) {
            LinkedList<CategoryItem> recent = ActivityUtils.loadCategories(context);
            if (recent.size() > 0) {
                SimpleCategoryItem recentHeader = new SimpleCategoryItem(context.getString(R.string.recentCategories));
                categories.add(recentHeader);
                for (CategoryItem item : recent) {
                    categories.add(item);
                }
            }
            parent = context.getString(R.string.ls_all_categories);
        }
        categories.add(new SimpleCategoryItem(parent));
        if (pendingItems != null) {
            for (CategoryBase item : pendingItems) {
                categories.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is rebuilt.
        return position;
    }

    private boolean isNextHeader(int position) {
        return getItemViewType(position + 1) == 1;
    }

    private boolean isLastPosition(int position) {
        return getCount() - 1 == position;
    }
}
