/*
 * Holds a context, an SDK instance, a log tag and a lock object, declaring no methods.
 */
package app.rest

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class AuthorityHandler(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "Core_AuthorityHandler"

    private val lock: Any = Any()
}
