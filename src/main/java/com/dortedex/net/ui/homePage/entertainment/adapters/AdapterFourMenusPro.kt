/*
 * Splits the category list into pages of PAGE_SIZE and builds each page, when the pager asks for
 * it, as a horizontal row of equal-width menu views. It removes the page again when the pager
 * destroys it. A tap goes through openCategory, which ignores categories without details.
 * Otherwise it navigates with the category as JSON and then reports the tap to both tracking
 * helpers.
 */
package com.dortedex.net.ui.homePage.entertainment.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemEntertainmentMenuBinding
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragmentDirections
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.google.gson.Gson

/**
 * The entertainment categories of a group, four to a page. A tap on a category with details opens
 * its subscription packages and is tracked with the user's encrypted number.
 */
class AdapterFourMenusPro(
    private val activity: Activity,
    private val encryptedMsisdn: String,
    private val context: Context,
    private val trackingHelper: FirebaseHelper,
    private val gameHelper: MoEngageHelper,
    private val list: List<Entertainment>,
    private val navController: NavController
) : PagerAdapter() {

    /**
     * Rounds up: 10 categories give (10 + 3) / 4 = 3 pages, 8 give 2, and none give 0.
     */
    override fun getCount(): Int = (list.size + PAGE_SIZE - 1) / PAGE_SIZE

    /**
     * The page view itself is the key object that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Page 2 of 10 categories drops the first 8 and shows 2; each gets weight 1 with zero
        // width, so those two share the row equally.
        list.drop(position * PAGE_SIZE).take(PAGE_SIZE).forEach { item ->
            val menu = ItemEntertainmentMenuBinding.inflate(LayoutInflater.from(context), page, false)
            menu.txtMenu.text = item.kategori
            Glide.with(context).load(item.gambar).into(menu.imgMenu)
            menu.root.setOnClickListener { openCategory(item) }
            page.addView(menu.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun openCategory(item: Entertainment) {
        // Without details there is nothing to show, so the tap neither navigates nor is tracked.
        if (item.details.isEmpty()) return
        val action = EntertainmentFragmentDirections.actionEntertainmentToSubscriptionDetailsFragment()
        action.setDataEntertainment(Gson().toJson(item))
        navController.navigate(action)
        trackingHelper.trackPremiumPackage(activity, encryptedMsisdn, item.kategori, item.group)
        gameHelper.trackPremiumPackage(context, item.kategori, item.group)
    }

    private companion object {
        const val PAGE_SIZE = 4
    }
}
