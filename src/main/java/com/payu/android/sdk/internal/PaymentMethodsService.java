/*
 * Mock payment API backed by CardStorage. The caller's user type is resolved from the token
 * extracted by MockAuthorizationTokenExtractor, and that type decides which stored card location
 * is written or read. assignCardToUser moves a stored card into the PAYU, MERCHANT or USER
 * location, and deletePaymentMethod removes one. getPaymentMethods returns stored cards plus fixed
 * PEX and pay-by-link entries whose logo URLs come from StaticContentUrlBuilder.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.payu.android.sdk.internal.rest.model.CardAssignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.MockAuthorizationTokenExtractor;
import retrofit.MockHttpException;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.mime.TypedString;

public final class PaymentMethodsService implements PaymentApi {

    private CardStorage cardStorage;
    private MockTokenStore paymentConfig;
    private MockAuthorizationTokenExtractor tokenExtractor;
    private StaticContentUrlBuilder urlProvider;

    public PaymentMethodsService(CardStorage cardStorage, MockTokenStore paymentConfig,
                                 MockAuthorizationTokenExtractor tokenExtractor, StaticContentUrlBuilder urlProvider) {
        this.cardStorage = cardStorage;
        this.paymentConfig = paymentConfig;
        this.tokenExtractor = tokenExtractor;
        this.urlProvider = urlProvider;
    }

    @Override
    public CardToken assignCardToUser(@Body CardAssignment cardAssignment) {
        StoredUserType type = paymentConfig.resolveUserType(tokenExtractor.getToken());
        CardToken token;
        // Unsaved cards go to PAYU whatever the user type. Saved cards go to USER for a PayU user
        // and to MERCHANT for every other type, including a null one.
        if (cardAssignment.saved) {
            if (StoredUserType.PAYU_USER.equals(type)) {
                // get throws IllegalStateException when no stored token contains the one-time
                // token, so an unknown token fails the call rather than returning null.
                token = cardStorage.assignCard(cardAssignment.oneTimeCardToken, StoredCardEntry.CardLocation.USER, cardAssignment.cardName) .get();
            } else {
                token =  cardStorage.assignCard(cardAssignment.oneTimeCardToken, StoredCardEntry.CardLocation.MERCHANT, cardAssignment
                        .cardName).get();
            }
        } else {
            token =  cardStorage.assignCard(cardAssignment.oneTimeCardToken, StoredCardEntry.CardLocation.PAYU, cardAssignment
                    .cardName).get();
        }
        return token;
    }

    @Override
    public Response deletePaymentMethod(@Body MerchantTokenRequest merchantToken) {
        // Deletion works on the loaded list directly and reuses CardTokenPredicate, so only the
        // first entry whose token contains merchantToken is removed.
        final CardStorage cardStorage = this.cardStorage;
        final String token = merchantToken.merchantToken;
        final List<StoredCardEntry> cards = cardStorage.loadCards();
        // Guava runs transform at once for a present Optional, so the removal and the save both
        // happen in this step.
        Iterables.tryFind(cards, new CardStorage.CardTokenPredicate(token)).transform(new Function<StoredCardEntry, CardToken>() {
            @Override
            public CardToken apply(StoredCardEntry storedCard) {
                cards.remove(storedCard);
                cardStorage.saveCards(cards);
                return storedCard.card;
            }
        });
        // The same empty 200 response is returned whether or not a card matched.
        return new Response("", 200, "", Collections.<Header>emptyList(), new TypedString(""));
    }

    @Override
    public PaymentTokens getPaymentMethods() {
        PaymentTokens paymentTokens;
        StoredUserType userType =paymentConfig.resolveUserType(tokenExtractor.getToken());
        // PayU users get USER cards, two masked PEX cards (one of them inactive) and the bank
        // list. Merchant users get MERCHANT cards, no PEX entries and the same bank list.
        if(StoredUserType.PAYU_USER.equals(userType)) {

            List<CardToken> cards = cardStorage.getCardsByLocation(StoredCardEntry.CardLocation.USER);
            ArrayList<FinancialProductToken> financialProducts = Lists.newArrayList(
                    new MaskedCardToken(GatewayStatus.INACTIVE, "1234...5678", buildLogoUrl("pex_mbank_off.png")),
                    new MaskedCardToken(GatewayStatus.ACTIVE, "5678...1234", buildLogoUrl("pex_mbank.png"))
            );
            List<PblToken> pblTokens = buildPblTokens();
            paymentTokens = new PaymentTokens(cards, financialProducts, pblTokens);

        } else if (StoredUserType.MERCHANT_USER.equals(userType)) {
            List<CardToken> cards = cardStorage.getCardsByLocation(StoredCardEntry.CardLocation.MERCHANT);
            List<FinancialProductToken> pexCardTokens = Collections.emptyList();
            List<PblToken> pblTokens = buildPblTokens();
            paymentTokens = new PaymentTokens(cards, pexCardTokens, pblTokens);
        } else {
            // Every other user type, including null, gets a mock 401 carrying this JSON error
            // body.
            String detailedMessage = "{\"error\":{\"message\":\"Unauthorized (Use OAuth to authorize)\",\"code\":10,\"details\":null}}";
            throw MockHttpException.newUnauthorized(detailedMessage);
        }
        return paymentTokens;
    }

    private String buildLogoUrl(String s) {
        // Appends the file name to the static logo base path; for example, "pbl_me.png" becomes
        // the base URL for "/images/mobile/logos/" followed by "pbl_me.png".
        return new StringBuilder(urlProvider.buildStaticUrl("/images/mobile/logos/")).append(s).toString();
    }

    private List<PblToken> buildPblTokens() {
        // Builds a new mutable list on each call with four entries in the order given: three
        // active and one inactive.
        return Lists.newArrayList(new PblToken("me", buildLogoUrl("pbl_me.png"), "Meritum Bank", GatewayStatus.ACTIVE),
                new PblToken("g", buildLogoUrl("pbl_g.png"), "ING", GatewayStatus.ACTIVE),
                new PblToken("m", buildLogoUrl("pbl_m.png"), "mBank", GatewayStatus.ACTIVE),
                new PblToken("po", buildLogoUrl("pbl_p_off.png"), "iPKO", GatewayStatus.INACTIVE)
        );
    }
}
