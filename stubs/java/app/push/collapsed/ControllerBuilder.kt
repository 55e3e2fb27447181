// Stand-in for the marketing SDK's template handler builder (not served): builds a plain handler for a
// campaign's meta data under an SDK instance.
package app.push.collapsed

import android.content.Context
import app.cards.data.MetaData
import com.moengage.core.internal.model.SdkInstance
import template.Controller

class ControllerBuilder {
    fun build(context: Context, metaData: MetaData, sdkInstance: SdkInstance): Controller = Controller()
}
