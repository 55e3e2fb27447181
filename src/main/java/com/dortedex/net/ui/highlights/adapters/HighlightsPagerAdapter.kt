/*
 * Backs a ViewPager with a banner list. instantiateItem builds each page in code, an image above
 * the title. getBannerItem and getTitle give a banner's url and title by position.
 */
package com.dortedex.net.ui.highlights.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import banner.Banner
import com.bumptech.glide.Glide

/** The highlight banners, one page each: the banner's picture and title. */
class HighlightsPagerAdapter(private val context: Context, private val banners: List<Banner>) : PagerAdapter() {

    /** The page the banner at [position] opens. */
    fun getBannerItem(position: Int): String = banners[position].url

    fun getTitle(position: Int): String = banners[position].title

    override fun getCount(): Int = banners.size

    /**
     * The page view itself is the key returned by instantiateItem, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(context).also { page.addView(it) }
        // A blank image address leaves the ImageView empty instead of asking Glide to load it.
        if (banners[position].image.isNotBlank()) Glide.with(context).load(banners[position].image).into(image)
        page.addView(TextView(context).apply { text = banners[position].title })
        container.addView(page)
        return page
    }

    /**
     * Removes the view that instantiateItem added, since that view is the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
