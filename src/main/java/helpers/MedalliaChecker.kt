package helpers

import android.app.Activity
import com.dortedex.net.helper.Consta

/** Whether the feedback SDK (Zalbetia) is on for this session: the feedback form flag the app keeps in Consta. */
object MedalliaChecker {
    fun getInstance() = this

    @Suppress("UNUSED_PARAMETER")
    fun isEnabled(activity: Activity): Boolean = Consta.isZalbetiaForm()
}
