/*
 * Builds one favourites page for each entry of listPackages. Each fragment gets the entry's
 * category and the entry serialised to JSON with Gson, and the category also serves as the tab
 * title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dortedex.net.ui.homePage.favouritePackage.fragments.FavHiburanFragment
import com.dortedex.net.ui.homePage.favouritePackage.fragments.FavPackageFragment
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.google.gson.Gson

/** One favourites tab per category of the list; the entertainment ("hiburan") category gets its own page. */
class FavouritePagerAdapter(fm: FragmentManager, private val context: Context, private val data: ResponseGetListFavorite) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = data.listPackages.size

    override fun getItem(position: Int): Fragment {
        val packages = data.listPackages[position]
        val json = Gson().toJson(packages)
        // The test is a case-insensitive substring match: "Paket Hiburan" goes to
        // FavHiburanFragment, while "Internet" goes to FavPackageFragment.
        return if (packages.category.contains("hiburan", ignoreCase = true)) FavHiburanFragment.newInstance(packages.category, json)
        else FavPackageFragment.newInstance(packages.category, json)
    }

    override fun getPageTitle(position: Int): CharSequence = data.listPackages[position].category
}
