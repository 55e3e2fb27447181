/*
 * Holds three parallel lists that are filled through setters. It then creates a recommendation
 * fragment per group name, picking that position's image and id. Page count and titles follow the
 * names alone. The image and id lists are read leniently, so shorter lists do not crash a page.
 * Because every object reports POSITION_NONE, each data change rebuilds all pages.
 */
package adapters

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.ui.homePage.buyPackage.adapters.PackageOtherRecommendedFragment

/** One PackageOtherRecommendedFragment page per package group; names, ids and images are parallel lists. */
class PackageViewPagerAdapter(fm: FragmentManager, private val application: Application) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var groupNames: List<String> = emptyList()
    private var groupIds: List<String> = emptyList()
    private var groupImages: List<String> = emptyList()
    /**
     * Stored and exposed read-only. No page created here is given this value.
     */
    var packageJson = ""
        private set

    /**
     * Each setter copies its list, so the caller changing its own list later does not change the
     * pages. None of the setters notifies the pager.
     */
    fun setGroupNames(names: List<String>) { groupNames = names.toList() }
    fun setGroupIds(ids: List<String>) { groupIds = ids.toList() }
    fun setGroupImages(images: List<String>) { groupImages = images.toList() }
    fun setPackageJson(json: String) { packageJson = json }
    /**
     * The pager reads the count when it is handed this adapter. The setters above should therefore
     * run first, or a change must be followed by notifyDataSetChanged.
     */
    fun bindPager(pager: ViewPager) { pager.adapter = this }

    /**
     * Only the names decide the count. With three names and two images, a third page is still
     * built.
     */
    override fun getCount() = groupNames.size

    /**
     * A missing image becomes null and a missing id becomes "". For example, page 2 of the case
     * above gets a null image.
     */
    override fun getItem(position: Int): Fragment = PackageOtherRecommendedFragment.newInstance(
        application, groupNames[position], groupImages.getOrNull(position), position, groupIds.getOrElse(position) { "" })

    override fun getPageTitle(position: Int): CharSequence = groupNames[position]

    /**
     * Makes every page count as changed, so the whole set is rebuilt on notifyDataSetChanged
     * instead of keeping stale fragments.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
