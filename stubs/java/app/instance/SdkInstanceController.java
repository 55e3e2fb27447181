// Stand-in for MoEngage's SdkInstanceController (MoEngage SDK core, not served): the instance's user logout;
// this stand-in holds no user data to clear.
package app.instance;

import android.content.Context;
import com.moengage.core.internal.model.SdkInstance;

public final class SdkInstanceController {
    public SdkInstanceController(SdkInstance sdkInstance) { }

    public void logout(Context context) { }
}
