package pushamplisteners

import android.content.Context
import callbacks.PushCallback
import com.moengage.core.internal.model.SdkInstance

/** The push amplification's push callback for one SDK instance. */
class PushListener(private val context: Context, private val sdkInstance: SdkInstance) : PushCallback
