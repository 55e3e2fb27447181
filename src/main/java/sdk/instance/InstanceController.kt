/*
 * Wraps one SDK instance so callers can get a Controller for given metadata without passing the
 * instance on each call.
 */
package sdk.instance

import android.content.Context
import app.push.collapsed.ControllerBuilder
import com.moengage.core.internal.model.SdkInstance
import template.Controller
import app.cards.data.MetaData

/**
 * Builds controllers for the given SDK instance.
 */
internal class InstanceController(private val sdkInstance: SdkInstance) {

    fun buildHandler(
        context: Context,
        metaData: MetaData
    ): Controller {
        // A new ControllerBuilder is made on every call, so no builder object is reused between
        // builds.
        return ControllerBuilder().build(context, metaData, sdkInstance)
    }
}
