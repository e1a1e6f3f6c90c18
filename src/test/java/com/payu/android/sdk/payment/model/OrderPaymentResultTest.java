/*
 * Covers two model rules: an Order with amount 99 is refused with IllegalArgumentException, and a
 * 3DS result's AuthorizationDetails keep their type, secure URI, continue URL and POST parameters
 * through a Parcel round trip, with no success URI set.
 */
package com.payu.android.sdk.payment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.payu.android.sdk.internal.event.AuthorizationDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentResultTest {

    @Test(expected = IllegalArgumentException.class)
    public void orderBelowOneZlotyIsRejected() {
        new Order.Builder().withAmount(99).withDescription("item").build();
    }

    @Test
    public void postRedirectDetailsSurviveParcel() {
        Map<String, String> post = new HashMap<>();
        post.put("PaReq", "abc");
        OrderPaymentResult result = new OrderPaymentResult.Builder().withPaymentId("P1")
                .withRedirectUri("https://127.0.0.1/3ds").withAuthorization(OrderPaymentResult.PaymentAuthorization._3DS)
                .withContinueUrl("https://127.0.0.1/continue").withRedirectPostParameters(post).build();

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(result.getAuthorizationDetails(), 0);
        // Rewinds the parcel; without it readParcelable would start after the written data and
        // find nothing.
        parcel.setDataPosition(0);
        // The class loader of AuthorizationDetails is passed so the parcel can load that class
        // when reading it back.
        AuthorizationDetails details = parcel.readParcelable(AuthorizationDetails.class.getClassLoader());

        assertEquals(OrderPaymentResult.PaymentAuthorization._3DS, details.authorizationType);
        assertEquals("https://127.0.0.1/3ds", details.secureUri.get());
        assertEquals("https://127.0.0.1/continue", details.urlResolver.get());
        assertEquals("abc", details.postParameters.get("PaReq"));
        assertFalse(details.successUri.isPresent());
        // Redirect POST parameters given to the builder make the result a POST request.
        assertTrue(result.isPostRequest());
    }
}
