/*
 * Posted by CategoryLoader.run as a request starts. It switches the animator to child 1, the same
 * child openCategory shows, unless there is no animator.
 */
package pl.ixdavia.categories;

final class ShowLoadingRunnable implements Runnable {
    final CategoryLoader loader;

    ShowLoadingRunnable(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.animator != null) {
            loader.animator.setDisplayedChild(1);
        }
    }
}
