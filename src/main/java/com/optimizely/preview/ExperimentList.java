/*
 * Builds the experiment screen once, in the constructor, as a scroll view holding a vertical
 * column. The column has a header and a list of variations for each experiment, or a single notice
 * when there are none. All lists share one click listener that is given this screen. The lists are
 * added to itemViews in the same order as experiments, so a list's index there is its experiment's
 * index.
 */
package com.optimizely.preview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview menu's first screen: each experiment with the list of its variations; tapping one
 * shows it.
 */
final class ExperimentList extends ScreenRow {

    @NonNull
    final List<OptimizelyExperiment> experiments;

    @NonNull
    final List<ListView> itemViews = new ArrayList<>();

    @NonNull
    final FloatingButton controller;

    @NonNull
    private final View rootView;

    ExperimentList(@NonNull Context context, @NonNull NavigationView stack, @NonNull FloatingButton controller,
            @NonNull List<OptimizelyExperiment> experiments) {
        super(context, stack);
        this.controller = controller;
        this.experiments = experiments;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(24, 24, 24, 24);
        if (experiments.isEmpty()) {
            content.addView(createTextView("No experiments", false));
        }
        ExperimentClickListener clickListener = new ExperimentClickListener(this);
        for (OptimizelyExperiment experiment : experiments) {
            // The header shows the experiment's toString value, and each variation row likewise
            // shows its own toString, which is how ArrayAdapter fills simple_list_item_1.
            content.addView(createTextView(String.valueOf(experiment), true));
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<OptimizelyVariation>(context,
                    android.R.layout.simple_list_item_1, experiment.getVariations()));
            list.setOnItemClickListener(clickListener);
            itemViews.add(list);
            // Each list fills the width, and the whole column, not each list, goes into the
            // ScrollView below.
            content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        // getRootView returns this same view every time, so the screen's views are built only
        // once.
        rootView = scroll;
    }

    @NonNull
    @Override
    public String getTitle() {
        return "Experiments";
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }
}
