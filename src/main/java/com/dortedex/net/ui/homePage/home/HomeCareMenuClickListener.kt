/*
 * Handles taps on the home care menu by key and ignores the position. Live chat opens the help
 * activity, FAQ logs an entry-point event and then opens a fixed external URL with campaign
 * parameters, and other keys do nothing.
 */
package com.dortedex.net.ui.homePage.home

import android.content.Intent
import com.dortedex.net.features.other.DeletePackageTracker
import com.dortedex.net.features.other.HomeCareIconEnum
import com.dortedex.net.ui.help.HelpActivity
import navigation.openUrl
import com.dortedex.net.features.home.listeners.OnMenuClickListener

internal class HomeCareMenuClickListener(
    private val fragment: MainFragment,
) : OnMenuClickListener {
    override fun onClick(position: Int, keyMenu: String) {
        if (keyMenu == HomeCareIconEnum.MENU_LIVE_CHAT.key) {
            fragment.startActivity(Intent(fragment.requireActivity(), HelpActivity::class.java))
        } else if (keyMenu == HomeCareIconEnum.MENU_FAQ.key) {
            // The event is tracked before navigation, so the click is recorded even if opening the
            // URL fails.
            DeletePackageTracker.trackEntryPointClick("faq", "homepage")
            fragment.requireActivity().openUrl("https://www.provider.example/bantuan?utm_source=APP_Homepage&utm_medium=card&utm_campaign=punya_pertanyaan&user_type=user_with_app")
        }
    }
}
