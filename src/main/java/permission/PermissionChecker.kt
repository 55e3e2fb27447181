/*
 * Maps each public request method onto one private check over a fixed permission set. That check
 * registers a one-shot result launcher on the activity's registry and reports through the
 * callback. Only the missing permissions are requested. When all are already granted, or the
 * context is not a ComponentActivity, the callback is answered at once without any dialog.
 */
package permission

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks a group of runtime permissions and asks for the missing ones. The callback gets, once the
 * user has answered, whether all are granted and, when not, whether they are denied for good (the
 * system would show no rationale any more).
 */
object PermissionChecker {
    private val camera = arrayOf(Manifest.permission.CAMERA)
    private val phoneAndLocation = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * request and requestCamera run the same camera check.
     */
    fun request(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, camera, callback)
    fun requestCamera(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, camera, callback)
    fun requestCameraAndStorage(activity: Activity, callback: (Boolean, Boolean?) -> Unit) =
        check(activity, camera + Manifest.permission.READ_EXTERNAL_STORAGE, callback)
    /**
     * requestPermission and requestPermissions both check phone state and fine location; a dialog
     * appears only when the context given is a ComponentActivity.
     */
    fun requestPermission(context: Context, callback: (Boolean, Boolean?) -> Unit) = check(context, phoneAndLocation, callback)
    fun requestPermissions(activity: Activity, callback: (Boolean, Boolean?) -> Unit) = check(activity, phoneAndLocation, callback)
    fun checkContactPermission(context: Context, callback: (Boolean, Boolean?) -> Unit) =
        check(context, arrayOf(Manifest.permission.READ_CONTACTS), callback)

    private fun check(context: Context, permissions: Array<String>, callback: (Boolean, Boolean?) -> Unit) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        // The second argument is false because nothing was denied.
        if (missing.isEmpty()) return callback(true, false)
        // Without a ComponentActivity there is no result registry to ask through, so the callback
        // reports not granted with null instead of a denial state.
        val activity = context as? ComponentActivity ?: return callback(false, null)
        var request: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly, rather than through registerForActivityResult,
        // allows the call at any point in the lifecycle. The result callback unregisters the
        // launcher, so each check leaves none behind.
        request = activity.activityResultRegistry.register("permission_checker", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            request?.unregister()
            // Only the permissions that were missing are judged. For example, if camera and
            // storage are both missing and the user grants camera but denies storage with no
            // rationale shown, the callback receives (false, true).
            val granted = missing.all { result[it] == true }
            callback(granted, !granted && missing.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
        request.launch(missing.toTypedArray())
    }
}
