// Stand-in for the marketing SDK core's display helper (not served): orientation and tablet checks from the
// device configuration.
package utils

import android.content.Context
import android.content.res.Configuration

object DisplayUtils {
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
