/*
 * Loads the user's payment tokens from the payment API in a single call. It derives three lists
 * from them and posts the lists together in a ThreeListHolder on eventBus. The first list comes
 * from PaymentMethodTransform as a predicate. The second keeps only PblToken entries that pass
 * CardPaymentMethodFilter, with both filters given the used-PBL ids from the mapper's store. The
 * third is the full list sorted by the mapper's sorter. The request carries no parcelled state,
 * and its fields come from RetrievePaymentMethodsRequestMembersInjector.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.ObjectErrorEvent;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodSorter;
import com.payu.android.sdk.internal.PaymentMethodsMapper;
import com.payu.android.sdk.internal.PaymentMethodTransform;
import com.payu.android.sdk.internal.CardPaymentMethodFilter;
import com.payu.android.sdk.internal.PblToken;
import com.payu.android.sdk.internal.PaymentToken;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.ThreeListHolder;
import com.payu.android.sdk.internal.rest.request.Request;

import java.util.List;

import retrofit.RetrofitError;

public class RetrievePaymentMethodsRequest implements Request {

    EventBus eventBus;

    PaymentApi paymentApi;

    public static final Parcelable.Creator<RetrievePaymentMethodsRequest> CREATOR = new RetrievePaymentMethodsRequestCreator();

    PaymentMethodsMapper paymentMethodsMapper;

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            PaymentMethodsMapper mapper = paymentMethodsMapper;
            // The token list is fetched once and reused by all three derivations below.
            List<PaymentToken> paymentMethods = paymentApi.getPaymentMethods().getPaymentTokens();
            List<String> methodIds = mapper.usedPblStore.getUsedPblList();
            ImmutableList filteredMethods = FluentIterable.from(paymentMethods).filter(new PaymentMethodTransform(mapper, methodIds)).toList();
            // filter(PblToken.class) drops every non-PblToken before the card filter runs.
            ImmutableList filteredPblMethods = FluentIterable.from(paymentMethods).filter(PblToken.class)
                    .filter(new CardPaymentMethodFilter(mapper, methodIds)).toList();
            PaymentMethodSorter sorter = mapper.paymentMethodSorter;
            // The order comes from orderProvider.get() on each execute, and the unfiltered token
            // list is sorted.
            ImmutableList<PaymentToken> sortedMethods = sorter.sort(paymentMethods, sorter.orderProvider.get()).toList();
            eventBus.post(new ThreeListHolder(filteredMethods, filteredPblMethods, sortedMethods));
        } catch (RetrofitError e) {
            // A network failure stops execution before anything is posted and is rethrown with an
            // ObjectErrorEvent.
            throw new RetrofitErrorException(e, new ObjectErrorEvent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is nothing to write. The creator builds a fresh instance without reading from the
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
