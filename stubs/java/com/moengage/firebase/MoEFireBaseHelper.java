// Stand-in for com.moengage.firebase.MoEFireBaseHelper (MoEngage SDK, not served): keeps the listeners the
// app registers; with no MoEngage messaging service in this build, nothing calls them.
package com.moengage.firebase;

import com.moengage.core.listeners.TokenAvailableListener;
import com.moengage.firebase.listener.NonMoEngagePushListener;
import android.content.Context;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();
    private final List<NonMoEngagePushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<TokenAvailableListener> tokenListeners = new CopyOnWriteArrayList<>();

    public static MoEFireBaseHelper getInstance() {
        return instance;
    }

    public void addNonMoEngagePushListener(NonMoEngagePushListener listener) {
        pushListeners.add(listener);
    }

    public void addTokenListener(TokenAvailableListener listener) {
        tokenListeners.add(listener);
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
    }
}
