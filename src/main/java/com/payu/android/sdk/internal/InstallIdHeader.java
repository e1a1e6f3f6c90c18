/*
 * Supplies the X-Install-Id header from the string form of the installation hash's UUID kept in
 * the given store.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.fingerprint.installation.InstallationHash;

public final class InstallIdHeader implements RequestHeader {

    InstallationHashStore store;

    public InstallIdHeader(InstallationHashStore store){
        this.store = store;
    }

    @Override
    public boolean shouldSend() {
        return readInstallId() != null;
    }

    @Override
    public String headerName() {
        return "X-Install-Id";
    }

    @Override
    public String headerValue() {
        return readInstallId();
    }

    /**
     * Queries the store on each call, so shouldSend and headerValue each fetch the hash; a null
     * hash yields null, which suppresses the header.
     */
    private String readInstallId(){
        InstallationHash hash = null;
        hash = (InstallationHash) store.getHash();
        if (hash != null) {
            return hash.uuid.toString();
        }
        return null;
    }
}
