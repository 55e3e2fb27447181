/*
 * Shows entertainment packages as selectable rows and reports clicks to an optional listener. Each
 * bind splits the duration text into a number and a unit, fills the labels and paints a
 * top-to-bottom gradient bar from the first two colors. It highlights the row whose position
 * equals lastCheckedPosition. A click sets tracking parameters and writes the package into shared
 * Consta fields. It then moves lastCheckedPosition, rebinds every row so only the new one is
 * highlighted, and calls the listener last.
 */
package app.entertainment2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SummaryRowsBinding
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ZalbetiaConstans
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

/**
 * toMutableList gives the base class its own copy of listItem, while the click handler sizes its
 * refresh by listItem itself.
 */
class EntertainmentPackageAdapter(
    context: Context,
    val listItem: List<EntertainmentPackage>
) : BaseListAdapter<EntertainmentPackage, EntertainmentPackageAdapter.PackageViewHolder>(
    context, listItem.toMutableList(), 9
) {
    /**
     * -1 matches no row, so nothing is highlighted until the first click; it holds an adapter
     * position, not an item.
     */
    var lastCheckedPosition = -1
    private var listener: OnPackageClickListener? = null

    interface OnPackageClickListener {
        fun onPackageClick(data: EntertainmentPackage, position: Int)
    }

    fun getOnPackageClickListener(): OnPackageClickListener? = listener

    fun setOnPackageClickListener(listener: OnPackageClickListener?) {
        this.listener = listener
    }

    inner class PackageViewHolder(private val binding: SummaryRowsBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(item: EntertainmentPackage) {
            // For "30 hari", duration is "30 " and unit is "hari"; the trailing space is dropped
            // when shown.
            val duration = extractDuration(item.duration)
            val unit = extractTimeUnit(item.duration)

            binding.labelTwo.text = duration.replace(" ","")
            binding.labelOne.text = unit
            binding.labelFour.text = item.marketing_name
            binding.labelFive.text = item.description
            binding.labelThree.text = Utils.formatCurrency(item.price.toDouble(),"id")

            // Only the first two colors are used; a null list or one with fewer than two leaves
            // the bar's background unchanged. Color.parseColor throws IllegalArgumentException on
            // a color string it cannot parse.
            item.color?.let { colorList ->
                if (colorList.size >= 2) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(colorList[0]),
                            Color.parseColor(colorList[1])
                        )
                    )
                    binding.leftBar.background = gradientDrawable
                }
            }

            // The handler is set again on every bind, so it captures the current item, while
            // layoutPosition is read when the click happens.
            binding.root.setOnClickListener {
                ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.ACTIVITY_TYPE, ZalbetiaConstans.PACKAGE_DETAIL)
                ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.PACKAGE_TYPE, ZalbetiaConstans.HIBURAN)

                // An exception is caught so the click still moves the highlight and reaches the
                // listener.
                try {

                    // The Consta fields are shared, so each click overwrites the values left by
                    // the previously clicked package.
                    Consta.productName2 = item.package_name
                    Consta.productDescription = item.description
                    // Strips the words and spaces case-insensitively, e.g. "Masa aktif 30 hari"
                    // becomes "30". Any other leftover text gives 0, as does a price that is not a
                    // whole number, so no value of the previously clicked package is kept.
                    Consta.productDuration = item.duration.replace("Masa", "", ignoreCase = true).replace("aktif", "", ignoreCase = true).replace(" ", "", ignoreCase = true).replace("hari", "", ignoreCase = true).replace("jam", "", ignoreCase = true).toIntOrNull() ?: 0
                    Consta.productPrice = item.price.toIntOrNull() ?: 0
                    Consta.serviceId = item.service_id
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Every row from 0 to listItem.size is rebound because the previously highlighted
                // row must also redraw as unselected.
                lastCheckedPosition = layoutPosition
                notifyItemRangeChanged(0, listItem.size)

                if (item.isSelected) {
                    item.isSelected
                } else {
                    item.isSelected
                }

                // Called after the highlight moves, with the row's position at click time.
                listener?.onPackageClick(item, layoutPosition)
            }

            // Background and elevation are both set in each branch so a recycled row never keeps
            // the other state.
            if (layoutPosition == lastCheckedPosition) {
                binding.contentLayout.setBackgroundResource(R.drawable.selected_package_item_background)
                binding.contentLayout.elevation = 10f
            } else {
                binding.contentLayout.setBackgroundResource(R.drawable.unselected_package_item_background)
                binding.contentLayout.elevation = 0f
            }
        }

        // Leading part of the text up to the first letter, or the whole text if it has none.
        private fun extractDuration(input: String): String {
            for (i in input.indices) {
                if (input[i].isLetter()) {
                    // For "30hari" the loop stops at i=2 and returns "30"; for "hari" it stops at
                    // i=0 and returns "".
                    return input.substring(0, i)
                }
            }
            return input
        }

        // Trailing run of letters, or the whole text if it consists of letters only.
        private fun extractTimeUnit(input: String): String {
            for (i in input.indices.reversed()) {
                if (!input[i].isLetter()) {
                    // For "30 hari" the scan stops at the space, i=2, and returns "hari"; for "30"
                    // it stops at i=1 and returns "".
                    return input.substring(i + 1)
                }
            }
            return input
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        val binding = SummaryRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageViewHolder(binding)
    }

    /**
     * Left empty, so the list never loads further items.
     */
    override fun loadMore() {}
}
