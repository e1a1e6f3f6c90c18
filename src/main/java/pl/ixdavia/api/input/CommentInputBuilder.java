package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CommentsInputBuilderFactory;

/**
 * Builder for <code>CommentInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class CommentInputBuilder implements Cloneable {

    protected String offerId;
    /**
     * Holds the caller's list itself, and clones share it, so later changes to that list reach
     * every builder built from it.
     */
    protected java.util.List<SellRating> sellerRating;
    protected String text;
    protected java.lang.String type;
    protected java.lang.String userId;
    protected boolean isSetOfferId = false;
    protected boolean isSetSellerRating = false;
    protected boolean isSetText = false;
    protected boolean isSetUserId = false;
    protected boolean isSetType = false;
    /**
     * Fluent methods return self. clone() repoints it so chains on a copy never modify the
     * original.
     */
    protected CommentInputBuilder self = this;

    /**
     * Setup offerId field.
     * 
     * @param offerId
     * @return builder object with offerId set.
     */
    public CommentInputBuilder withOfferId(String offerId) {
        this.offerId = offerId;
        isSetOfferId = true;
        return self;
    }

    /**
     * Setup sellerRating field.
     * 
     * @param sellerRating
     * @return builder object with sellerRating set.
     */
    public CommentInputBuilder withSellerRating(java.util.List<SellRating> sellerRating) {
        // The list is stored by reference without copying or null-checking it.
        this.sellerRating = sellerRating;
        isSetSellerRating = true;
        return self;
    }

    /**
     * Setup text field.
     * 
     * @param text
     * @return builder object with text set.
     */
    public CommentInputBuilder withText(String text) {
        this.text = text;
        isSetText = true;
        return self;
    }

    /**
     * Setup userId field.
     * 
     * @param userId
     * @return builder object with userId set.
     */
    public CommentInputBuilder withUserId(java.lang.String userId) {
        this.userId = userId;
        isSetUserId = true;
        return self;
    }

    /**
     * Setup type field.
     * 
     * @param type
     * @return builder object with type set.
     */
    public CommentInputBuilder withType(java.lang.String type) {
        this.type = type;
        isSetType = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // Shallow field copy. Both copies point to the same sellerRating list.
            CommentInputBuilder copy = (CommentInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Unreachable because this class implements Cloneable.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Returns a copy of this builder, to continue work.
     * 
     * @return identical builder, that can be used to continue work.
     */
    public CommentInputBuilder but() {
        return (CommentInputBuilder) clone();
    }

    /**
     * Build CommentInput with data set in builder.
     * 
     * @return <code>CommentInput</code> built using information from builder.
     */
    public CommentInput build() {
        try {
            // Starts from the factory's defaults. Only fields whose flag is set override them.
            CommentInput builderResult = CommentsInputBuilderFactory.createCommentInput();
            // An explicit withX(null) still sets its flag, so null replaces the factory default.
            if (isSetOfferId) {
                builderResult.setOfferId(this.offerId);
            }
            if (isSetSellerRating) {
                // Passes the builder's list itself, so mutating it after build() may affect the
                // result.
                builderResult.setSellerRating(this.sellerRating);
            }
            if (isSetText) {
                builderResult.setText(this.text);
            }
            if (isSetUserId) {
                builderResult.setUserId(this.userId);
            }
            if (isSetType) {
                builderResult.setType(this.type);
            }
            return builderResult;
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged, and checked ones are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
