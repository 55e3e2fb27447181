/*
 * Shows a four-column grid of logo tiles for the flash tab. newInstance stores a type string in
 * the arguments, and onActivityCreated reads and lowercases it. buildItems then picks one of two
 * fixed lists, and showItems binds that list to a FlashItemAdapter. Tapping a tile shows a toast
 * naming its drawable.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import adapters.FlashItemAdapter
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_game_token.*
import models.UnipinItem

class UnipinFlashFragment : BaseFragment() {

    companion object {
        /**
         * Build this fragment through this factory so the "type" argument exists. The key must
         * match the one read back in onActivityCreated.
         */
        fun newInstance(type: String): UnipinFlashFragment {
            return UnipinFlashFragment().apply {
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
        // The stored type, lowercased, selects the five-logo list only when it equals
        // AxisnetTag.Voucher.value. Any other string gets the thirteen-item default.
        showItems(buildItems(arguments?.getString("type")?.lowercase() ?: "Flash"))
    }

    /**
     * The listener is built before the adapter and attached to it, so taps reach this fragment's
     * toast.
     */
    private fun showItems(items: List<UnipinItem>) {
        val clickListener = object : FlashItemAdapter.OnItemClickListener {
            override fun onItemClick(data: UnipinItem) {
                // getResourceEntryName turns the drawable id into its resource name, so a tile
                // built from R.drawable.logo_aov shows "logo_aov".
                showToast(requireContext(), resources.getResourceEntryName(data.image))
            }
        }

        with(rvFlash) {
            // With four columns, five voucher items fill one row plus one tile. Thirteen default
            // items fill three rows plus one tile.
            layoutManager = GridLayoutManager(context, 4)
            adapter = FlashItemAdapter(requireContext(), items).apply {
                setOnItemClickListener(clickListener)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The comparison is exact and case-sensitive, so callers lowercase first. For example, "Flash
     * Top Up" arrives here as "flash top up".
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
            // Every entry uses the same drawable, so each tap in this grid shows "logo_asphalt9".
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
