/*
 * Answers whether READ_CONTACTS is granted for a context. One check serves all three methods, and
 * a single shared instance is offered to Java callers.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Tells whether the app may read the contacts. */
class ContactPermissionChecker {
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    /**
     * Only negates hasPermission; it does not tell a permanent denial apart from a permission that
     * was never requested.
     */
    fun isPermissionDenied(context: Context): Boolean = !hasPermission(context)
    fun checkIsAllowedContactPermission(context: Context): Boolean = hasPermission(context)

    companion object {
        private val instance = ContactPermissionChecker()
        @JvmStatic fun getInstance(): ContactPermissionChecker = instance
    }
}
