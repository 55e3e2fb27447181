/*
 * Shows the voucher tab as a four-column logo grid, using the same layout and item-building rules
 * as the flash tab but a VoucherItemAdapter. The type string stored by newInstance is read back
 * and lowercased in onActivityCreated. buildItems then chooses which fixed list to show. A tap on
 * a tile shows a toast with that tile's drawable resource name.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import adapters.VoucherItemAdapter
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_game_token.*
import models.UnipinItem

class UnipinVoucherFragment : BaseFragment() {

    companion object {
        /**
         * Use this factory rather than the constructor so the "type" argument is present. The key
         * is shared with the read in onActivityCreated.
         */
        fun newInstance(type: String): UnipinVoucherFragment {
            return UnipinVoucherFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun setContentView(): Int = R.layout.fragment_game_token

    override fun initUI() {
    }

    override fun initListener() {
    }

    override fun onClick(view: View?) {
    }

    override fun onActivityCreated() {
        // The stored type, lowercased ("Voucher" becomes "voucher"), selects the five-logo list
        // when it equals AxisnetTag.Voucher.value.
        showItems(buildItems(arguments?.getString("type")?.lowercase() ?: "voucher"))
    }

    /**
     * The click listener is created first and then handed to the adapter, so taps reach this
     * fragment.
     */
    private fun showItems(items: List<UnipinItem>) {
        val clickListener = object : VoucherItemAdapter.OnItemClickListener {
            override fun onItemClick(data: UnipinItem) {
                // Example: a tile holding R.drawable.logo_freefire shows the toast
                // "logo_freefire".
                showToast(requireContext(), resources.getResourceEntryName(data.image))
            }
        }

        // rvFlash comes from fragment_game_token, the layout this fragment shares with the flash
        // tab.
        with(rvFlash) {
            layoutManager = GridLayoutManager(activity, 4)
            adapter = VoucherItemAdapter(requireContext(), items).apply {
                setOnItemClickListener(clickListener)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Matching is exact and case-sensitive against AxisnetTag.Voucher.value. Any other string,
     * including an empty one, returns the second list.
     */
    fun buildItems(typeGame: String): List<UnipinItem> {
        return if (typeGame == AxisnetTag.Voucher.value) {
            listOf(
                UnipinItem(R.drawable.logo_aov),
                UnipinItem(R.drawable.logo_mobilelegends),
                UnipinItem(R.drawable.logo_dungeonhunter),
                UnipinItem(R.drawable.logo_freefire),
                UnipinItem(R.drawable.logo_asphalt9),
            )
        } else {
            // All thirteen entries reference logo_asphalt9, so every tile here shows that name
            // when tapped.
            listOf(
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
                UnipinItem(R.drawable.logo_asphalt9),
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
