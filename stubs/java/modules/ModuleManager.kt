// Stand-in for the marketing SDK core's module manager contract (not served): what a bundled module
// registers to hear that the app went to the background.
package modules

import android.content.Context

interface ModuleManager {
    fun onAppBackground(context: Context)
}
