// Stand-in for com.xendit.Models.Token (Xendit card SDK, not served): a card token.
package com.xendit.Models;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
