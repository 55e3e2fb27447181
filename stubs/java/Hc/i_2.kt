// Stand-in for the marketing SDK cards core's per-instance provider (kept under its shortened name Hc.i_2, not
// served): e() gives the instance's card repository, whose s() says whether cards are on; with no cards service
// in this build they are off.
package Hc

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object i_2 {
    fun e(context: Context, sdkInstance: SdkInstance): Repository = Repository

    object Repository {
        fun s(): Boolean = false
    }
}
