// Stand-in for com.moengage.core.model.Token (MoEngage SDK, not served): a push token.
package com.moengage.core.model;

public class Token {
    private final String pushToken;

    public Token(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
