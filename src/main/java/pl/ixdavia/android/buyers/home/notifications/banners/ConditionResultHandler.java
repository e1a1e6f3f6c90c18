/*
 * Receives one condition result on the main thread. A true result adds the banner to the
 * controller's pending list, and every result, true or false, counts the banner as resolved
 * through showNextIfReady.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import rx.functions.Action1;

final class ConditionResultHandler implements Action1 {

    final BannerController controller;
    final BannerItem banner;

    ConditionResultHandler(final BannerController controller, final BannerItem banner) {
        this.controller = controller;
        this.banner = banner;
    }

    @Override
    public final void call(final Object arg) {
        // The raw Action1 argument is the condition's emitted Boolean.
        if ((Boolean) arg) {
            controller.pending.add(banner);
        }
        controller.showNextIfReady();
    }
}
