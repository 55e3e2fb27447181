/*
 * Shows the receipt screen for a completed IOU payment. render sets the layout on the main
 * dispatcher, creates the preferences helper, then reads the IouModel passed under the "data_iou"
 * extra. setView fills the date, amounts and two buttons from that model and sends analytics. The
 * buttons go back to IouMainActivity or to a fresh HomeActivity task. The order in render matters:
 * trackReceiptIou, reached through handleIntent, reads the phone number from prefs, so
 * initDependencies must run first.
 */
package com.dortedex.net.features.iou.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.view.WindowCompat
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getTypedExtra
import com.dortedex.net.features.iou.models.IouModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.IouReceiptBinding
import analytics.IouAnalytics

class IouReceiptActivity : CoreActivity() {
    /**
     * Inflated on first access, which is the setContentView call in render, so every later binding
     * use works on that same view tree.
     */
    private val binding: IouReceiptBinding by lazy {
        IouReceiptBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until initDependencies runs; trackReceiptIou reads it with safe calls, so a null
     * helper gives an empty phone number instead of a crash.
     */
    private var prefs: SharedPreferencesHelper? = null

    override fun render() = launch(Dispatchers.Main) {
        setContentView(binding.root)
        loadWindowDecoration()
        initDependencies()
        handleIntent()
    }

    // ---------------- infra ----------------
    private fun loadWindowDecoration() {
        // Passing false lets the layout draw behind the system bars, so the layout itself must
        // handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun initDependencies() {
        prefs = SharedPreferencesHelper(this)
    }

    private fun handleIntent() {
        // The model is nullable when the extra is absent; setView reads every field through safe
        // calls.
        setView(
            intent.getTypedExtra(
                "data_iou",
                IouModel::class.java
            )
        )
    }

    // ---------------- navigation ----------------
    private fun moveToIouMain() {
        startActivity(Intent(this, IouMainActivity::class.java).apply {
            // With CLEAR_TOP, if IouMainActivity is already in the task, the activities above it,
            // this receipt included, are removed instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    private fun moveToHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK empties the current task, so Home becomes its only
            // activity and Back cannot return to this receipt.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        })
    }

    // ---------------- view ----------------
    @SuppressLint("SetTextI18n")
    private fun setView(data: IouModel?) {
        // The date is the device time when the screen renders, not a time carried in the model.
        binding.tvDate.text = Utils.getCurrentDateTime("dd MMM yyyy | HH:mm").toString()
        binding.tvPaymentMethod.text = getString(R.string.iou_dibayar_via)
        // The title shows the raw nominal value, while tvNominal below shows the same value with
        // rupiah formatting.
        binding.tvTitle.text = "${getString(R.string.iou_bayar_iou)} " +
                data?.nominal.toString()
        binding.tvNominal.text = Utils.formatRupiahPrefixed("${data?.nominal}")
        binding.tvAdminFee.text = Utils.formatRupiahPrefixed("${data?.adminFee}")
        // let applies formatting only when total is non-null.
        binding.tvTotal.text =
            "${getString(R.string.iou_nominal_iou_aktif)}" +
                    " " + "${data?.total?.let { Utils.formatRupiahPrefixed(it) }}"

        binding.toHistoryBtn.setupButton(
            type = ButtonType.WHITE_ROUNDED,
            text = getString(R.string.lbl_cek_history),
            isEnabled = true,
            onClick = { moveToIouMain() }
        )
        binding.toHomeBtn.setupButton(
            type = ButtonType.PRIMARY_ROUNDED,
            text = getString(R.string.lbl_ke_home),
            isEnabled = true,
            onClick = { moveToHome() }
        )
        // A missing model or id sends an empty string as rreId.
        trackReceiptIou(data?.id ?:"")

    }

    private fun trackReceiptIou(rreId: String) {
        // The stored phone number is converted to local form and then salted and hashed; if there
        // is no stored number, an empty string is hashed.
        val md5Msisdn =
            com.dortedex.net.helper.CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty())
            )

        IouAnalytics.trackReceipt(
            md5Msisdn = md5Msisdn.orEmpty(),
            deviceId = Utils.getDeviceId(this@IouReceiptActivity),
            rreId = rreId
        )
        // A second analytics event, sent after the receipt event on every call.
        IouAnalytics.setZalbetiaIOURentSuccess()
    }
}
