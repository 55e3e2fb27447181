// Stand-in for the marketing SDK core's device helpers (not served): the app's id and the platform name.
package util

import android.content.Context

object DeviceUtils {
    fun getAppId(context: Context): String = context.packageName

    fun getOsType(context: Context): String = "ANDROID"
}
