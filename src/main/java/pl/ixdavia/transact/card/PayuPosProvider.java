/*
 * Activity component exposing a PayuPos value.
 */
package pl.ixdavia.transact.card;

import pl.ixdavia.api.model.PayuPos;
import pl.ixdavia.common.ActivityComponent;

public interface PayuPosProvider extends ActivityComponent {
    PayuPos getPayuPos();
}
