/*
 * Requests runtime permissions through Dexter and reduces each outcome to one callback taking a
 * granted flag and, when known, whether a denial is permanent. The public request methods only
 * pick the permission set and pass it to either the single or the multiple path. Each path builds
 * a Dexter request with one of the two nested listeners, which turn Dexter's responses into that
 * callback. Rationale prompts are never shown; the request simply continues. A separate check
 * reads the contacts grant state at once, without asking the user.
 */
package app.util2

import android.Manifest
import android.content.Context
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

object PermissionHelper
{
    // Both permissions go out in one request, so the callback fires once, with true only if both
    // are granted.
    fun requestCameraAndStoragePermissions(context: Context?, onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?) {
        val aPermissions = arrayListOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
       requestMultiplePermissions(context,aPermissions,onGranted)
    }
    fun requestCameraPermission(context: Context?, onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?) {
        requestSinglePermission(context, Manifest.permission.CAMERA, onGranted)
    }
    fun requestPhoneAndLocationPermissions(context: Context?, onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?) {
        val aPermissions = arrayListOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
       requestMultiplePermissions(context,aPermissions,onGranted)
    }
    fun requestContactsPermission(
        context: Context?,
        onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?
    ) {
        requestSinglePermission(context, Manifest.permission.READ_CONTACTS, onGranted)
    }

    // The single-permission path is shared by the camera and contacts requests.
    private fun requestSinglePermission(
        context: Context?,
        permission: String,
        onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?
    )
    {
        // A null context skips the request entirely, so onGranted is never called and the caller
        // gets no answer at all.
        context?.let {
            Dexter.withContext(it).withPermission(permission).withListener(SingleGrantCallback(onGranted))
                .check()
        }
    }
    private fun requestMultiplePermissions(
        context: Context?,
        permissions: ArrayList<String>,
        onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?
    )
    {
        context?.let {
            Dexter.withContext(it).withPermissions(permissions)
                .withListener(MultiplePermissionsCallback(onGranted)).check()
        }
    }
    // On a grant, the second argument is always null, because the permanent-denial flag only has
    // meaning when access is denied.
    class SingleGrantCallback(private val onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?) :
        PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            onGranted?.invoke(true, null)
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            // A null response gives (false, null), so callers cannot assume the permanent flag is
            // set on a denial.
            onGranted?.invoke(false, response?.isPermanentlyDenied)
        }

        /**
         * Continuing at once means the system dialog is shown again without any explanation screen
         * first.
         */
        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
            token?.continuePermissionRequest()
        }
    }

    class MultiplePermissionsCallback(private val onGranted: ((status: Boolean, isPermissionPermanentlyDenied: Boolean?) -> Unit)?) :
        MultiplePermissionsListener {
        /**
         * A null report counts as not granted, and the permanent flag then also comes through as
         * null.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
            onGranted?.invoke(report?.areAllPermissionsGranted() ?: false, report?.isAnyPermissionPermanentlyDenied)
        }

        override fun onPermissionRationaleShouldBeShown(
            requests: MutableList<PermissionRequest>?,
            token: PermissionToken?
        ) {
            token?.continuePermissionRequest()
        }
    }

    // The check is synchronous and never prompts, so it can be called before or after
    // requestContactsPermission to read the current state.
    fun isContactPermissionGranted(context: Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == android.content.pm.PackageManager.PERMISSION_GRANTED
}
