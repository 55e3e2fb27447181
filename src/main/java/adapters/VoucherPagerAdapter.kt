/*
 * Wraps ViewPager2's FragmentStateAdapter. The secondary constructors take the manager and
 * lifecycle from an activity or a fragment. Position 0 builds the promo page from the four payment
 * values. Every other position builds an entertainment page.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortedex.net.features.voucher.ui.entertainment.VoucherEntertainmentFragment
import com.dortedex.net.features.voucher.ui.promo.VoucherPromoFragment

/**
 * The voucher pages: promo vouchers first, filtered by what is being paid, then, when there are
 * two pages, the entertainment vouchers.
 */
class VoucherPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val paymentMethod: String?,
    private val serviceId: String?,
    private val voucherCode: String?,
    private val source: String?,
    private val pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * From an activity, pages are managed by its supportFragmentManager and follow its lifecycle.
     */
    constructor(activity: FragmentActivity, paymentMethod: String?, serviceId: String?, voucherCode: String?, source: String?, pageCount: Int) :
        this(activity.supportFragmentManager, activity.lifecycle, paymentMethod, serviceId, voucherCode, source, pageCount)

    /**
     * From a fragment, pages go into its childFragmentManager and follow its lifecycle, so they
     * live nested inside that fragment.
     */
    constructor(fragment: Fragment, paymentMethod: String?, serviceId: String?, voucherCode: String?, source: String?, pageCount: Int) :
        this(fragment.childFragmentManager, fragment.lifecycle, paymentMethod, serviceId, voucherCode, source, pageCount)

    /**
     * The caller decides the count. A pageCount of 1 shows only the promo page.
     */
    override fun getItemCount(): Int = pageCount

    /**
     * Any position other than 0 gets an entertainment page, so a pageCount of 3 would show two of
     * them.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) VoucherPromoFragment.newInstance(paymentMethod, serviceId, voucherCode, source)
        else VoucherEntertainmentFragment()
}
