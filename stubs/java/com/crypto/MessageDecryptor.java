// Stand-in for com.crypto.MessageDecryptor (push-payload decryptor of the bundled Ultron SDK, not served).
// Nothing in this build encrypts push payloads, so a payload is handed back as it came.
package com.crypto;

import android.content.Context;

public final class MessageDecryptor {
    private static MessageDecryptor instance;

    private MessageDecryptor() {
    }

    public static synchronized MessageDecryptor getInstance(Context context) {
        if (instance == null) instance = new MessageDecryptor();
        return instance;
    }

    public String decrypt(String payload) {
        return payload;
    }
}
