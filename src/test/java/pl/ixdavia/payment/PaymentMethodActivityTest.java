/*
 * Checks that the payment method chooser lists the bank methods it is given and returns the tapped
 * one as its result. bank builds a method through Gson from just an id and a name and wraps it in
 * the bank category. The test starts the chooser with the first method preselected, finds the row
 * whose name view shows the second one, clicks it and reads the result of the finished activity.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

/** Choosing a payment method: the bank methods are listed and the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodActivityTest {

    private static AppPaymentMethod bank(String id, String name) {
        // Only id and name are set; every other field keeps whatever Gson leaves for keys that are
        // absent from the JSON.
        PaymentMethod method = new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}", PaymentMethod.class);
        return AppPaymentMethod.create(method, PaymentMethodCategory.BANK, null);
    }

    @Test
    public void tappedBankMethodIsReturned() {
        AppPaymentMethod mbank = bank("m", "mBank");
        AppPaymentMethod fio = bank("f", "Fio banka");
        Activity activity = Robolectric.buildActivity(PaymentMethodActivity.class, PaymentMethodActivity.createIntent(
                RuntimeEnvironment.getApplication(), mbank, ImmutableList.of(mbank, fio),
                ImmutableList.<AppPaymentMethod>of())).setup().visible().get();
        ListView list = (ListView) activity.findViewById(R.id.paymentMethodsList);

        int fioRow = -1;
        // Rows are built through the adapter rather than read from the list, which need not have
        // laid them out; rows without a name view are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.name);
            if (name != null && "Fio banka".contentEquals(name.getText())) {
                fioRow = i;
            }
        }
        assertTrue("Fio banka is listed", fioRow >= 0);

        // The click has to finish the chooser with RESULT_OK and put the chosen method, id f,
        // under paymentMethod.
        list.performItemClick(null, fioRow, list.getAdapter().getItemId(fioRow));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("f", ((AppPaymentMethod) shadowOf(activity).getResultIntent().getSerializableExtra("paymentMethod")).getId());
    }
}
