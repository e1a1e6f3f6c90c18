/*
 * Static factories that each return a new, empty input from its no-argument constructor; callers
 * then fill the fields through setters, for example setLimit on RecommendationsInput or
 * ShowcasesInput.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.PushRegisterDeviceInput;
import pl.ixdavia.api.input.RecommendationsInput;
import pl.ixdavia.api.input.ShowcasesInput;

public class InternalInputBuilderFactory {

    public static PushRegisterDeviceInput createPushRegisterDeviceInput() {
        return new PushRegisterDeviceInput();
    }

    public static RecommendationsInput createRecommendationsInput() {
        return new RecommendationsInput();
    }

    public static ShowcasesInput createShowcasesInput() {
        return new ShowcasesInput();
    }

}
