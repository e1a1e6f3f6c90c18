/*
 * Picks the image variant through a remote experiment service and starts that service with the
 * app's project id. Any failure to start is logged by OptimizelyInitListener.
 */
package pl.ixdavia.experiment;

import android.app.Application;
import android.support.annotation.NonNull;

import com.optimizely.Optimizely;

import cz.aukro.R;

import pl.ixdavia.android.common.base.variant.ImageVariant;
import pl.ixdavia.android.common.base.variant.VariantResolver;

public final class OptimizelyExperimentProvider implements VariantResolver {

    @Override
    @NonNull
    public ImageVariant resolveVariant(final String variant) {
        // The key's string value is read, falling back to the ORIGINAL variant's value, then
        // mapped back to an ImageVariant.
        final String activeVariant = Optimizely.stringForKey(
                variant, ImageVariant.ORIGINAL.getValue()).get();
        return ImageVariant.fromValue(activeVariant);
    }

    /**
     * Initialize Optimizely
     * @param app application context
     */
    public void initialize(@NonNull final Application app) {
        // Verbose logging and the edit gesture are turned off before start, so they apply to the
        // running session.
        Optimizely.setVerboseLogging(false);
        Optimizely.setEditGestureEnabled(false);
        Optimizely.startOptimizelyWithAPIToken(app.getString(R.string.optimizely_project_id),
                app,
                new OptimizelyInitListener(this));
    }
}
