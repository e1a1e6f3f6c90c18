package com.payu.android.sdk.payment.service;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.MockTokenProviderService;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.ThreeListHolder;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.rest.request.payment.method.RetrievePaymentMethodsRequest;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PaymentEntrypointServiceTest {

    public static class Listener {
        ThreeListHolder lists;

        public void onPaymentProcessEvent(ThreeListHolder event) {
            lists = event;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void useSdkMockedNetwork() {
        ConfigurationDataProviderHolder.setInstance(new ConfigurationDataProvider() {
            public Optional<String> getEnvironment() {
                return Optional.of("local");
            }

            public Locale getLocale() {
                return Locale.ENGLISH;
            }

            public Class<? extends TokenProviderService> getTokenProviderClass() {
                return MockTokenProviderService.class;
            }
        });
        ProviderHolder.getInstance().register(listener, false, 0);
    }

    @After
    public void tearDown() {
        ProviderHolder.getInstance().unregister(listener);
        ConfigurationDataProviderHolder.setInstance(null);
    }

    @Test
    public void listsPaymentMethodsFromItsIntent() {
        PaymentEntrypointService service = Robolectric.buildService(PaymentEntrypointService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("request_extra", new RetrievePaymentMethodsRequest()));

        assertNotNull(listener.lists);
    }
}
