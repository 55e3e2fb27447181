// Stand-in for com.moengage.inapp.listeners.SelfHandledAvailableListener (MoEngage SDK, not served).
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.InAppData;

public interface SelfHandledAvailableListener {
    void onSelfHandledAvailable(InAppData data);
}
