/*
 * Read-only link set: a target URL, success and fail URLs, and a list of PayLinkParameter entries.
 * Any unset field reads as null.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PayuLinks implements java.io.Serializable {
    private String url;
    private String successUrl;
    private String failUrl;
    private List<PayLinkParameter> parameters;

    public String getUrl() {
        return url;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public List<PayLinkParameter> getParameters() {
        return parameters;
    }
}
