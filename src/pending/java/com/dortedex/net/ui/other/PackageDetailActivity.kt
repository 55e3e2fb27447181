/*
 * Lists the user's packages with their quota bars and lets the user buy a package again or stop
 * it. onCreate gets the MainViewModel first, because loadPackages and observePurchaseState both
 * read it. loadPackages then replaces the list adapter on every package update, and
 * observePurchaseState reacts to stop and buy outcomes from packageRepo.result. Row buttons send
 * an action code and the row's model to handleAction, which starts payment or asks to confirm a
 * stop. A confirmed stop calls packageRepo.stopPackage, and its outcome returns through the same
 * result observer.
 */
package com.dortedex.net.ui.other

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.dortedex.net.R
import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.dortedex.net.api.response.paketnquota.PackageAndQuotaDetailModel
import com.dortedex.net.constants.PurchaseKeys
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.dortedex.net.models.Defaults
import com.dortedex.net.models.HomeItem
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.DialogHelper
import com.dortedex.net.ui.dialog.IconMessage as StatusDialog
import com.dortedex.net.ui.payment.PaymentActivity
import com.dortedex.net.ui.quickmenu.QuickMenuActivity
import com.dortedex.net.viewmodel.MainViewModel
import com.vicpin.krealmextensions.transaction
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_package_detail.*
import kotlinx.android.synthetic.main.row_package_detail.*

class PackageDetailActivity : BaseActivity() {

    // These are the action codes the row buttons send; handleAction acts only on buyAction (1) and
    // stopAction (0), so any other code does nothing.
    companion object {
        private val stopAction = 0
        private var buyAction = 1
        private const val extraAction = 2

        fun getStopAction(): Int = stopAction
        fun getBuyAction(): Int = buyAction
        /**
         * The screen is opened for a result under QuickMenuActivity.requestCode; a completed stop
         * sets RESULT_OK, otherwise the caller gets the default RESULT_CANCELED.
         */
        fun open(source: Activity) {
            source.startActivityForResult(Intent(source, PackageDetailActivity::class.java), QuickMenuActivity.requestCode)
        }
    }

    private lateinit var _mvm: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_detail)
        setupToolbar("DETAIL PAKET", true) { finish() }

        // ViewModelProviders ties the model to this activity's scope, so the same instance
        // survives configuration changes.
        _mvm = ViewModelProviders.of(this).get(MainViewModel::class.java)

        vListPackageDetail.isNestedScrollingEnabled = false
        vListPackageDetail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        loadPackages()
        observePurchaseState()

        // buyPackage also triggers this handler through callOnClick when no menu entry matches the
        // package.
        vBtnBuyPackage.setOnClickListener {
            HomeItem(Defaults.DefaultId.buy).navigate(this)
        }

        vRefresh.apply {
            setOnRefreshListener {
                // The spinner is cleared at once instead of when the refresh finishes; this
                // handler does not wait for new data.
                isRefreshing = false
                _mvm.packageRepo.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "DETAIL PAKET")
    }

    private fun loadPackages() {
        _mvm.loadPackages()
        // Each non-null emission builds a new PackageAdapter over the whole list; a null emission
        // leaves the current adapter in place.
        _mvm.packages.observe(this, Observer<List<PackageAndQuotaDetailModel>> { packages ->
            packages?.let {
                vListPackageDetail.adapter = PackageAdapter(this, it) { actionCode, model ->
                    handleAction(actionCode, model)
                }
            }
        })
    }

        // The codes come from PackageHolder's buttons; for example, tapping stop passes 0, which
        // opens the confirmation dialog for that row's model.
        private fun handleAction(actionCode: Int, model: PackageAndQuotaDetailModel) {
        when (actionCode) {
            buyAction -> buyPackage(model)
            stopAction -> showStopDialog(model)
        }
    }

    @SuppressLint("InflateParams")
    private fun showStopDialog(model: PackageAndQuotaDetailModel) {
        // onCancel does nothing, and onConfirm passes the package's serviceId to stopPackage,
        // whose progress comes back to observePurchaseState under PurchaseKeys.stop.
        DialogHelper.show(
                supportFragmentManager,
                DialogHelper.Orientation.VERTICAL,
                "STOP PAKET",
                "Kamu Akan Stop Paket ${model.name} ?",
                R.drawable.graphic_warning,
                "STOP PAKET",
                "Kembali",
                object : DialogHelper.DialogCallback {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        _mvm.packageRepo.stopPackage(model.serviceId)
                    }
                })

    }

    private fun observePurchaseState() {
        // Results with a key other than stop or buy, and statuses other than LOADING, COMPLETED
        // and FAILED, are ignored.
        _mvm.packageRepo.result.observe(this, Observer<Resource> { data ->
            data?.let {
                if (it.key == PurchaseKeys.stop) {
                    when(it.status){
                        ResourceStatus.LOADING -> showLoading(true)
                        ResourceStatus.COMPLETED -> {
                            // A completed stop marks the activity result OK and resets the repo's
                            // purchase and result state. It then shows the message with icon value
                            // 0, unlike the sad emoji used for failures.
                            setResult(Activity.RESULT_OK)
                            _mvm.packageRepo.resetPurchase()
                            _mvm.packageRepo.clearResult()
                            StatusDialog(this, data.message, 0).show()
                        }
                        ResourceStatus.FAILED -> {
                            showLoading(false)
                            StatusDialog(this, data.message, R.drawable.emoji_sad).show() }
                        else -> {}
                    }
                } else if (it.key == PurchaseKeys.buy){
                    when(it.status){
                        ResourceStatus.LOADING -> showLoading(true)
                        ResourceStatus.COMPLETED -> {
                            showLoading(false)
                            // After a completed buy, loadPackages runs again so the list is
                            // fetched anew.
                            loadPackages()
                        }
                        ResourceStatus.FAILED -> {
                            showLoading(false)
                            StatusDialog(this, data.message, R.drawable.emoji_sad).show() }
                        else -> {}
                    }
                }
            }
        })
    }

    // If the lookup gives null, the code falls back to vBtnBuyPackage's click. That navigates
    // through HomeItem(Defaults.DefaultId.buy), just as a direct tap on the button would.
    private fun buyPackage(model: PackageAndQuotaDetailModel) {
        Logger.logD("Buy Paket", model.serviceId)
        // Looks up the stored menu entry for this package.
        MenuModel().a(MenuPackageIdInitializer(model))?.let { menuModel ->
            PaymentActivity.open(this, PaymentActivity.PaymentType.PACKAGE, menuModel)

        } ?: vBtnBuyPackage.callOnClick()
    }

    // Its items list is fixed for the adapter's lifetime; new data arrives as a whole new adapter
    // from loadPackages.
    private class PackageAdapter(
            private val context: Context,
            private val items: List<PackageAndQuotaDetailModel>,
            private var onClick: (actionCode: Int, model: PackageAndQuotaDetailModel) -> Unit
    ) : RecyclerView.Adapter<PackageAdapter.PackageHolder>() {

        /**
         * This inflater goes to each holder for building bar rows; the row view itself comes from
         * LayoutInflater.from(context).
         */
        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): PackageHolder =
                PackageHolder(inflater, LayoutInflater.from(context).inflate(R.layout.row_package_detail, parent, false), onClick)

        override fun onBindViewHolder(holder: PackageHolder, i: Int) = holder.bind(items[i])

        override fun getItemCount(): Int = items.size

        class PackageHolder(
                private val inflater: LayoutInflater,
                override val containerView: View,
                var onClick: (actionCode: Int, model: PackageAndQuotaDetailModel) -> Unit
        ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

            fun bind(model: PackageAndQuotaDetailModel) {
                // INVISIBLE keeps the add-quota button's space in the layout while hiding it.
                btnTambahKuota.visibility = View.INVISIBLE
                vPackageDesc.text = model.name
                // When benefitData is null, the expiry text, the bar views and both button
                // listeners are left as they are.
                model.benefitData?.let { benefit ->
                    vPackageExpired.text = inflater.context.getString(R.string.lbl_expiredity, benefit.activeUntil)
                    // Old bars are cleared only when the new list is non-empty; a null or empty
                    // list keeps whatever bar views the row already holds.
                    benefit.dataBars?.takeIf { it.isNotEmpty() }?.let {
                        vListPackageInfo.removeAllViews()
                        it.forEach {
                            // The bar row is inflated with the parent's layout params but not
                            // attached, so the addView call below adds it exactly once.
                            val info = inflater.inflate(R.layout.row_bar_kuota, vListPackageInfo, false)
                            info.findViewById<AppCompatTextView>(R.id.vPackageBarName).text =
                                    it.label
                            info.findViewById<AppCompatTextView>(R.id.vPackageKuota).text =
                                    if (it.unit == "Unlimited") it.unit else "${it.unit}/${it.value}"
                            info.findViewById<ProgressBar>(R.id.vPackageProgress).progress =
                                    it.percent
                            vListPackageInfo.addView(info)
                        }
                    }
                    btnBuyAgain.setOnClickListener { onClick(getBuyAction(), model) }
                    btnStopPackage.setOnClickListener { onClick(getStopAction(), model) }
                }
            }
        }
    }
}
