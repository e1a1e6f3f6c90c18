/*
 * Performs a slide, posted so that the list panel already has its width. With width 400 and
 * direction RIGHT, the incoming panel jumps to x = 400 and the current panel slides to -400. The
 * incoming panel then slides to 0 over 250 ms, and its end listener finishes the switch.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;

final class SlideStartRunnable implements Runnable {
    final SlideSwitcher switcher;

    SlideStartRunnable(SlideSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public final void run() {
        int width = switcher.listView.getWidth();
        int dX = switcher.direction == SlideDirection.LEFT ? -width : width;
        switcher.animating = true;
        switcher.nextView.animate().setDuration(0).x(dX).setListener(null).start();
        switcher.currentView.animate().setDuration(250L)
                .setListener(null).x(-dX);
        switcher.nextView.setVisibility(View.VISIBLE);
        switcher.nextView.animate().setDuration(250L).x(0)
                .setListener(switcher.endListener);
    }
}
