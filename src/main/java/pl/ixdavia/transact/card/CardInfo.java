/*
 * Serializable value holding a card's mask, id and optional image URL, so it can travel as an
 * intent extra. The public mask-and-id constructor leaves the image empty, while fromStoredCard
 * takes all three from a StoredCard.
 */
package pl.ixdavia.transact.card;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.Serializable;

import pl.ixdavia.api.model.StoredCard;

public final class CardInfo implements Serializable {
    private String cardId;
    private String cardMask;
    private final String imageUrl;

    private CardInfo(String cardMask, String cardId, String imageUrl) {
        this.cardMask = cardMask;
        this.cardId = cardId;
        this.imageUrl = imageUrl;
    }

    public CardInfo(String cardMask, String cardId) {
        this(cardMask, cardId, null);
    }


    private CardInfo(StoredCard storedCard) {
        this(storedCard.getMask(), storedCard.getId(), storedCard.getImageUrl());
    }

    public static CardInfo fromStoredCard(StoredCard storedCard) {
        return new CardInfo(storedCard);
    }

    public final String getCardMask() {
        return this.cardMask;
    }

    public final String getId() {
        return this.cardId;
    }

    /**
     * Returns the first five characters of the mask; a mask shorter than five throws
     * StringIndexOutOfBoundsException.
     */
    public final String getMaskPrefix() {
        return this.cardMask.substring(0, 5);
    }

    @Nullable
    public final Uri getImageUri() {
        // Null when no image URL was given, as with the two-argument constructor.
        return imageUrl == null ? null : Uri.parse(imageUrl);
    }
}
