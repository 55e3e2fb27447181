// Stand-in for MoEngage's TokenAvailableListener (MoEngage SDK, not served): told of a new push token.
package com.moengage.core.listeners;

import com.moengage.core.model.Token;

public interface TokenAvailableListener {
    void onTokenAvailable(Token token);
}
