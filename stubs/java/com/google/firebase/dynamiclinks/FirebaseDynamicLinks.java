// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not served):
// with no link service, the link is the one the starting intent carries as its data, if any.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        Bundle extras = intent.getExtras();
        return Tasks.forResult(new PendingDynamicLinkData(intent.getData(), extras != null ? extras : new Bundle()));
    }
}
