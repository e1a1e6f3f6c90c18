package com.payu.android.sdk.internal;

public final class RootHeader implements RequestHeader {

    RootDetector rootChecker;
    private Boolean cachedRoot = null;


    public RootHeader(RootDetector rootChecker){
        this.rootChecker = rootChecker;
    }

    @Override
    public boolean shouldSend() {
        Boolean rootValue = checkRoot();
        return rootValue != null;
    }

    @Override
    public String headerName() {
        return "X-Root";
    }

    @Override
    public String headerValue() {
        // Assumes shouldSend returned true; a null root value throws NullPointerException here.
        return checkRoot().toString();
    }

    /**
     * @return value that should be placed to the header or null if header should not be sent
     */
    private Boolean checkRoot() {
        // A null result is not cached, so detection reruns on the next call; a non-null result is
        // kept.
        if (cachedRoot == null) {
            cachedRoot = RootDetector.isDeviceRooted();
        }
        return cachedRoot;
    }
}
