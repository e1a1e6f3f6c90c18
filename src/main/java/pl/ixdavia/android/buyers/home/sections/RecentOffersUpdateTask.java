/*
 * Runs on the section's handler thread. It adds the loaded offers, then reports the page as
 * loaded, in that order.
 */
package pl.ixdavia.android.buyers.home.sections;

final class RecentOffersUpdateTask implements Runnable {

    final RecentOffersSection section;
    final OffersHolder offers;

    RecentOffersUpdateTask(RecentOffersSection section, OffersHolder offers) {
        this.section = section;
        this.offers = offers;
    }

    @Override
    public void run() {
        section.showOffers(offers);
        section.notifyPageLoaded(offers);
    }
}
