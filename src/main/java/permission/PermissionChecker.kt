package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks a group of runtime permissions and asks for the missing ones. The callback gets whether
 * all are granted now and, when not, whether the system would show a rationale for them.
 */
object PermissionChecker {
    private const val REQUEST_CODE = 301
    private val camera = arrayOf(Manifest.permission.CAMERA)
    private val phoneAndLocation = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)

    fun request(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, camera, callback)
    fun requestCamera(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, camera, callback)
    fun requestCameraAndStorage(activity: Activity, callback: (Boolean, Boolean?) -> Unit) =
        check(activity, camera + Manifest.permission.READ_EXTERNAL_STORAGE, callback)
    fun requestPermission(context: Context, callback: (Boolean, Boolean?) -> Unit) = check(context, phoneAndLocation, callback)
    fun requestPermissions(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, phoneAndLocation, callback)
    fun checkContactPermission(context: Context, callback: (Boolean, Boolean?) -> Unit) =
        check(context, arrayOf(Manifest.permission.READ_CONTACTS), callback)

    private fun check(context: Context, permissions: Array<String>, callback: (Boolean, Boolean?) -> Unit) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return callback(true, false)
        val activity = context as? Activity
        val rationale = activity?.let { a -> missing.any { ActivityCompat.shouldShowRequestPermissionRationale(a, it) } }
        activity?.let { ActivityCompat.requestPermissions(it, missing.toTypedArray(), REQUEST_CODE) }
        callback(false, rationale)
    }
}
