/*
 * Builds PaymentForm from a JSON literal, writes it to a Parcel, rewinds and reads a copy through
 * CREATOR, and then checks values several levels deep on the copy only. A field that the parcel
 * code skips therefore shows up as a failed check.
 */
package pl.ixdavia.comm.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web API's payment form read from its JSON and carried through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormTest {

    /**
     * One seller with one offer and one in-advance shipment, empty on-delivery lists, one buyer
     * address of type 1, and payu and transfer methods with one entry each.
     */
    private static final String FORM = "{\"sellers\":[{\"id\":\"s1\",\"name\":\"Shop\",\"totalCost\":30.5,"
            + "\"offers\":[{\"id\":\"o1\",\"name\":\"Lamp\",\"mainImage\":{\"small\":\"s.png\"},\"unitPrice\":15.25,"
            + "\"quantity\":2,\"payu\":true,\"transfer\":true,\"onDelivery\":false,\"vatInvoice\":true,\"cost\":30.5}],"
            + "\"shipments\":{\"inAdvance\":[{\"id\":\"p1\",\"name\":\"Parcel\",\"price\":9.99,\"transfer\":true}],"
            + "\"onDelivery\":[]}}],"
            + "\"buyerAddresses\":[{\"type\":1}],"
            + "\"payments\":{\"payu\":[{\"id\":\"m1\"}],\"transfer\":[{\"id\":\"m2\"}],\"onDelivery\":[]}}";

    @Test
    public void formIsReadFromJsonAndSurvivesAParcel() throws Exception {
        PaymentForm form = new PaymentForm(new JSONObject(FORM));

        Parcel parcel = Parcel.obtain();
        form.writeToParcel(parcel, 0);
        // Rewinds to the start, since reading begins at the current position, which is the end
        // after writing.
        parcel.setDataPosition(0);
        PaymentForm copy = (PaymentForm) PaymentForm.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        PaymentFormSeller seller = (PaymentFormSeller) copy.getSellers().get(0);
        assertEquals("s1", seller.getId());
        PaymentFormShipment shipment = (PaymentFormShipment) seller.getShipments().getInAdvance().get(0);
        assertEquals("p1", shipment.getId());
        assertEquals(9.99, shipment.getPrice(), 0.001);
        // The shipment's JSON sets transfer and has no card key at all, so allowsCard must come
        // back false.
        assertTrue(shipment.allowsTransfer() && !shipment.allowsCard());
        assertEquals(1, ((Address) copy.getBuyerAddresses().get(0)).getType());
        assertEquals(2, copy.getPayments().size());
        assertEquals("m2", ((PaymentMethod) copy.getPayments().getTransfer().get(0)).getId());
    }
}
