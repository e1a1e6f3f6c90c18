/*
 * Collects the values for a MySaleOffer through chained with-methods and hands them all to
 * MyAllegroOutputBuilderFactory.createMySaleOffer when build is called. Each with-method stores
 * one value, raises the matching isSet flag and returns self. copy loads every value from an
 * existing offer, and clone or but yields a separate builder whose later calls leave the original
 * untouched. One builder can be built several times, and each build reads whatever values the
 * builder holds at that moment.
 */
package pl.ixdavia.api.model;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.model.builder.MyAllegroOutputBuilderFactory;

/**
 * Implementing Cloneable lets Object.clone succeed inside clone() instead of throwing
 * CloneNotSupportedException.
 */
public class MySaleOfferBuilder implements Cloneable {

    
    /**
     * Holds one pending value per constructor argument. Any value left unset reaches the factory
     * as its Java default: 0, false or null.
     */
    protected boolean value$allegroStandard$boolean;
    protected boolean value$auction$boolean;
    protected BaseBids value$bids$pl$allegro$api$model$BaseBids;
    protected boolean value$buyNow$boolean;
    protected int value$category$int;
    protected long value$endingTime$long;
    protected String value$id$java$lang$String;
    protected OfferImage value$mainImage$pl$allegro$api$model$OfferImage;
    protected String value$name$java$lang$String;
    protected String value$note$java$lang$String;
    protected Boolean value$paymentPossible$java$lang$Boolean;
    protected BasePrices value$prices$pl$allegro$api$model$BasePrices;
    protected MyAllegroQuantities value$quantities$pl$allegro$api$model$MyAllegroQuantities;
    protected long value$secondsLeft$long;
    protected List<Variant> value$variants$java$util$List;
    protected int value$views$int;
    protected int value$watchersCount$int;
    protected boolean value$withoutFinishDate$boolean;

    /**
     * Holds one flag per pending value. Each flag starts false and turns true once its with-method
     * runs, including through copy. No shown code ever clears a flag.
     */
    protected boolean isSet$views$int = false;
    protected boolean isSet$bids$pl$allegro$api$model$BaseBids = false;
    protected boolean isSet$paymentPossible$java$lang$Boolean = false;
    protected boolean isSet$category$int = false;
    protected boolean isSet$withoutFinishDate$boolean = false;
    protected boolean isSet$note$java$lang$String = false;
    protected boolean isSet$watchersCount$int = false;
    protected boolean isSet$name$java$lang$String = false;
    protected boolean isSet$buyNow$boolean = false;
    protected boolean isSet$secondsLeft$long = false;
    protected boolean isSet$id$java$lang$String = false;
    protected boolean isSet$prices$pl$allegro$api$model$BasePrices = false;
    protected boolean isSet$allegroStandard$boolean = false;
    protected boolean isSet$quantities$pl$allegro$api$model$MyAllegroQuantities = false;
    protected boolean isSet$endingTime$long = false;
    protected boolean isSet$auction$boolean = false;
    protected boolean isSet$mainImage$pl$allegro$api$model$OfferImage = false;
    protected boolean isSet$variants$java$util$List = false;

    /**
     * The object that every with-method returns. It points to this builder, and clone repoints it
     * on the copy so that chains on the copy never write back into the original.
     */
    protected MySaleOfferBuilder self;

    public MySaleOfferBuilder() {
        self = this;
    }

    
    /**
     * Set the value of views.
     */
    public MySaleOfferBuilder withViews(int value$views$int) {
        this.value$views$int = value$views$int;
        // The flag is raised even when the value equals the field's default, such as 0 here.
        isSet$views$int = true;
        return self;
    }
    
    /**
     * Set the value of bids.
     */
    public MySaleOfferBuilder withBids(BaseBids value$bids$pl$allegro$api$model$BaseBids) {
        this.value$bids$pl$allegro$api$model$BaseBids = value$bids$pl$allegro$api$model$BaseBids;
        isSet$bids$pl$allegro$api$model$BaseBids = true;
        return self;
    }
    
    /**
     * Set the value of paymentPossible.
     */
    public MySaleOfferBuilder withPaymentPossible(Boolean value$paymentPossible$java$lang$Boolean) {
        this.value$paymentPossible$java$lang$Boolean = value$paymentPossible$java$lang$Boolean;
        // A null Boolean is stored as given and still marks the value as set.
        isSet$paymentPossible$java$lang$Boolean = true;
        return self;
    }
    
    /**
     * Set the value of category.
     */
    public MySaleOfferBuilder withCategory(int value$category$int) {
        this.value$category$int = value$category$int;
        isSet$category$int = true;
        return self;
    }
    
    /**
     * Set the value of withoutFinishDate.
     */
    public MySaleOfferBuilder withWithoutFinishDate(boolean value$withoutFinishDate$boolean) {
        this.value$withoutFinishDate$boolean = value$withoutFinishDate$boolean;
        isSet$withoutFinishDate$boolean = true;
        return self;
    }
    
    /**
     * Set the value of note.
     */
    public MySaleOfferBuilder withNote(String value$note$java$lang$String) {
        this.value$note$java$lang$String = value$note$java$lang$String;
        isSet$note$java$lang$String = true;
        return self;
    }
    
    /**
     * Set the value of watchersCount.
     */
    public MySaleOfferBuilder withWatchersCount(int value$watchersCount$int) {
        this.value$watchersCount$int = value$watchersCount$int;
        isSet$watchersCount$int = true;
        return self;
    }
    
    /**
     * Set the value of name.
     */
    public MySaleOfferBuilder withName(String value$name$java$lang$String) {
        this.value$name$java$lang$String = value$name$java$lang$String;
        isSet$name$java$lang$String = true;
        return self;
    }
    
    /**
     * Set the value of buyNow.
     */
    public MySaleOfferBuilder withBuyNow(boolean value$buyNow$boolean) {
        this.value$buyNow$boolean = value$buyNow$boolean;
        isSet$buyNow$boolean = true;
        return self;
    }
    
    /**
     * Set the value of secondsLeft.
     */
    public MySaleOfferBuilder withSecondsLeft(long value$secondsLeft$long) {
        this.value$secondsLeft$long = value$secondsLeft$long;
        isSet$secondsLeft$long = true;
        return self;
    }
    
    /**
     * Set the value of id.
     */
    public MySaleOfferBuilder withId(String value$id$java$lang$String) {
        this.value$id$java$lang$String = value$id$java$lang$String;
        isSet$id$java$lang$String = true;
        return self;
    }
    
    /**
     * Set the value of prices.
     */
    public MySaleOfferBuilder withPrices(BasePrices value$prices$pl$allegro$api$model$BasePrices) {
        this.value$prices$pl$allegro$api$model$BasePrices = value$prices$pl$allegro$api$model$BasePrices;
        isSet$prices$pl$allegro$api$model$BasePrices = true;
        return self;
    }
    
    /**
     * Set the value of allegroStandard.
     */
    public MySaleOfferBuilder withAllegroStandard(boolean value$allegroStandard$boolean) {
        this.value$allegroStandard$boolean = value$allegroStandard$boolean;
        isSet$allegroStandard$boolean = true;
        return self;
    }
    
    /**
     * Set the value of quantities.
     */
    public MySaleOfferBuilder withQuantities(MyAllegroQuantities value$quantities$pl$allegro$api$model$MyAllegroQuantities) {
        this.value$quantities$pl$allegro$api$model$MyAllegroQuantities = value$quantities$pl$allegro$api$model$MyAllegroQuantities;
        isSet$quantities$pl$allegro$api$model$MyAllegroQuantities = true;
        return self;
    }
    
    /**
     * Set the value of endingTime.
     */
    public MySaleOfferBuilder withEndingTime(long value$endingTime$long) {
        this.value$endingTime$long = value$endingTime$long;
        isSet$endingTime$long = true;
        return self;
    }
    
    /**
     * Set the value of auction.
     */
    public MySaleOfferBuilder withAuction(boolean value$auction$boolean) {
        this.value$auction$boolean = value$auction$boolean;
        isSet$auction$boolean = true;
        return self;
    }
    
    /**
     * Set the value of mainImage.
     */
    public MySaleOfferBuilder withMainImage(OfferImage value$mainImage$pl$allegro$api$model$OfferImage) {
        this.value$mainImage$pl$allegro$api$model$OfferImage = value$mainImage$pl$allegro$api$model$OfferImage;
        isSet$mainImage$pl$allegro$api$model$OfferImage = true;
        return self;
    }
    
    /**
     * Set the value of variants.
     */
    public MySaleOfferBuilder withVariants(List<Variant> value$variants$java$util$List) {
        // The list reference itself is kept; the builder makes no copy of it.
        this.value$variants$java$util$List = value$variants$java$util$List;
        isSet$variants$java$util$List = true;
        return self;
    }
    
    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so both builders share the same bids, prices,
            // image, quantities and variants objects.
            final MySaleOfferBuilder copy = (MySaleOfferBuilder)super.clone();
            // Without this line the copy's self would still point at the original. A chain such as
            // copy.withId(a).withName(b) would then set the id on the copy but the name on the
            // original.
            copy.self = copy;
            return copy;
        } catch (final CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected to run. The checked
            // exception becomes an error so that clone need not declare it.
            throw new InternalError(e.getMessage());
        }
    }
    
    /**
     * Returns a clone so callers can branch a partly filled builder. For example,
     * base.but().withId(a).build() and base.but().withId(b).build() give two offers that differ
     * only in id, and base stays unchanged.
     */
    public MySaleOfferBuilder but() {
        return (MySaleOfferBuilder)clone();
    }
    
    public MySaleOffer build() {
        try {
            // The argument order must match the factory's parameter list. Many values share a
            // type, so swapping two ints, two longs or two booleans would still compile but would
            // fill the wrong fields.
            MySaleOffer concreteObject = MyAllegroOutputBuilderFactory.createMySaleOffer(
                    value$id$java$lang$String,
                    value$name$java$lang$String,
                    value$secondsLeft$long,
                    value$endingTime$long,
                    value$buyNow$boolean,
                    value$auction$boolean,
                    value$allegroStandard$boolean,
                    value$mainImage$pl$allegro$api$model$OfferImage,
                    value$prices$pl$allegro$api$model$BasePrices,
                    value$bids$pl$allegro$api$model$BaseBids,
                    value$paymentPossible$java$lang$Boolean,
                    value$variants$java$util$List,
                    value$views$int,
                    value$category$int,
                    value$note$java$lang$String,
                    value$quantities$pl$allegro$api$model$MyAllegroQuantities,
                    value$watchersCount$int,
                    value$withoutFinishDate$boolean);
            return concreteObject;
        } catch (RuntimeException e) {
            // Unchecked exceptions from the factory pass through unchanged.
            throw e;
        } catch (Throwable e) {
            // Anything else that is caught, checked exceptions and Errors alike, is wrapped in
            // UndeclaredThrowableException so that build needs no throws clause.
            throw new UndeclaredThrowableException(e);
        }
    }
    
    /**
     * Copies all eighteen values from an existing offer through the with-methods, so every isSet
     * flag ends up true and any value already in the builder is overwritten. Combined with but(),
     * this turns an existing offer into a template for offers that differ in a few values.
     */
    public MySaleOfferBuilder copy(MySaleOffer value) {
        withViews(value.getViews());
        withBids(value.getBids());
        withPaymentPossible(value.isPaymentPossible());
        withCategory(value.getCategory());
        withWithoutFinishDate(value.isWithoutFinishDate());
        withNote(value.getNote());
        withWatchersCount(value.getWatchersCount());
        withName(value.getName());
        withBuyNow(value.isBuyNow());
        withSecondsLeft(value.getSecondsLeft());
        withId(value.getId());
        withPrices(value.getPrices());
        withAllegroStandard(value.hasAllegroStandard());
        withQuantities(value.getQuantities());
        withEndingTime(value.getEndingTime());
        withAuction(value.isAuction());
        withMainImage(value.getMainImage());
        withVariants(value.getVariants());
        return self;
    }
}
