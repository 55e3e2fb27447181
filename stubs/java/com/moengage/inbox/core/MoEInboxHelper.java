// Stand-in for com.moengage.inbox.core.MoEInboxHelper (MoEngage inbox SDK, not served). No inbox service
// stands behind it, so no messages are stored: every fetch answers null.
package com.moengage.inbox.core;

import android.content.Context;
import messages.InboxData;
import messages.InboxMessage;

public final class MoEInboxHelper {
    private static final MoEInboxHelper instance = new MoEInboxHelper();

    private MoEInboxHelper() { }

    public static MoEInboxHelper getInstance() { return instance; }

    /** All messages of the default app id. */
    public InboxData fetchAllMessages(Context context) { return null; }

    /** All messages of the app id. */
    public InboxData fetchAllMessages(Context context, String appId) { return null; }

    /** The messages of the app id carrying msgTag. */
    public InboxData fetchMessagesByTag(Context context, String msgTag, String appId) { return null; }

    /** Marks a message clicked; with no inbox store only its read flag changes. */
    public void trackMessageClicked(Context context, InboxMessage message, String instanceId) {
        message.setReadStatus(true);
    }
}
