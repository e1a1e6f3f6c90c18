/*
 * Wires the section views of the offer screen to listeners and pushes offer and user data into
 * them. The constructor looks up each section view in the given root by id and stores it in the
 * SectionRegistry under its class. bindDetails then attaches new listeners that capture the given
 * OfferDetails and notifies every registered section, while bindUser forwards a user to all of
 * them. Listeners reach the host through the package-visible callbacks field, and since sections
 * are looked up by class, each class maps to one view.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.sections.description.DescriptionSection;
import pl.ixdavia.android.buyers.offers.variant.VariantPickerException;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;
import pl.ixdavia.api.model.Variant;

public final class OfferSectionsController {

    /**
     * Supplied by the caller; it keeps one view per section class, in the order they are added
     * below.
     */
    private final SectionRegistry sections;

    /**
     * Package-visible so the listener classes can call the host through their controller
     * reference.
     */
    final OfferCallbacks callbacks;

    public OfferSectionsController(@NonNull View view, @NonNull SectionRegistry sections, @NonNull OfferCallbacks callbacks) {
        this.sections = sections;
        this.callbacks = callbacks;

        // This order is the order in which bindDetails and bindUser notify sections, because the
        // registry iterates in insertion order.
        addSection(ThumbGallerySection.class, view, IdRes.SECTION_THUMB_GALLERY);
        addSection(TitleAndPriceSection.class, view, IdRes.SECTION_TITLE);
        addSection(QuantitySection.class, view, IdRes.SECTION_QUANTITY);
        addSection(VariantsSection.class, view, IdRes.SECTION_VARIANTS);
        addSection(BadgesSection.class, view, IdRes.SECTION_BADGES);
        addSection(ParametersSection.class, view, IdRes.SECTION_PARAMETERS);
        addSection(DescriptionSection.class, view, IdRes.SECTION_DESCRIPTION);
        addSection(ShipmentSection.class, view, IdRes.SECTION_SHIPMENT);
        addSection(SellerSection.class, view, IdRes.SECTION_SELLER);
        addSection(SellerCommentsSection.class, view, IdRes.SECTION_SELLER_COMMENTS);
        addSection(SellerContactSection.class, view, IdRes.SECTION_SELLER_CONTACT);
        addSection(SellerOfferSection.class, view, IdRes.SECTION_SELLER_OFFER);
        addSection(OtherInfoSection.class, view, IdRes.SECTION_OTHER_INFO);
        addSection(IdAndCountSection.class, view, IdRes.SECTION_ID_AND_COUNT);
    }

    /**
     * Every section given a listener below must be present in the layout, because getSection
     * yields null for a missing view. Listeners are replaced on each call, so they always act on
     * the latest details.
     */
    public final void bindDetails(OfferDetails details) {
        getSection(ThumbGallerySection.class).setGalleryListener(new ThumbGalleryListener(this, details));

        TitleAndPriceSection section = getSection(TitleAndPriceSection.class);
        section.setActionListener(new QuantityChangeListener(this, details));
        section.setFinishListener(new PriceInfoListener(this));

        getSection(VariantsSection.class).setSelectionListener(new VariantChangeListener(this, details));
        getSection(BadgesSection.class).setListener(new BadgesClickForwarder(this, details));
        getSection(DescriptionSection.class).setListener(new DescriptionListener(this, details));
        getSection(ShipmentSection.class).setClickListener(new ShipmentClickListener(this, details));
        getSection(SellerCommentsSection.class).setListener(new SellerCommentsListener(this, details));
        getSection(SellerOfferSection.class).setListener(new SellerOfferClickForwarder(this, details));
        getSection(OtherInfoSection.class).setListener(new OtherInfoClickForwarder(this, details));

        // Runs only after all listeners are attached, so sections receive the details with their
        // new listeners already in place.
        for (UpdatableSection offerSection : sections) {
            offerSection.onDetailsChanged(details);
        }
    }

    /**
     * Sends the user to each registered section in registration order.
     */
    public final void bindUser(User user) {
        for (UpdatableSection section : sections) {
            section.onUserChanged(user);
        }
    }

    /**
     * Reads the current quantity straight from the quantity section view; nothing is cached here.
     */
    public final int getQuantity() {
        return getSection(QuantitySection.class).getQuantity();
    }

    /**
     * The exception thrown by the variants section passes to the caller unchanged.
     */
    public final Variant getVariant() throws VariantPickerException {
        return getSection(VariantsSection.class).getSelectedVariant();
    }

    public final void updateTitleAndPrice(String offerId, double price, double originalPrice) {
        getSection(TitleAndPriceSection.class).setNameAndPrices(offerId, price, originalPrice);
    }

    /**
     * Scrolls smoothly to x 0 and to y equal to the section's getBottom value; for example, a
     * section whose bottom is 1200 scrolls the view to y 1200.
     */
    public final void scrollToBottom(@NonNull Class<? extends OfferSimpleSection> sectionClass, @NonNull ScrollView scrollView) {
        scrollView.smoothScrollTo(0, getSection(sectionClass).getBottom());
    }

    private void addSection(Class<? extends UpdatableSection> sectionClass, View root, int sectionId) {
        // A view with this id that is not an UpdatableSection throws ClassCastException. A missing id
        // stores null, so later getSection calls for that class return null.
        sections.putSection(sectionClass, (UpdatableSection) root.findViewById(sectionId));
    }

    /**
     * Package-visible so listeners such as VariantChangeListener can reach sibling sections. It
     * returns null for a class that was never registered or whose view was not found.
     */
    final <T extends UpdatableSection> T getSection(Class<T> sectionClass) {
        return sections.getSection(sectionClass);
    }
}
