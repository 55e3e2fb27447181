// Stand-in for the older MoEngage inbox add-on's InboxManager (com.moengage.addon.inbox, not served). No inbox
// back end stands behind it: it keeps the row adapter the app hands it, and no message ever arrives, so a
// registered observer is never called.
package com.moengage.addon.inbox;

public final class InboxManager {
    private static final InboxManager instance = new InboxManager();
    private Object adapter;

    private InboxManager() { }

    public static InboxManager getInstance() { return instance; }

    /** Sets the app's adapter for the inbox rows. */
    public void setInboxAdapter(Object adapter) { this.adapter = adapter; }

    /** The app's adapter for the inbox rows. */
    public Object getInboxAdapter() { return adapter; }

    /** Registers an observer of the inbox messages. */
    public void registerObserver(Object observer) { }
}
