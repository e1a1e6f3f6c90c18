/*
 * Runs PaymentEntrypointService jobs synchronously through onHandleIntent against a local test
 * server, one request per intent. setUp points the SDK at the server, installs a configuration
 * whose token provider is MerchantTokens, clears pending events and registers the Listener;
 * tearDown undoes each step. One test lists methods, one stores a card and reads it back as
 * selected, one pays an order that comes back as an error.
 */
package com.payu.android.sdk.payment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.PaymentToken;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.ThreeListHolder;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.rest.request.payment.PaymentRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.CreateCardRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.CreateCardRequestModel;
import com.payu.android.sdk.internal.rest.request.payment.method.RetrievePaymentMethodsRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.selected.RetrieveSelectedPaymentMethodRequest;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.event.ErrorEvent;
import com.payu.android.sdk.payment.event.ErrorType;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodResultEvent;
import com.payu.android.sdk.payment.model.MerchantOAuthAccessToken;
import com.payu.android.sdk.payment.model.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import stubs.payu.PayuServer;

/**
 * The service's jobs against the payment server stand-in, through the service's own intents.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentEntrypointServiceTest {

    /**
     * The configuration below returns this class, not an instance; provideAccessToken always gives
     * the same fixed merchant token.
     */
    public static class MerchantTokens extends TokenProviderService {
        public MerchantTokens(Context context) {
            super(context);
        }

        @Override
        public MerchantOAuthAccessToken provideAccessToken() {
            return new MerchantOAuthAccessToken("merchant-token");
        }
    }

    /**
     * Events arrive through the onPaymentProcessEvent overloads; each field keeps the latest event
     * of its type and stays null if none came.
     */
    public static class Listener {
        ThreeListHolder lists;
        SelectedPaymentMethodResultEvent selected;
        ErrorEvent<?> error;

        public void onPaymentProcessEvent(ThreeListHolder event) {
            lists = event;
        }

        public void onPaymentProcessEvent(SelectedPaymentMethodResultEvent event) {
            selected = event;
        }

        public void onPaymentProcessEvent(ErrorEvent<?> event) {
            error = event;
        }
    }

    private final Listener listener = new Listener();
    private PayuServer server;
    private PaymentEntrypointService service;

    @Before
    public void setUp() throws Exception {
        server = PayuServer.start("127.0.0.1", 0);
        System.setProperty("payu.server.url", server.url());
        ConfigurationDataProviderHolder.setInstance(new ConfigurationDataProvider() {
            public Optional<String> getEnvironment() {
                return Optional.absent();
            }

            public Locale getLocale() {
                return Locale.ENGLISH;
            }

            public Class<? extends TokenProviderService> getTokenProviderClass() {
                return MerchantTokens.class;
            }
        });
        // Drops events left pending by earlier tests, so they cannot reach the listener registered
        // next.
        EventPublisher.pendingEvents.clear();
        ProviderHolder.getInstance().register(listener, false, 0);
        service = Robolectric.buildService(PaymentEntrypointService.class).create().get();
    }

    @After
    public void tearDown() {
        ProviderHolder.getInstance().unregister(listener);
        ConfigurationDataProviderHolder.setInstance(null);
        System.clearProperty("payu.server.url");
        server.stop();
    }

    private void handle(Parcelable request) {
        // Every request travels in one intent extra under the key request_extra, where the service
        // reads its job.
        service.onHandleIntent(new Intent().putExtra("request_extra", request));
    }

    /**
     * Builds a CreateCardRequest through its CREATOR from hand-written parcel data: the model's
     * class name, four card strings, an int 1, a null string and the name my card. The CREATOR
     * reads the values back in this exact order, so this sequence must change with the model's
     * parcel layout.
     */
    private void storeCard() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(CreateCardRequestModel.class.getName());
        for (String value : new String[]{"4111 1111 1111 1111", "12/30", "123", "Jan Novak"}) {
            parcel.writeString(value);
        }
        parcel.writeInt(1);
        parcel.writeString(null);
        parcel.writeString("my card");
        // Rewinds so the CREATOR starts at the class name.
        parcel.setDataPosition(0);
        handle(CreateCardRequest.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void listsPaymentMethods() throws Exception {
        handle(new RetrievePaymentMethodsRequest());

        // the holder has no getters: its third list, all the server's methods in order, read by name
        Field all = ThreeListHolder.class.getDeclaredField("thirdItems");
        all.setAccessible(true);
        // If no ThreeListHolder arrived, lists is null and Field.get throws NullPointerException
        // for this instance field.
        List<?> methods = (List<?>) all.get(listener.lists);
        assertEquals(1, methods.size());
        // The server offers exactly one method, with token PBL_1.
        assertEquals("PBL_1", ((PaymentToken) methods.get(0)).getToken());
    }

    @Test
    public void storedCardBecomesTheSelectedMethod() {
        storeCard();
        // Built from a fresh, empty parcel: the test writes no fields for this request.
        handle(RetrieveSelectedPaymentMethodRequest.CREATOR.createFromParcel(Parcel.obtain()));

        // The selected method's display name shows digits of the stored card's number.
        assertTrue(listener.selected.getPaymentMethodDescription().getDisplayName().contains("1111"));
    }

    @Test
    public void paymentIsAnsweredUnpaid() {
        storeCard();
        Parcel parcel = Parcel.obtain();
        // Amount 2550; the order is written into a parcel and rewound, and PaymentRequest reads it
        // back from there.
        parcel.writeParcelable(new Order.Builder().withAmount(2550).withDescription("item").build(), 0);
        parcel.setDataPosition(0);

        handle(new PaymentRequest(parcel));

        // The unpaid payment reaches the listener as an ErrorEvent of type GENERIC_ERROR.
        assertEquals(ErrorType.GENERIC_ERROR, listener.error.getType());
    }
}
