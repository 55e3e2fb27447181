// Stand-in for the marketing SDK cards core's local card store (not served): CardStorage keeps no cards, so
// this store holds nothing.
package local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class LocalCardStorage(val context: Context, val sdkInstance: SdkInstance)
