/*
 * Supplies suggestion rows to an AdapterView, wrapping each SearchSuggestion as a
 * SuggestionListItem of type SUGGESTION. Row views are inflated once and reused through
 * SuggestionViewHolder tags. getView sets the icon, the query and optional italic category text,
 * and attaches EditQueryClickListener and SuggestionClickListener, which report taps to the
 * SuggestionsCallbacks. A barcode row can sit only at index 0; updateItems keeps it and
 * removeBarcodeItem drops it.
 */
package pl.ixdavia.search.suggestions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.camera.FlashSupport;
import pl.ixdavia.localization.AppConfigs;

public final class SuggestionsAdapter extends BaseAdapter {
    /**
     * Localized R.string.in text, shown before the category name as "(prefix name)".
     */
    private final String categoryPrefix;
    private final LayoutInflater inflater;
    @SuppressWarnings("FieldCanBeLocal")
    private final SuggestionListItem barcodeItem;
    final SuggestionsCallbacks queryEditListener;
    /**
     * Null when built from a null suggestion list; otherwise a LinkedList whose index 0 may hold
     * the barcode row.
     */
    private List<SuggestionListItem> items;
    /**
     * Shared by every getView call and emptied before each category string is built.
     */
    private StringBuilder textBuilder;

    public SuggestionsAdapter(@NonNull Context context, @Nullable List<SearchSuggestion> suggestions, @NonNull SuggestionsCallbacks queryEditListener, @NonNull FlashSupport cameraUtils) {
        Preconditions.checkNotNull(context, "context == null");
        Preconditions.checkNotNull(cameraUtils, "cameraUtils == null");
        this.categoryPrefix = context.getString(R.string.in);
        inflater = LayoutInflater.from(context);
        items = converToListSearchItems(suggestions);
        this.queryEditListener = Preconditions.checkNotNull(queryEditListener, "queryEditActionListener == null");
        textBuilder = new StringBuilder();
        AppConfigs.getFeaturesConfig();
        barcodeItem = null;
    }

    /**
     * Wraps each suggestion in order; null input returns null rather than an empty list.
     */
    private static List<SuggestionListItem> converToListSearchItems(@Nullable List<SearchSuggestion> suggestions) {
        if (suggestions == null) {
            return null;
        } else {
            List<SuggestionListItem> list = new LinkedList<>();
            for (SearchSuggestion searchSuggestion : suggestions) {
                list.add(new SuggestionListItem(searchSuggestion, SuggestionItemType.SUGGESTION));
            }

            return list;
        }
    }

    public final void updateItems(@Nullable List<SearchSuggestion> suggestions) {
        // The check has to read the old list before it is replaced; if that list started with a
        // barcode row, barcodeItem goes back in at index 0.
        boolean hasTobarcodeItem = hasTobarcodeItem();
        items = converToListSearchItems(suggestions);

        if (hasTobarcodeItem) {
            items.add(0, barcodeItem);
        }
        notifyDataSetChanged();
    }

    private boolean hasTobarcodeItem() {

        // Only position 0 is inspected; a null or empty list reports false.
        if (items != null && items.size() > 0) {
            return SuggestionItemType.BARCODE_SEARCH.equals(items.get(0).getType());
        } else {
            return false;
        }
    }

    public final void removeBarcodeItem() {

        if (hasTobarcodeItem()) {
            items.remove(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        SuggestionViewHolder viewTag;

        // A null view means there is no recycled row, so the layout is inflated and its children
        // are cached in a holder tag; otherwise the recycled row's tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.search_suggestion_row, null);
            viewTag = new SuggestionViewHolder();
            viewTag.itemView = view.findViewById(R.id.searchItemView);
            viewTag.iconView = (ImageView) view.findViewById(R.id.searchIcon);
            viewTag.queryView = (TextView) view.findViewById(R.id.searchSuggestion);
            viewTag.categoryView = (TextView) view.findViewById(R.id.searchCategory);
            viewTag.editView = (ImageView) view.findViewById(R.id.searchEditQuery);
            view.setTag(viewTag);
        } else {
            viewTag = (SuggestionViewHolder) view.getTag();
        }

        SuggestionListItem listItem = items.get(position);
        SearchSuggestion searchSuggestion = listItem.getSuggestion();

        viewTag.iconView.setImageResource(searchSuggestion.getIconResId());

        // Barcode rows hide the edit icon but keep its space (INVISIBLE) and always show the
        // category name in italics, so such a row needs a non-null category.
        if (listItem.getType().equals(SuggestionItemType.BARCODE_SEARCH)) {
            viewTag.editView.setVisibility(View.INVISIBLE);
            // The builder still holds the previous row's text, so it is emptied first.
            SuggestionsAdapter.clearBuilder(textBuilder);
            textBuilder.append("<i>").append(searchSuggestion.getCategory().getName()).append("</i>");
            viewTag.categoryView.setText(Html.fromHtml(textBuilder.toString()));
            viewTag.categoryView.setVisibility(View.VISIBLE);
        } else {
            viewTag.editView.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind, because a recycled view still carries the
            // listener of its earlier suggestion.
            viewTag.editView.setOnClickListener(new EditQueryClickListener(this, searchSuggestion));

            // Category text is shown only for a non-null id other than "0", the default id in the
            // database schema. For example, the name "Books" with id "12" gives "(prefix Books)"
            // in italics, while id "0" hides the view with GONE so it takes no space.
            if (searchSuggestion.getCategory() != null && searchSuggestion.getCategory().getId() != null && !searchSuggestion.getCategory().getId().equals("0")) {
                SuggestionsAdapter.clearBuilder(textBuilder);
                textBuilder.append("<i>(").append(categoryPrefix).append(" ").append(searchSuggestion.getCategory().getName()).append(") </i>");
                viewTag.categoryView.setText(Html.fromHtml(textBuilder.toString()));
                viewTag.categoryView.setVisibility(View.VISIBLE);
            } else {
                viewTag.categoryView.setText("");
                viewTag.categoryView.setVisibility(View.GONE);
            }
        }

        viewTag.queryView.setText(searchSuggestion.getQuery());
        // The row reports the whole list item, so the callback can tell barcode rows from ordinary
        // ones.
        viewTag.itemView.setOnClickListener(new SuggestionClickListener(this, listItem));
        return view;
    }

    private static void clearBuilder(StringBuilder builder) {
        builder.delete(0, builder.length());
    }
}
