package com.dortedex.net.ui.homePage

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.features.voucher.ui.main.activities.VoucherActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.byop.fragments.ByopFragmentDirections
import com.dortedex.net.HomeDirections
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.SureprizeRevampActivity
import com.google.gson.Gson

// Members used here and declared in other parts of this class:
//   private fun openReceiptActivity(String)
//   private fun openBalanceInfo()
//   val prefs: SharedPreferencesHelper
//   fun navigateToDestination(NavDirections)
class HomeActivity : BaseActivity() {

    private lateinit var navHost: NavHostFragment

    private fun openQuotaDonation() {
        startActivity(Intent(this, QuotaDonationMainActivity::class.java))
    }

    private fun openSelnovel() {
        startActivity(Intent(this, SelnovelActivity::class.java))
    }

    private fun openDataRoamingSettings() {
        // Some devices have no handler for this settings action, so a failed launch is only
        // logged.
        try {
            val action = "android.settings.DATA_ROAMING_SETTINGS"
            startActivity(Intent(action))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSureprize() {
        startActivity(Intent(this, SureprizeRevampActivity::class.java))
    }

    private fun openTalnovik(activationLink: String? = null) {
        startActivity(
            Intent(this, TalnovikMainActivity::class.java)
                .putExtra("activation_link", activationLink ?: "")
        )
    }

    private fun handleQuotaRefresh() {
        openBalanceInfo()
    }

    /**
     * A null voucher code is sent as an empty string, while a null deeplink is passed as null.
     */
    private fun openVoucher(voucherCode: String? = null, deeplink: String? = null) {
        startActivity(
            Intent(this, VoucherActivity::class.java).apply {
                putExtra("voucher_code", voucherCode ?: "")
                putExtra("deeplink", deeplink)
            }
        )
    }

    private fun handlePaymentResult(paymentStatus: String?) {

        if (Consta.gopayType == Consta.gopayByop || Consta.gopayType == Consta.gopayByopMccm) {
            // A stored BYOP reference opens the receipt directly and returns before the payment
            // status is checked.
            if (Consta.gopayByopRefId.isNotBlank()) {
                openReceiptActivity(Consta.gopayByopRefId)
                return
            } else {
                // Without a reference, this navigates to the receipt and then still falls through
                // to the status check below.
                val currentDest = navHost.findNavController().currentDestination
                val currentName = currentDest?.label.toString()

                // The generated direction must match the screen currently shown, so the
                // destination label picks which graph action builds the receipt route.
                if (currentName == "ByopConfirmationFragment") {
                    val act = ByopFragmentDirections
                        .actionByopConfirmationFragmentToPaymentReceiptFragment()

                    act.gopay = Consta.gopay
                    // A missing phone number or a failed normalization both end up as an empty
                    // msisdn.
                    act.msisdn = Utils.normalizeToLocal(prefs.getPhoneNumber() ?: "") ?: ""
                    act.paymentFlow = if (Consta.gopayType == Consta.gopayByopMccm)
                        "NEW_MCCM_BYOP"
                    else
                        "BYOP"
                    act.payload = Gson().toJson(Consta.listPackagesAllByop)

                    navigateToDestination(act)
                } else {
                    val act = HomeDirections
                        .actionActionBerandaToPaymentReceiptFragment()

                    act.gopay = Consta.gopay
                    act.msisdn = Utils.normalizeToLocal(prefs.getPhoneNumber() ?: "") ?: ""
                    act.paymentFlow = if (Consta.gopayType == Consta.gopayByopMccm)
                        "NEW_MCCM_BYOP"
                    else
                        "BYOP"
                    act.payload = Gson().toJson(Consta.listPackagesAllByop)

                    navigateToDestination(act)
                }
            }
        }

        // A null status counts as failure; the match is a case-sensitive substring test for
        // "success".
        if (!paymentStatus.orEmpty().contains("success")) {
            showToast(this, getString(R.string.pembayaran_gagal_coba_lagi))
            finish()
            return
        }

        val fromGopayRefId = prefs.getStringPref(AxisnetTag.FROM_GOPAY_REFID.value).orEmpty()

        if (fromGopayRefId.isNotBlank()) {
            // Cleared before opening the receipt, so a later result cannot pick up the same
            // reference again.
            prefs.clearGopayData("", "", "", "")
            openReceiptActivity(fromGopayRefId)
            return
        }

        finish()
    }

    private fun handleShopeePayResult(redirectUrl: String) {
        // The redirect must contain the configured base URL followed by a slash; anything else
        // counts as failure.
        if (!redirectUrl.contains("${getString(R.string.shopee_pay_redirect_url)}/")) {
            showToast(this, getString(R.string.pembayaran_gagal_coba_lagi))
            finish()
            return
        }

        val fromShopeePayRefId = prefs.getShopeePayStringPref(AxisnetTag.FROM_SHOPEEPAY_REFID.value).orEmpty()

        // With no stored reference, nothing happens and the activity stays open.
        if (fromShopeePayRefId.isNotBlank()) {
            prefs.clearShopeePayData("", "", "", "")
            openReceiptActivity(fromShopeePayRefId)
        }
    }
}
