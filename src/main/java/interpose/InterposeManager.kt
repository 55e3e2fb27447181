package interpose

import app.model2.FeatureConfigModel
import com.dortedex.net.config.RemoteConfig

/** Which interpose promo sections the remote "feature_config" switches on. */
object InterposeManager {
    fun isAigoInterposeActive(): Boolean =
        RemoteConfig.getObjectByClass("feature_config", FeatureConfigModel::class.java)?.aigoInterpose == true
}
