/*
 * Keeps one offer section in step with its loader. The divider becomes visible while a refresh
 * runs and is hidden again once new data arrives or loading fails, with new offers copied into the
 * section.
 */
package pl.ixdavia.android.buyers.home.sections;

final class OffersLoadCallback implements SectionListener {
    final HomeSectionsController controller;
    final OffersSection section;
    final BargainsLoader loader;

    OffersLoadCallback(HomeSectionsController controller, OffersSection section, BargainsLoader loader) {
        this.controller = controller;
        this.section = section;
        this.loader = loader;
    }

    @Override
    public final void onRefresh() {
        section.setDividerVisible(true);
    }

    @Override
    public final void onDataChanged() {
        section.setItems(loader.getOffers());
        section.setDividerVisible(false);
    }

    @Override
    public final void onError(Exception e) {
        // On failure the section keeps the items it already had.
        section.setDividerVisible(false);
    }
}
