/*
 * Builds three tabs. The first holds the loyalty fragment, and the other two share
 * AxisSettingCareFragment, which tells them apart by a page-type argument. Titles come from a
 * fixed array of string resources indexed by position.
 */
package adapters

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.myAxis.fragments.AxisSettingCareFragment
import com.dortedex.net.ui.homePage.myAxis.fragments.NewLordenixFragment

/** The My Axis tabs: the loyalty page, then the settings menu (page type 0) and the care menu (page type 1). */
class MyAxisPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must stay equal to the size of the title array in getPageTitle, or a tab would index past
     * its end.
     */
    override fun getCount() = 3

    /**
     * Subtracting one maps position 1 to page type 0 and position 2 to page type 1.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) NewLordenixFragment()
        else AxisSettingCareFragment().apply { arguments = bundleOf(Consta.pageTypeKey to position - 1) }

    /**
     * Any position outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(arrayOf(R.string.title_lordenix, R.string.myaxis, R.string.bantuan)[position])
}
