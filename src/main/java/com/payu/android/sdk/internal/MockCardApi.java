/*
 * Mocks card saving. It decodes the posted JSON, builds a masked CardToken with a random UUID as
 * its token, appends it to CardStorage as a PayU card and answers with a success status.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.UUID;

import retrofit.http.Field;

public final class MockCardApi implements CardApi {

    private CardStorage cardStorage;

    private CardTypeChainHolder cardTypeChainHolder;

    private JsonMapper jsonMapper;

    private StaticContentUrlBuilder staticContentUrlBuilder;

    public MockCardApi(CardStorage cardStorageManager,
            CardTypeChainHolder cardTypeChainHolder,
            JsonMapper jsonMapper,
            StaticContentUrlBuilder staticContentUrlBuilder) {
        this.cardStorage = cardStorageManager;
        this.cardTypeChainHolder = cardTypeChainHolder;
        this.jsonMapper = jsonMapper;
        this.staticContentUrlBuilder = staticContentUrlBuilder;
    }

    @Override
    public SavedCardResponse addCard(@Field("data") String cardDataHolder) {
        //deserialize
        TokenCreateRequest tokenCreateRequest =
                jsonMapper.fromJson(cardDataHolder, TokenCreateRequest.class);
        // Only the card part of the request is used.
        CardData cardData = tokenCreateRequest.data.card;

        //setup values
        String name = UUID.randomUUID().toString();
        ValueHolder numberHolder = new ValueHolder(cardData.number);
        int length = numberHolder.value.length();
        // The mask keeps the first six and last four characters of the raw number, e.g.
        // 1234567890123456 becomes 123456******3456. Numbers shorter than ten characters make
        // substring or Strings.repeat throw.
        String begin = numberHolder.value.substring(0, 6);
        String end = numberHolder.value.substring(length - 4, length);
        String mask = begin + Strings.repeat("*", length - begin.length() - end.length()) + end;
        String number = cardData.number;
        // Spaces and dashes are stripped only for card-type matching. The mask above is built from
        // the raw number, so separators count toward its length.
        String normalizedNumber = number == null
                ? null
                : number.replaceAll("\\s", "").replaceAll("-", "");
        // The matched card type's path becomes a static-content URL for the card image.
        String imageUrl = staticContentUrlBuilder.buildStaticUrl(
                cardTypeChainHolder.matcherChain.match(normalizedNumber).getPath());

        //create new card
        CardBuilder builder = new CardBuilder();
        builder.number = mask;
        builder.name = name;
        builder.imageUrl = imageUrl;
        CardToken card = new CardToken(builder.name, builder.bankName, builder.number,
                builder.imageUrl, null);

        //update preferences
        Preconditions.checkNotNull(card, "Card can't be null.");
        StoredCardEntry storedCard = new StoredCardEntry(card, StoredCardEntry.CardLocation.PAYU);
        final ArrayList<StoredCardEntry> cards = new ArrayList<StoredCardEntry>();
        // Existing cards are loaded and the new one is appended, so repeated calls add cards
        // rather than replace them.
        cards.addAll(cardStorage.loadCards());
        cards.add(storedCard);
        cardStorage.saveCards(cards);

        //build response
        SavedCardResponse savedCardResponse = new SavedCardResponse();
        savedCardResponse.data = new SavedCardData();
        savedCardResponse.data.mask = mask;
        // The response token is the same random name given to the stored card, which lets callers
        // match the two.
        savedCardResponse.data.token = name;
        savedCardResponse.status = new ResponseStatus();
        savedCardResponse.status.code = 0;
        savedCardResponse.status.statusCode = StatusCode.SUCCESS;

        return savedCardResponse;
    }
}
