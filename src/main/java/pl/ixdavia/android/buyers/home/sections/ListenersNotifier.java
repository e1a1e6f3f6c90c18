/*
 * Runnable posted to the loader's handler after offers are saved. It tells each registered
 * listener that the data changed.
 */
package pl.ixdavia.android.buyers.home.sections;

final class ListenersNotifier implements Runnable {

    final BargainsLoader loader;

    ListenersNotifier(BargainsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (SectionListener listener: loader.listeners) {
            listener.onDataChanged();
        }
    }
}
