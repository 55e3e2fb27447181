package inbox

import android.content.Context
import androidx.navigation.NavController
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper

/**
 * Registered with the marketing inbox add-on by the inbox screen, with the messages the inbox held when the
 * screen opened.
 */
class InboxObserver(
    private val context: Context,
    private val messages: List<Any>,
    private val prefs: SharedPreferencesHelper,
    private val moHelper: MoEngageHelper,
    private val navController: NavController
)
