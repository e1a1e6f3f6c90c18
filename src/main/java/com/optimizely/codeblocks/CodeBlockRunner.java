/*
 * Maps each code block key to the branch name that the experiments' active variations pick, and
 * runs the matching callback. refreshBlocks rebuilds that map from the client's experiment
 * tracker, and execute reads it under the same lock. So execute sees the branches of the last
 * refresh, and before any refresh it runs the default branch.
 */
package com.optimizely.codeblocks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.OptimizelyClient;
import com.optimizely.util.ExperimentTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves code blocks: for each block key, the branch that the active variations choose.
 */
public final class CodeBlockRunner {

    @NonNull
    private final OptimizelyClient client;

    /**
     * Maps a block key to a branch name. refreshBlocks replaces the whole map, and the map's own
     * monitor guards it.
     */
    @NonNull
    private final Map<String, String> activeBranches = new HashMap<>();

    public CodeBlockRunner(@NonNull OptimizelyClient client) {
        this.client = client;
    }

    /**
     * Recomputes every block's branch from the experiments' active variations.
     */
    public void refreshBlocks() {
        // Built outside the lock, so execute only waits for the swap below. When two variations
        // name the same block key, the one iterated later wins.
        Map<String, String> branches = new HashMap<>();
        ExperimentTracker tracker = client.getExperimentTracker();
        if (tracker != null) {
            for (OptimizelyExperiment experiment : tracker.getExperiments().values()) {
                OptimizelyVariation variation = experiment.getActiveVariation();
                // Experiments with no active variation or no code blocks add nothing, so their
                // blocks fall back to the default branch in execute.
                if (variation == null || variation.getCodeBlocks() == null) {
                    continue;
                }
                branches.putAll(variation.getCodeBlocks());
            }
        }
        synchronized (activeBranches) {
            activeBranches.clear();
            activeBranches.putAll(branches);
        }
    }

    /**
     * Runs the branch that the block's experiment chose, or the default one.
     */
    public void execute(@NonNull String blockKey, @NonNull Map<String, Runnable> branches,
            @Nullable Runnable defaultBranch) {
        String name;
        synchronized (activeBranches) {
            name = activeBranches.get(blockKey);
        }
        // A branch name with no callback in branches is treated like a missing name and falls to
        // defaultBranch. If that is null too, nothing runs.
        Runnable branch = name != null ? branches.get(name) : null;
        if (branch == null) {
            branch = defaultBranch;
        }
        if (branch != null) {
            // Runs outside the lock, so a branch may itself call refreshBlocks or execute without
            // blocking.
            branch.run();
        }
    }
}
