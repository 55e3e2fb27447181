// Stand-ins for the marketing SDK in-app module's listener contracts (not served): the in-app lifecycle
// listener, the self-handled campaign listener and the one-shot self-handled callback the InAppHelper takes.
package listeners

import com.moengage.inapp.model.InAppData

interface InAppListener

interface SelfHandledListener

fun interface SelfHandledCallback {
    fun onSelfHandledReceived(data: InAppData?)
}
