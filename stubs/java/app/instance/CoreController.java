// Stand-in for MoEngage's CoreController (MoEngage SDK core, not served): the analytics service's per-instance
// entry points; this stand-in records nothing and sends nothing.
package app.instance;

import android.content.Context;
import app.model.DeviceAttribute;
import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

public class CoreController {
    public void trackEvent(Context context, String eventName, Properties properties) { }

    public void setAlias(Context context, DeviceAttribute alias) { }

    public void setAppStatus(Context context, AppStatus status) { }

    public void setUniqueId(Context context, DeviceAttribute uniqueId) { }

    public void setUserAttribute(Context context, DeviceAttribute attribute) { }

    public void syncDeviceData(Context context, boolean isForced) { }

    private final DeviceAttributeHandler deviceAttributeHandler = new DeviceAttributeHandler();

    public DeviceAttributeHandler getDeviceAttributeHandler() { return deviceAttributeHandler; }

    public static class DeviceAttributeHandler {
        public void trackDeviceAttribute(Context context, DeviceAttribute attribute, boolean shouldIgnoreCachedValue) { }
    }
}
