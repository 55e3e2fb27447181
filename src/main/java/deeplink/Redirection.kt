package deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the deep link [isRedirect] inside this app; an empty link opens nothing. */
fun openRedirection(mContext: Fragment, isRedirect: String, packageName: String) {
    if (isRedirect.isBlank()) return
    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(isRedirect)).setPackage(packageName))
}
