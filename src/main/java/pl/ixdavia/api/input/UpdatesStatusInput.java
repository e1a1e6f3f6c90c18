/*
 * Holds an app version and an OS name fixed by the two-argument constructor, which
 * UpdatesInputBuilderFactory calls; the no-argument one leaves both null.
 */
package pl.ixdavia.api.input;

public class UpdatesStatusInput {

    private String appVersion;
    private String osName;

    public UpdatesStatusInput() {
    }

    public UpdatesStatusInput(String appVersion, String osName) {
        this.appVersion = appVersion;
        this.osName = osName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsName() {
        return osName;
    }

}
