// Stand-in for MoEngage's CoreInstanceProvider (MoEngage SDK core, not served): one controller per SDK instance.
package app.instance;

import com.moengage.core.internal.model.SdkInstance;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one controller and one usage storage per instance id, but builds a new repository on every
 * call, where the SDK caches one per instance.
 */
public final class CoreInstanceProvider {
    private static final Map<String, CoreController> controllers = new HashMap<>();

    private CoreInstanceProvider() { }

    public static synchronized CoreController getControllerForInstance(SdkInstance sdkInstance) {
        String id = sdkInstance.getInstanceMeta().getInstanceId();
        CoreController controller = controllers.get(id);
        if (controller == null) {
            controller = new CoreController();
            controllers.put(id, controller);
        }
        return controller;
    }

    public static CoreRepository getRepository(SdkInstance sdkInstance) {
        return new CoreRepository();
    }

    public static CoreRepository getRepositoryForInstance(android.content.Context context, SdkInstance sdkInstance) {
        return new CoreRepository();
    }

    private static final Map<String, FeatureUsageStorage> usageStorages = new HashMap<>();

    public static synchronized FeatureUsageStorage getDataStorage(android.content.Context context, SdkInstance sdkInstance) {
        String id = sdkInstance.getInstanceMeta().getInstanceId();
        FeatureUsageStorage storage = usageStorages.get(id);
        if (storage == null) {
            storage = new FeatureUsageStorage();
            usageStorages.put(id, storage);
        }
        return storage;
    }
}
