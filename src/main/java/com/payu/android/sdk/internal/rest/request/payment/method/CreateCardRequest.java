/*
 * Registers a payment card in two server calls: the card details go to the card API to get a
 * token, and that token is then assigned to the user through the payment API. The network
 * collaborators, stores and buses are set by CreateCardRequestMembersInjector before execute runs.
 * Only requestModel is written to a Parcel. When the assignment succeeds, a card that is not
 * remembered is saved locally, the token's digest becomes the selected method, and the remember
 * choice is posted. A response that is not a success publishes a PaymentErrorEvent, while a
 * RetrofitError is rethrown wrapped with one.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.payu.android.sdk.internal.CardApi;
import com.payu.android.sdk.internal.CardToken;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.JsonMapper;
import com.payu.android.sdk.internal.LocalCardsState;
import com.payu.android.sdk.internal.LocalCardsStore;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentErrorEvent;
import com.payu.android.sdk.internal.RequestEnvelope;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.SavedCardResponse;
import com.payu.android.sdk.internal.SelectedMethodStore;
import com.payu.android.sdk.internal.SessionConfig;
import com.payu.android.sdk.internal.StatusCode;
import com.payu.android.sdk.internal.StringDigest;
import com.payu.android.sdk.internal.TokenCreateRequest;
import com.payu.android.sdk.internal.CardData;
import com.payu.android.sdk.internal.TokenCreateData;
import com.payu.android.sdk.internal.UserProvider;
import com.payu.android.sdk.internal.YesNoSetting;
import com.payu.android.sdk.internal.YesNo;
import com.payu.android.sdk.internal.rest.model.CardAssignment;
import com.payu.android.sdk.internal.rest.model.CardAssignmentBuilder;
import com.payu.android.sdk.internal.rest.model.user.UserIdentity;
import com.payu.android.sdk.internal.rest.request.Request;

import java.util.Arrays;

import retrofit.RetrofitError;

public class CreateCardRequest implements Request {

    private static final String TAG = CreateCardRequest.class.getSimpleName();

    /**
     * Rebuilds a request from a Parcel through CreateCardRequestCreator, which calls the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<CreateCardRequest> CREATOR = new CreateCardRequestCreator();

    /**
     * The collaborator fields are package-private so that CreateCardRequestMembersInjector can
     * assign them. None of them is parcelled, so a request read from a Parcel has them null until
     * it is injected again.
     */
    CardApi cardApi;

    PaymentApi paymentApi;

    EventPublisher errorBus;

    EventBus eventBus;

    LocalCardsStore cardStorage;

    SelectedMethodStore cardCache;

    StringDigest cardMapper;

    UserProvider userProvider;

    JsonMapper serializer;

    SessionConfig sessionConfig;

    /**
     * Holds the card input. It is the only state written to the Parcel, and equals and hashCode
     * are based on it alone.
     */
    private CreateCardRequestModel requestModel;

    CreateCardRequest(Parcel in) {
        // Passing the model class's loader lets readParcelable find CreateCardRequestModel's
        // CREATOR. It reads back the single value that writeToParcel writes.
        this.requestModel = in.readParcelable(CreateCardRequestModel.class.getClassLoader());
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            UserIdentity user = userProvider.getUser();
            // The user's email replaces any userId that came through the Parcel, and this happens
            // before the envelope is built from it.
            requestModel.userId = user.email;

            // The limit of 2 splits only at the first slash. "12/25" gives month "12" and year
            // "25", and "12/25/x" gives year "25/x". "1225" has no slash, so it gives one element
            // and the year becomes "". A null date becomes "", which gives an empty month and an
            // empty year.
            String[] expiry = Strings.nullToEmpty(requestModel.expiryDate).split("/", 2);
            RequestEnvelope envelope = new TokenCreateRequest(new TokenCreateData(
                    new CardData(requestModel.cardNumber, expiry[0], expiry.length > 1 ? expiry[1] : "",
                            requestModel.securityCode),
                    requestModel.userId, requestModel.rememberCard));
            // The sender is set on the envelope after construction, so it is included when the
            // envelope is serialized to JSON on the next line.
            envelope.sender = user.merchantPosId;

            SavedCardResponse saveCardResponse = cardApi.addCard(serializer.toJson(envelope));

            // Success needs a non-null response, data and status, with a SUCCESS status code.
            // Any missing part publishes a PaymentErrorEvent instead of throwing.
            final boolean resultIfTrue = saveCardResponse != null
                    && saveCardResponse.data != null
                    && saveCardResponse.status != null
                    && StatusCode.SUCCESS.equals(saveCardResponse.status.statusCode);


            if (resultIfTrue) {

                // The assignment combines the caller's tag, the one-time token returned by the
                // card API and the remember flag.
                CardAssignmentBuilder assignmentBuilder = new CardAssignmentBuilder();
                assignmentBuilder.cardName = requestModel.assignmentTag;
                assignmentBuilder.oneTimeCardToken = saveCardResponse.data != null ?
                        saveCardResponse.data.token :
                        null;
                assignmentBuilder.saved = requestModel.rememberCard;
                CardToken cardToken = paymentApi.assignCardToUser(new CardAssignment(assignmentBuilder));

                // Only cards that are not remembered are stored locally, as JSON under
                // "extra_local_cards". Each store replaces the previous value under that key, and
                // commit writes it synchronously before the selection is updated.
                if (!requestModel.rememberCard) {
                    LocalCardsState localCardsState = new LocalCardsState(cardToken, requestModel.rememberCard);
                    cardStorage.preferences.edit()
                            .putString("extra_local_cards", cardStorage.gson.toJson(localCardsState))
                            .commit();
                }

                // The selected method is stored as a digest of the assigned token rather than as
                // the raw token.
                cardCache.setSelectedMethod(StringDigest.digest(cardToken.getToken()));
                // Posts the remember choice as a YesNoSetting once the token has been assigned and
                // selected.
                eventBus.post(new YesNoSetting(YesNo.fromBoolean(requestModel.rememberCard)));
            } else {
                errorBus.publish(new PaymentErrorEvent());
            }
        } catch (RetrofitError e) {
            // Network failures from either API call end execution here. Any steps after the
            // failing call do not run, and the original error is carried together with a
            // PaymentErrorEvent.
            throw new RetrofitErrorException(e, new PaymentErrorEvent());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateCardRequest that = (CreateCardRequest) o;
        return Objects.equal(requestModel, that.requestModel);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array of the model, so it stays consistent with equals.
        return Arrays.hashCode(new Object[]{requestModel});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the model as the only value, which the Parcel constructor reads back.
        dest.writeParcelable(requestModel, flags);
    }

}
