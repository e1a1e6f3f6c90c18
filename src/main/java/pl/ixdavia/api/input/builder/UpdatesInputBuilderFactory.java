/*
 * Static factory passing the app version and OS name to the UpdatesStatusInput constructor.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.UpdatesStatusInput;

public class UpdatesInputBuilderFactory {

    public static UpdatesStatusInput createUpdatesStatusInput(String appVersion, String osName) {
        return new UpdatesStatusInput(appVersion, osName);
    }

}
