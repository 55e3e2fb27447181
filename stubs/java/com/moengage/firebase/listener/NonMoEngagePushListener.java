// Stand-in for com.moengage.firebase.listener.NonMoEngagePushListener (MoEngage SDK, not served).
package com.moengage.firebase.listener;

import com.google.firebase.messaging.RemoteMessage;

public interface NonMoEngagePushListener {
    void onPushReceived(RemoteMessage remoteMessage);
}
