// Stand-in for the older MoEngage inbox add-on's provider contract (not served): the uri and columns of the
// inbox messages. No provider of the add-on stands behind the uri, so a query of it finds no messages.
package inbox;

import android.content.Context;
import android.net.Uri;

public final class InboxContract {
    public static final String MSG = "msg";
    public static final String[] PROJECTION = {"_id", MSG, "msg_tag", "gtime"};

    private InboxContract() { }

    public static Uri contentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".moengage.inbox/messages");
    }
}
