package pushamplisteners

import android.content.Context
import callbacks.InAppCallback
import com.moengage.core.internal.model.SdkInstance

/** The push amplification's in-app callback for one SDK instance. */
class InAppListener(private val context: Context, private val sdkInstance: SdkInstance) : InAppCallback
