/*
 * A single shared router answers every navigate call the same way. It builds a JSON error with
 * code 1001 and a message naming the scene, then hands that error to the caller's failure
 * callback.
 */
package com.iap.ac.android.acs.plugin.downgrade.router;

import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.downgrade.handler.IActionHandlerCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** Routes a business scene to its page; no scene is registered in this build, so every route fails. */
public class BizSceneNavigateManager {
    private static final BizSceneNavigateManager INSTANCE = new BizSceneNavigateManager();

    public static BizSceneNavigateManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs on the calling thread before navigate returns. A null sceneCode still
     * gives a message, "no route for scene null", through string concatenation.
     */
    public void navigate(IAPConnectPluginContext context, String sceneCode, IActionHandlerCallback callback) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", 1001);
            error.put("errorMessage", "no route for scene " + sceneCode);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, and neither can
            // occur here. So the checked exception is wrapped as unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        callback.onHandleFailure(error);
    }
}
