/*
 * Receives the outcome of a batch refresh run by SectionsBatchLoader.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.List;

public interface BatchCallback {
    void onFinished();

    void onErrors(List<Exception> causes, boolean fromNetwork);
}
