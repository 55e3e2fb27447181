// Stand-in for the inbox SDK's repository (MoEngage inbox, not served). Like the MoEInboxHelper stand-in it
// keeps no messages, so there is nothing to delete.
package repository;

import android.content.Context;
import com.moengage.core.internal.model.SdkInstance;

public final class InboxRepository {
    private static final InboxRepository local = new InboxRepository();

    private InboxRepository() { }

    public static InboxRepository getLocalInstance(Context context, SdkInstance sdkInstance) {
        return local;
    }

    public void deleteAllData() { }
}
