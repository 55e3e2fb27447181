/*
 * Runs a point balance screen. bindViewModel starts the offer service, fetches the balance and
 * loads offers, then observes the view model's live data to drive the opt-in switch, the balance
 * labels and a two-column offer grid. Tapping an offer stores it as the view model's selectedOffer
 * and asks for confirmation; confirming reloads the repository, and the repository's COMPLETED
 * state then purchases the stored offer. Loading and message dialogs follow both the view model
 * state and the repository state, and permission results are passed to the view model, which
 * onCreate must already have set.
 */
package com.dortedex.net.ui.poinplus

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.utils.Tracker
import com.dortedex.net.helper.AppStrings
import com.dortedex.net.module.ImageLoader
import com.dortedex.net.repo.ultron.model.PointBalance
import com.dortedex.net.repo.ultron.model.UltronOffer
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.playinfo.PlayInfoActivity
import com.dortedex.net.ui.producttour.ProductTourActivity
import com.dortedex.net.viewmodel.PointPlusViewModel
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.android.extensions.LayoutContainer

class PoinPlusActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        fun launch(source: Activity) {
            source.startActivity(Intent(source, PoinPlusActivity::class.java))
        }
    }

    /**
     * Set only in bindViewModel, which onCreate calls, so every callback below that reads it
     * relies on onCreate having run first.
     */
    lateinit var viewModel: PointPlusViewModel

    /**
     * The ratio is the distance collapsed over the full range: with a totalScrollRange of 200, an
     * offset of -50 gives alpha 0.25 and -200 gives 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fades the collapsed toolbar's point display in as the app bar collapses
        val ofset = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        findViewById<AppCompatImageView>(ViewIds.vP).also {
            it.alpha = ofset
        }
        findViewById<AppCompatTextView>(ViewIds.vTbpoint).also {
            it.alpha = ofset
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "POINT+")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poin_plus)
        findViewById<Toolbar>(ViewIds.vToolbar).inflateMenu(R.menu.menu_poin_plus)
        findViewById<AppBarLayout>(ViewIds.appbar).addOnOffsetChangedListener(this)
        findViewById<Toolbar>(ViewIds.vToolbar)?.setNavigationOnClickListener {
            finish()
        }
        findViewById<AppCompatButton>(ViewIds.vTambahPoin).also {
            it.setOnClickListener {
                PointPlusCampaignActivity.start(
                    this
                )
            }
        }
        // Returns false for every item. History receives whatever text the balance label shows at
        // tap time, not a value read from the view model.
        findViewById<Toolbar>(ViewIds.vToolbar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_history -> {
                    PointPlusHistoryActivity.start(
                        this,
                        findViewById<AppCompatTextView>(ViewIds.vPointPlus).text.toString()
                    )
                }
                R.id.action_info -> {
                    PlayInfoActivity.start(this, PlayInfoActivity.InfoType.POINTPLUS)
                }
            }
            false
        }
        bindViewModel()
        // Called on each onCreate, after the observers are in place.
        ProductTourActivity.launch(this, ProductTourActivity.ProductTourType.POIN_PLUS)
    }


    fun bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(PointPlusViewModel::class.java)
        // These requests are issued before any observer is attached; LiveData hands an observer
        // the latest value once it becomes active, so results that arrive first are still shown.
        viewModel.startUltron(this)
        viewModel.fetchPoint()
        // Without location permission the switch is forced back to unchecked, which also hides the
        // add-points button through the checked-change listener below; otherwise its current
        // checked state is sent as the opt-in choice.
        findViewById<SwitchButton>(ViewIds.vSwitch).setOnClickListener {
            if (viewModel.hasLocationPermission(this)) {
                viewModel.doOptin(this, findViewById<SwitchButton>(ViewIds.vSwitch).isChecked)
            } else {
                findViewById<SwitchButton>(ViewIds.vSwitch).isChecked = false
            }
        }
        // Button visibility follows the checked state however it changes, so the opt-in observer
        // setting isChecked also shows or hides the button.
        findViewById<SwitchButton>(ViewIds.vSwitch).setOnCheckedChangeListener { compoundButton, b ->
            findViewById<AppCompatButton>(ViewIds.vTambahPoin).visibility = if (b) View.VISIBLE else View.GONE
        }
        viewModel.loadOffers()
        // Null emissions are ignored; true and false each set the switch and pick the matching
        // title and description strings.
        viewModel.getOptIn().observe(this, Observer<Boolean> {
            if (it != null) {
                findViewById<SwitchButton>(ViewIds.vSwitch).isChecked = it

                if (it) {
                    findViewById<AppCompatTextView>(ViewIds.vPtle).text = getString(R.string.lbl_poin_active)
                    findViewById<AppCompatTextView>(ViewIds.vPdesc).text = getString(R.string.lbl_poin_active_desc)
                } else {
                    findViewById<AppCompatTextView>(ViewIds.vPtle).text = getString(R.string.lbl_poin_disable)
                    findViewById<AppCompatTextView>(ViewIds.vPdesc).text = getString(R.string.lbl_poin_disable_desc)
                }
            }
        })

        viewModel.getPoint().observe(this, Observer<PointBalance> {
            if (it != null) {
                // The expiry label is rebuilt from its own current text with the prefix in front.
                // The amount goes to both the expanded label and the collapsed-toolbar label that
                // onOffsetChanged fades in.
                findViewById<AppCompatTextView>(ViewIds.vPointExp).text = "Berlaku S/d ${findViewById<AppCompatTextView>(ViewIds.vPointExp).text}"
                findViewById<AppCompatTextView>(ViewIds.vPointPlus).text = it.amount
                findViewById<AppCompatTextView>(ViewIds.vTbpoint).text = it.amount
            }
        })
        viewModel.getState().observe(this, Observer {
            when (it?.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                }
                // Dismissing the failure dialog closes the screen, except when the code equals the
                // session-expired code, in which case the screen stays open.
                ResourceStatus.FAILED -> {
                    showLoading(false)
                    showMessageDialog(it.message) {
                        if (it.code != AppStrings.Codes.sessionExpired()) {
                            finish()
                        }
                    }
                }
                ResourceStatus.COMPLETED -> {
                    showLoading(false)
                    // A completed state that carries the session-expired code shows its message
                    // and refetches the balance when the dialog is dismissed; any other completed
                    // state just hides loading.
                    if (it.code == AppStrings.Codes.sessionExpired()) {
                        showMessageDialog(
                            "Yay.",
                            it.message
                        ) {
                            viewModel.fetchPoint()
                        }
                    }
                }
                else -> {}
            }
        })

        // This is the second half of a redeem: showRedeemDialog's confirm triggers reload, and
        // COMPLETED then purchases the stored offer. If no offer has been selected, completion
        // does nothing, and this branch does not hide loading itself.
        viewModel.repository.ultronState().observe(this, Observer {
            when (it?.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                }
                ResourceStatus.COMPLETED -> {
                    viewModel.selectedOffer?.also {
                        viewModel.purchaseOffer(it)
                    }
                }
                ResourceStatus.FAILED -> {
                    showLoading(false)
                    showMessageDialog(it.message) {}
                }
                else -> {}
            }
        })
        findViewById<RecyclerView>(ViewIds.vGrid).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(ViewIds.vGrid).layoutManager = GridLayoutManager(this, 2)
        // Every emission replaces the adapter with a new one over the new list; a tap records the
        // offer before the dialog reads it.
        viewModel.getOffers().observe(this, Observer {
            it?.also { list ->
                findViewById<RecyclerView>(ViewIds.vGrid).also {
                    it.adapter = OfferAdapter(this,
                        list) {
                        viewModel.selectedOffer = it
                        showRedeemDialog()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Starts the reload whose COMPLETED state in the observer above performs the purchase.
     */
    fun reloadUltron() {
        viewModel.repository.reload()
    }

    fun showRedeemDialog() {
        showLoading(false)
        // Only an offer whose state equals 1 gets a confirmation built from its title and value;
        // any other state shows the not-enough message with a no-op dismiss.
        viewModel.selectedOffer?.also { offer ->
            if (offer.state == 1) {
                val msg = getString(R.string.lbl_reedem_ultron, offer.title, offer.value)
                showConfirmDialog(
                    msg
                ) { reloadUltron() }
            } else {
                val msg = getString(R.string.lbl_reedem_notenuf)
                showMessageDialog(
                    msg
                ) {  }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results go to the view model with this activity.
        viewModel.onPermissionResult(this, grantResults)
    }

    /**
     * Builds one holder type from row_ultron_offer and passes the click handler into each holder.
     */
    private class OfferAdapter(
        private val context: Context,
        private val items: List<UltronOffer>,
        private val clickHandler: (UltronOffer) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            createOfferViewHolder(parent, viewType)

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Every holder comes from createOfferViewHolder, so the cast matches the holder type.
            bindItem(viewHolder as OfferViewHolder, position)
        }

        private fun createOfferViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
            return OfferViewHolder(
                LayoutInflater.from(
                    context
                ).inflate(
                    R.layout.row_ultron_offer,
                    parent,
                    false
                ), clickHandler
            )
        }

        override fun getItemCount(): Int = items.size

        private fun bindItem(holder: OfferViewHolder, position: Int) {
            holder.bind(
                items[position]
            )
        }

        /**
         * Ids equal positions, so an item's id changes if its position in the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        private class OfferViewHolder(
            override val containerView: View,
            val clickHandler: (UltronOffer) -> Unit
        ) :
            RecyclerView.ViewHolder(
                containerView
            ), LayoutContainer {
            /**
             * The click listener is set again on each bind, so a recycled row reports the offer it
             * currently shows, not the one it showed before.
             */
            fun bind(offer: UltronOffer) {
                containerView.setOnClickListener {
                    clickHandler(offer)
                }
                itemView.findViewById<ImageView>(ViewIds.img).also {
                    // The placeholder drawable shows until the image at imageUrl has loaded.
                    ImageLoader.with(it).load(offer.imageUrl).placeholder(R.drawable.bg_ultron)
                        .into(it)
                }
                itemView.findViewById<TextView>(ViewIds.price).also {
                    it.text = offer.value
                }
            }
        }
    }
}
