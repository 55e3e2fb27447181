/*
 * Full-screen, transparent dialog that shows a balance, an expiry text, a lock icon and a grid of
 * two or three menu shortcuts, and reports taps back to the host through callbacks. The host
 * builds it with newInstance, which stores the four values in the arguments bundle, then registers
 * listeners with the three setOn methods. onViewCreated reads the bundle back and fills each view.
 * A tap on top-up, lock or a grid item calls the matching listener if one is set, then closes the
 * dialog. Listeners are held only in fields, not in the bundle, so a recreated dialog has none
 * until the host sets them again.
 */
package com.dortedex.net.features.home.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.home.adapters.BalanceMenuAdapter
import com.dortedex.net.features.lockUnlock.utils.LockStatusEnum
import com.bumptech.glide.Glide
import models.BalanceMenuItem

class BalanceMenuDialog : DialogFragment() {

    /**
     * Receives the string the adapter reports for the tapped grid item, or an empty string when
     * the adapter passes null.
     */
    private var onMenuListener: ((String) -> Unit)? = null

    private var onTopUpListener: (() -> Unit)? = null

    private var onLockListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_balance_menu, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        onMenuListener = null
        onTopUpListener = null
        onLockListener = null

        // Detaching the adapter drops its reference to the click lambda, which captures this
        // dialog.
        view?.findViewById<RecyclerView>(R.id.rvMenus)?.adapter = null
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then. It stretches the window to
        // fill the screen and removes the default background and dim, so only the inflated layout
        // covers the screen behind it.
        dialog?.window?.run {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is filled in. Missing strings become empty, and a missing IOU
        // flag counts as false.
        arguments?.run {
            setBalanceView(getString(EXTRAS_BALANCE).orEmpty())
            setLockView(getString(EXTRAS_LEVEL_LOCK).orEmpty())
            setExpiredView(getString(EXTRAS_EXPIRED).orEmpty())
            setMenuListView(getMenuList(getBoolean(EXTRAS_IOU_AVAILABLE, false)))
        }
    }

    fun setOnMenuClickListener(action: (String) -> Unit) {
        onMenuListener = action
    }

    fun setOnTopUpClickListener(action: () -> Unit) {
        onTopUpListener = action
    }

    fun setOnLockClickListener(action: () -> Unit) {
        onLockListener = action
    }

    /**
     * Always adds the two fixed entries, plus the emergency credit entry when isIOUAvailable, so
     * the list has two or three items. Each icon is passed as its drawable's resource entry name
     * rather than its id.
     */
    private fun getMenuList(isIOUAvailable: Boolean): ArrayList<BalanceMenuItem> {
        return arrayListOf<BalanceMenuItem>().apply {
            add(
                BalanceMenuItem(
                    requireContext().resources.getResourceEntryName(R.drawable.ic_menu_tf_pulsa),
                    MENU_TRANSFER_PULSA
                )
            )
            add(
                BalanceMenuItem(
                    requireContext().resources.getResourceEntryName(R.drawable.ic_menu_masa_aktif),
                    MENU_PERPANJANG_MASA_AKTIF
                )
            )

            if (isIOUAvailable) {
                add(
                    BalanceMenuItem(
                        requireContext().resources.getResourceEntryName(R.drawable.ic_menu_pulsa_darurat),
                        MENU_IOU
                    )
                )
            }
        }
    }

    private fun setBalanceView(balance: String) {
        view?.run {
            findViewById<AppCompatTextView>(R.id.tvBalance)?.text = balance

            // dismissAllowingStateLoss lets a tap made after the host saved its state still close
            // the dialog without an exception.
            findViewById<AppCompatButton>(R.id.btnTopUp)?.setOnClickListener {
                onTopUpListener?.invoke()
                dismissAllowingStateLoss()
            }

            findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setExpiredView(expired: String) {
        view?.findViewById<AppCompatTextView>(R.id.tvValid)?.text = expired
    }

    private fun setLockView(lockStatus: String) {
        // A blank status falls back to NONE's key. Keys are matched case-insensitively, and a
        // status matching no key also gets NONE's icon.
        val statusKey = lockStatus.ifBlank { LockStatusEnum.NONE.key }

        val lockIcon = enumValues<LockStatusEnum>()
            .firstOrNull { it.key.equals(statusKey, true) }
            ?.lock ?: LockStatusEnum.NONE.lock

        val drawable = ContextCompat.getDrawable(requireContext(), lockIcon)

        view?.findViewById<AppCompatImageView>(R.id.ivLock)?.run {
            Glide.with(requireContext()).load(drawable).into(this)
            setOnClickListener {
                onLockListener?.invoke()
                dismiss()
            }
        }
    }

    private fun setMenuListView(menus: ArrayList<BalanceMenuItem>) {
        view?.findViewById<RecyclerView>(R.id.rvMenus)?.run {
            // The column count equals the item count, so all menus sit in one row: three columns
            // with IOU, two without. The list never has fewer than two items, so the span count
            // stays valid.
            layoutManager = GridLayoutManager(this@BalanceMenuDialog.context, menus.size)
            adapter = BalanceMenuAdapter(requireContext(), menus) {
                onMenuListener?.invoke(it.orEmpty())
                dismiss()
            }
        }
    }

    companion object {
        private const val EXTRAS_BALANCE = "extras_balance"
        private const val EXTRAS_LEVEL_LOCK = "extras_level_lock"
        private const val EXTRAS_EXPIRED = "extras_expired"
        private const val EXTRAS_IOU_AVAILABLE = "extras_iou_available"

        /**
         * Labels of the grid items, used as the second value of each BalanceMenuItem.
         */
        const val MENU_TRANSFER_PULSA = "Transfer Pulsa"
        const val MENU_PERPANJANG_MASA_AKTIF = "Perpanjangan Masa Aktif"
        const val MENU_IOU = "Pulsa Darurat"

        /**
         * onViewCreated reads these same keys back, and the bundle is kept when the dialog is
         * recreated.
         */
        fun newInstance(
            balance: String,
            levelLock: String,
            expired: String,
            isIOUAvailable: Boolean
        ): BalanceMenuDialog {
            return BalanceMenuDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRAS_BALANCE, balance)
                    putString(EXTRAS_LEVEL_LOCK, levelLock)
                    putString(EXTRAS_EXPIRED, expired)
                    putBoolean(EXTRAS_IOU_AVAILABLE, isIOUAvailable)
                }
            }
        }
    }
}
