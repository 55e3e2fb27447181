/*
 * Two pages in fixed order. Each page gets a flag string resolved from resources and a tab title
 * from a parallel list.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dortedex.net.R
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikFragment

/** The game-token tabs: flash top-up products first, then vouchers; each page is a ZenvaVikFragment for its flag. */
class GameTokenPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * flags and titles are matched by index, and getCount uses flags, so both lists must keep the
     * same length.
     */
    private val flags = listOf(R.string.lbl_topup, R.string.voucher_game_token)
    private val titles = listOf(R.string.flash_top_up, R.string.voucher_game_token)

    override fun getCount() = flags.size

    override fun getItem(position: Int): Fragment = ZenvaVikFragment.newInstance(context.getString(flags[position]))

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
