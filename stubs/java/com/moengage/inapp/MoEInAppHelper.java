// Stand-in for com.moengage.inapp.MoEInAppHelper (MoEngage SDK, not served): keeps the listeners the app
// registers; there are no in-app campaigns in this build, so none is shown and a self-handled request gets null.
package com.moengage.inapp;

import android.content.Context;
import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.listeners.OnClickActionListener;
import com.moengage.inapp.listeners.SelfHandledAvailableListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoEInAppHelper {
    private static final MoEInAppHelper instance = new MoEInAppHelper();
    private final List<InAppLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();
    private OnClickActionListener clickActionListener;

    public static MoEInAppHelper getInstance() {
        return instance;
    }

    public void addInAppLifeCycleListener(InAppLifeCycleListener listener) {
        lifeCycleListeners.add(listener);
    }

    public void removeInAppLifeCycleListener(InAppLifeCycleListener listener) {
        lifeCycleListeners.remove(listener);
    }

    public void setClickActionListener(OnClickActionListener listener) {
        clickActionListener = listener;
    }

    public void showInApp(Context context) {
    }

    public void getSelfHandledInApp(Context context, SelfHandledAvailableListener listener) {
        listener.onSelfHandledAvailable(null);
    }

    public void resetInAppContext() {
    }
}
