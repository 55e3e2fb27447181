// Stand-in for com.xendit.TokenCallback (Xendit card SDK, not served).
package com.xendit;

import com.xendit.Models.Token;
import com.xendit.Models.XenditError;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(XenditError error);
}
