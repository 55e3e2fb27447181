// Stand-in for com.appsflyer.deeplink.DeepLinkResult (AppsFlyer attribution SDK): what a deep-link lookup found.
package com.appsflyer.deeplink;

public final class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    private final Status status;
    private final DeepLink deepLink;
    private final String error;

    public DeepLinkResult(Status status, DeepLink deepLink, String error) {
        this.status = status;
        this.deepLink = deepLink;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    /**
     * Returns the error as a String here, whereas AppsFlyer's SDK returns a DeepLinkResult.Error
     * enum value.
     */
    public String getError() {
        return error;
    }
}
