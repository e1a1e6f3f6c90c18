/*
 * Handles a tap on a variation in one of the experiment list views. The tapped list's index in
 * itemViews selects the experiment, and the tapped position selects its variation. That single
 * pair is built into a payload for the controller's goal type and applied.
 */
package com.optimizely.preview;

import android.view.View;
import android.widget.AdapterView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;

import java.util.Collections;
import java.util.Map;

final class ExperimentClickListener implements AdapterView.OnItemClickListener {
  final ExperimentList host;

  ExperimentClickListener(ExperimentList host) {
    this.host = host;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
    // indexOf returns -1 for an adapter view that is not in itemViews, so such clicks are ignored.
    int listViewIndex = host.itemViews.indexOf(adapter);
    if (listViewIndex != -1) {
      OptimizelyExperiment experiment = (OptimizelyExperiment) host.experiments.get(listViewIndex);
      if (experiment != null) {
        OptimizelyVariation variation = (OptimizelyVariation) experiment.getVariations().get(position);
        Map<OptimizelyExperiment, OptimizelyVariation> experiments
            = Collections.singletonMap(experiment, variation);

        GoalType goalType = host.controller.getGoalType();
        goalType.setPayload(goalType.buildPayload(experiments));
        goalType.apply();
      }
    }
  }
}
