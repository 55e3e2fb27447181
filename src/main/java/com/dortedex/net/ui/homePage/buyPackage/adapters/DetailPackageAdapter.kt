/*
 * RecyclerView adapter that shows one row per Detail package: its name, remaining quota, expiry,
 * auto-repurchase state, and an expandable section with two nested data-bar lists.
 * onBindViewHolder fills each row in a fixed order: nested lists and icon, then bindPackageInfo,
 * then setDetailExpanded, then setClickListeners. The expanded state is stored on each Detail's
 * isExtend field, so toggleExtend changes the list items and rebinds the row. The delete and
 * stop-repurchase buttons open confirmation dialogs that hand the item to the caller's callbacks,
 * and the delete path also sends analytics events. A warning flag in prefs is read, and then
 * cleared, when an expanded row is bound.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.CustomDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.models.Detail
import com.dortedex.net.ui.homePage.home.models.ParamQuoteCheck
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databar.DataBarAdapter
import databar.DataBarInfoAdapter
import utils.AppUtils
import viewutils.ViewVisibilityHelper

/**
 * The three callbacks fire in different places: clickListener2 on the select button, clickListener
 * on a confirmed delete, and clickListener3 on a confirmed stop-repurchase, but only for items
 * whose repurchase is true.
 */
class DetailPackageAdapter(
    val activity: Activity,
    private val userId: String,
    private val context: Context,
    private val application: Application,
    private val items: List<Detail>,
    private val view: View,
    val clickListener: (item: Detail?) -> Unit,
    private val clickListener2: (item: Detail?) -> Unit,
    val clickListener3: (item: Detail) -> Unit,
    private val parmQuoteCheck: ParamQuoteCheck,
    val prefs: SharedPreferencesHelper
) : RecyclerView.Adapter<DetailPackageAdapter.ItemViewHolder>() {

    /**
     * The holder only keeps the inflated row, so every bind looks each child up again with
     * findViewById.
     */
    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        /**
         * When the item has no data bars, both nested adapters are set to null so a recycled row
         * does not keep showing the bars of the item it held before. Layout managers are only
         * assigned in the non-empty branch.
         */
        if (items[position].benefitData.dataBar.isNotEmpty()) {
            holder.view.findViewById<RecyclerView>(R.id.rv_databar).layoutManager =
                (LinearLayoutManager(context))
            holder.view.findViewById<RecyclerView>(R.id.rv_info_databar).layoutManager =
                (LinearLayoutManager(context))
            holder.view.findViewById<RecyclerView>(R.id.rv_databar).adapter =
                DataBarAdapter(application, items[position], false)
            holder.view.findViewById<RecyclerView>(R.id.rv_info_databar).adapter =
                DataBarInfoAdapter(application, items[position])
        } else {
            holder.view.findViewById<RecyclerView>(R.id.rv_databar).adapter = null
            holder.view.findViewById<RecyclerView>(R.id.rv_info_databar).adapter = null
        }
        /**
         * The icon is reloaded into the row's image on every bind, so a recycled row gets the
         * current item's icon.
         */
        Glide.with(application)
            .load(items[position].icon)
            .into(holder.view.findViewById<AppCompatImageView>(R.id.img_icon_paket_beli))
        bindPackageInfo(position, holder)
        /**
         * Expanded state is applied after bindPackageInfo, so the visibility set by
         * setDetailExpanded is the last one applied to those views on each bind.
         */
        val extend = items[position].isExtend
        setDetailExpanded(extend, holder)
        setClickListeners(holder, position)
    }

    private fun setClickListeners(holder: ItemViewHolder, position: Int) {
        // The item is captured when the row is bound, not when it is clicked
        val item = items.getOrNull(position)
        // item can be null if position is outside the list, and it is passed to the callback as
        // is.
        holder.view.findViewById<AppCompatButton>(R.id.btnSelectPaket).apply {
            setOnClickListener {
                clickListener2.invoke(item)
            }
        }
        holder.view.findViewById<LinearLayoutCompat>(R.id.btnDetail).apply {
            // The position used here is the one from bind time, so it matches the row as it was
            // last bound.
            setOnClickListener { toggleExtend(position) }
        }

        // The confirm action calls clickListener first and then logs a stop event with the
        // encrypted, formatted msisdn. An empty string is used when prefs has no msisdn or when
        // encryption returns null. Cancel does nothing.
        holder.view.findViewById<AppCompatButton>(R.id.btnDeleteQuota).setOnClickListener {
            CustomDialog.createConfirmDialog(
                activity = activity,
                isCancelable = false,
                title = context.getString(R.string.title_confirm_delete_quote),
                text1 = context.getString(R.string.message_confirm_delete_quote),
                text2 = context.getString(R.string.lbl_button_hapus_quota),
                text3 = context.getString(R.string.label_button_dialog),
                cancelAction = {},
                confirmAction = {
                    clickListener(item)
                    AnalyticsTracker.trackMyPackageStopClicked(
                        AppUtils.getDeviceId(activity), CryptoTool.encrypt(
                            AppUtils.formatMsisdn(
                                prefs.getMsisdn() ?: ""
                            )
                        ) ?: "",
                        item?.serviceId ?: "",
                        item?.name ?: ""
                    )
                }
            ).show()
            // This event is sent on every tap of the delete button, right after the dialog is
            // shown. It does not wait for the user's choice and always reports isSuccess as true.
            AnalyticsTracker.trackMyPackage(
                msisdn = CryptoTool.encrypt(
                    AppUtils.formatMsisdn(
                        prefs.getMsisdn()
                            ?: ""
                    )
                ) ?: "",
                deviceId = AppUtils.getDeviceId(activity),
                isSuccess = true
            )
        }

        holder.view.findViewById<LinearLayoutCompat>(R.id.btnStopRepurchase).setOnClickListener {
            // The button label depends on the item: repurchase true gives stop_activation_auto,
            // and false or a null item gives stop_activation_auto2.
            val textBtn =
                if (item?.repurchase == true) context.getString(R.string.lbl_button_stop_activation_auto)
                else context.getString(R.string.lbl_button_stop_activation_auto2)
            CustomDialog.createRepurchaseDialog(
                activity = activity,
                isCancelable = false,
                title = context.getString(R.string.title_confirm_stop_activate_auto),
                text1 = context.getString(R.string.message_confirm_stop_activate_auto),
                text2 = textBtn,
                text3 = context.getString(R.string.label_button_cancle_dialog),
                package_name = items.getOrNull(position)?.name ?: "",
                is_repurchase = items.getOrNull(position)?.repurchase ?: false,
                confirmAction = {
                    if (item != null && item.repurchase == true) {
                        // clickListener3 is reached only for a non-null item whose repurchase is
                        // true. For any other item, confirming does nothing here.
                        clickListener3.invoke(item)
                    }
                },
            ).show()
        }
    }

    /**
     * Showing or hiding the divider, the stop-repurchase layout, tv_info and rv_databar together,
     * and swapping the label and arrow, keeps a row consistent with its item's isExtend.
     * rv_info_databar is not touched here.
     */
    private fun setDetailExpanded(extend: Boolean, holder: ItemViewHolder) {
        if (extend) {
            holder.itemView.findViewById<View>(R.id.viewBreakBottom2).visibility=View.VISIBLE
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.layoutStopRepurchase).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_info).visibility = View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.rv_databar).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDetail).text =
                application.getString(R.string.tutup_detail)
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgViewDetail)
                .setImageResource(R.drawable.ic_up_arrow)
            // The warning check runs only in the expanded branch, so a collapsed row never clears
            // the pending flag.
            loadDataBarIcon(holder)
        } else {
            holder.itemView.findViewById<View>(R.id.viewBreakBottom2).visibility=View.GONE
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.layoutStopRepurchase).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_info).visibility = View.GONE
            holder.itemView.findViewById<RecyclerView>(R.id.rv_databar).visibility = View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDetail).text =
                application.getString(R.string.lihat_detail)
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgViewDetail)
                .setImageResource(R.drawable.ic_down_arrow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The row is inflated without attaching it to parent, because RecyclerView attaches the
        // row itself.
        val view = LayoutInflater.from(application)
            .inflate(R.layout.row_package_detail, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun toggleExtend(position: Int) {
        // Flipping isExtend on the Detail object keeps the state with the data rather than with a
        // recycled view. notifyItemChanged then reruns onBindViewHolder for this row, which reads
        // the new value.
        items[position].isExtend = !items[position].isExtend
        notifyItemChanged(position)
    }

    @SuppressLint("SetTextI18n")
    private fun bindPackageInfo(position: Int, holder: ItemViewHolder) {
        // An out-of-range position shows an empty name instead of throwing.
        holder.view.findViewById<AppCompatTextView>(R.id.tvPackageName).text =
            items.getOrNull(position)?.name ?: ""
        // The unlimited icon is hidden first so a recycled row does not keep it from an unlimited
        // item.
        ViewVisibilityHelper.hide(holder.view.findViewById<AppCompatImageView>(R.id.unlimitedIcon))
        if (items.getOrNull(position)?.isUnlimited == true) {
            ViewVisibilityHelper.hide(holder.view.findViewById<AppCompatTextView>(R.id.tvTotPackageRest))
            ViewVisibilityHelper.show(holder.view.findViewById<AppCompatImageView>(R.id.unlimitedIcon))
        } else if ((items.getOrNull(position)?.type).equals("INTERNET", true)) {
            holder.view.findViewById<AppCompatTextView>(R.id.tvTotPackageRest).apply {
                ViewVisibilityHelper.show(this)
                // The remaining text is cleared when the item has no remaining value.
                this.text = items.getOrNull(position)?.remaining?.let {
                    application.getString(R.string.sisa) + " " + it
                } ?: ""
            }
        } else {
            ViewVisibilityHelper.hide(holder.view.findViewById<AppCompatTextView>(R.id.tvTotPackageRest))
        }

        // expDate may be null, and in that case the TextView shows no text.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvInfo1).text =
            items.getOrNull(position)?.formatted?.expDate
        // A null repurchase counts as false. tvAutomaticQouta is visible only when it is true.
        val repurchase = items.getOrNull(position)?.repurchase ?: false
        if (repurchase) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvInfo2).text =
                context.getString(R.string.btn_active_quota)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAutomaticQouta).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvInfo2).text =
                context.getString(R.string.btn_unactive_quota)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAutomaticQouta).visibility =
                View.GONE
        }
        // Both branches hide linearSetLimiter. Only a positive limit also writes the limit text
        // into tv_data_limit.
        if (Consta.getDataLimit() > 0) {
            holder.view.findViewById<LinearLayoutCompat>(R.id.linearSetLimiter).visibility =
                View.GONE
            holder.view.findViewById<AppCompatTextView>(R.id.tv_data_limit).text =
                Consta.getDataLimitText()
        } else {
            holder.view.findViewById<LinearLayoutCompat>(R.id.linearSetLimiter).visibility =
                View.GONE
        }

        // These two listeners let the user open and close the data-bar container on any row,
        // whether or not the warning was pending.
        holder.itemView.findViewById<AppCompatImageView>(R.id.openbar).apply {
            setOnClickListener {
                showDataBarContainer(holder)
            }
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.closeDataBar).apply {
            setOnClickListener {
                hideDataBarContainer(holder)
            }
        }
    }

    private fun loadDataBarIcon(holder: ItemViewHolder) {
        // This runs only while the warning is pending, and the flag is then cleared, so later
        // expanded binds skip it until prefs sets it again.
        if (prefs.isWarningPending) {
            try {
                Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.warning_quota_yellow).into(object : CustomTarget<Drawable>() {
                        // Both the ready and the failed callbacks set navEvent's background, so
                        // the placeholder or the error drawable still reaches the container.
                        // onLoadCleared leaves the background as it is.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.navEvent)?.background = resource
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.navEvent)?.background = errorDrawable
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                // An exception from the Glide call is only printed, and the container is still
                // hidden and the flag still cleared below.
                e.printStackTrace()
            }
            hideDataBarContainer(holder)
            prefs.setWarningPending(false)
            // This sets the same hide action that bindPackageInfo already attached to
            // closeDataBar.
            holder.itemView.findViewById<AppCompatImageView>(R.id.closeDataBar).apply {
                setOnClickListener {
                    hideDataBarContainer(holder)
                }
            }
        }
    }

    /**
     * navEvent and its close icon are always shown together, and hideDataBarContainer hides the
     * same pair.
     */
    private fun showDataBarContainer(holder: ItemViewHolder) {
        holder.itemView.findViewById<RelativeLayout>(R.id.navEvent).visibility = View.VISIBLE
        holder.itemView.findViewById<AppCompatImageView>(R.id.icon_close_navEvent).visibility =
            View.VISIBLE
    }

    private fun hideDataBarContainer(holder: ItemViewHolder) {
        holder.itemView.findViewById<RelativeLayout>(R.id.navEvent).visibility = View.GONE
        holder.itemView.findViewById<AppCompatImageView>(R.id.icon_close_navEvent).visibility =
            View.GONE
    }
}
