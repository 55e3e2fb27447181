package adapters

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.ui.homePage.buyPackage.DetailBonusPackageFragment
import com.dortedex.net.ui.homePage.buyPackage.DetailPackageFragment

/** The detail package page's two tabs, both given the quota answer as JSON: the packages, then the bonuses. */
@Suppress("DEPRECATION")
class DetailPackagePagerAdapter(
    fm: FragmentManager,
    private val application: Application,
    private val quotaJson: String
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var viewPager: ViewPager? = null

    /** The pager that shows these tabs. */
    fun setViewPager(pager: ViewPager) {
        viewPager = pager
    }

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) DetailPackageFragment.createInstance(application, quotaJson)
        else DetailBonusPackageFragment.newInstance(application, quotaJson)

    override fun getPageTitle(position: Int): CharSequence =
        application.getString(if (position == 0) R.string.paket else R.string.bonus)
}
