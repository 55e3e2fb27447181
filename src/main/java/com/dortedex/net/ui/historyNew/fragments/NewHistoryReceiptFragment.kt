/*
 * Shows the receipt for one transaction-history entry, built from navigation arguments.
 * onActivityCreated copies those arguments into the lateinit fields, then calls updateStatusBanner
 * and updateReceiptDetails, which read those fields to choose the banner, the labels and which
 * layout sections are visible. onClick handles the back, voucher, action and share buttons.
 * Sharing draws the scroll content into a bitmap, and the action button either opens top-up or
 * goes to the product dashboard, then records a tracking event.
 */
package com.dortedex.net.ui.historyNew.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.ActivityTransactionFailedBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel
import navigation.startDestination
import java.util.Locale
import javax.inject.Inject
import com.dortedex.net.ui.history.fragments.NewHistoryReceiptFragmentArgs
import com.dortedex.net.ReceiptDirections
import analytics.TrackingHelper

class NewHistoryReceiptFragment :
    BaseBindingFragment<ActivityTransactionFailedBinding>(ActivityTransactionFailedBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModel: HistoryNewViewModel

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * Every lateinit field below is assigned only in onActivityCreated; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataPackage: HistoryData
    lateinit var paymentMethod: String
    lateinit var type: String
    lateinit var phoneNumber: String
    lateinit var status: String
    lateinit var voucher: String
    lateinit var packageName: String
    lateinit var total: String
    lateinit var transactionType: String
    lateinit var dateTransaction: String

    override fun setContentView(): Int = R.layout.activity_transaction_failed

    /**
     * The fragment itself is the click listener for all four views; onClick tells them apart by
     * comparing the clicked view with the binding's views.
     */
    override fun initListener() {
        binding?.btnBack?.setOnClickListener(this)
        binding?.ivCopyVoucher?.setOnClickListener(this)
        binding?.buttonContainer?.setOnClickListener(this)
        binding?.btnShareReceipt?.setOnClickListener(this)
    }


    override fun initUI() {
    }

    /**
     * The injected fields are reassigned here with freshly constructed instances, so later code
     * uses these objects rather than the injected ones.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = HistoryNewViewModel(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)
        // A missing historyData argument falls back to an empty HistoryData(), so the jenis,
        // transaksi and service_id reads below never meet a null holder.
        dataPackage = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).historyData ?: HistoryData()
        paymentMethod = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).method
        type = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).type
        phoneNumber = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).phoneNum
        status = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).status
        voucher = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).voucher
        packageName = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).packageName
        // Commas become dots and spaces are removed, so "Rp 10,000" is stored as "Rp10.000"; every
        // later display of total uses this form.
        total = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).total.replace(",", ".")
            .replace(" ", "")
        transactionType = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).transactionType
        dateTransaction = NewHistoryReceiptFragmentArgs.fromBundle(requireArguments()).date

        // The share button shows only when all of these hold: jenis equals "Paket Internet"
        // ignoring case, the method differs from Consta.KARTU_DEBIT_KREDIT, and status contains
        // neither "FAILED" nor "GAGAL". That status test is case-sensitive, so "failed" does not
        // hide the button.
        binding?.btnShareReceipt?.visibility =
            if (dataPackage.jenis.equals("Paket Internet", true) && paymentMethod != Consta.KARTU_DEBIT_KREDIT && !status.contains("FAILED") && !status.contains("GAGAL")) View.VISIBLE else View.GONE
        // Each dot becomes a bar, e.g. "10.30" is shown as "10|30".
        binding?.tvDate?.text = dateTransaction.replace(".", "|")
        binding?.btnBack?.visibility = View.VISIBLE
        binding?.hiddenSection?.visibility = View.GONE

        // These two calls must follow the field assignments above, because both read
        // paymentMethod, packageName, total and the other lateinit fields.
        updateStatusBanner(status)
        updateReceiptDetails(dataPackage, paymentMethod)

        // A voucher containing "http" or "www" is treated as a link: its label and icon change
        // here, and onClick shares it instead of copying it. onClick uses the same test.
        if (voucher.isNotEmpty()) {
            binding?.layoutVoucher?.visibility = View.VISIBLE
            binding?.tvVoucherCode?.text = voucher
            if (voucher.contains("http") || voucher.contains("www")) {
                binding?.tvVoucherLabel?.text = "LINK REDEEM"
                binding?.ivCopyVoucher?.setImageResource(R.drawable.ic_send_small)
            }
        }
    }

    /**
     * Branches are checked in order: AIGO package first, then jenis "Pengurangan Pulsa", then
     * "Penambahan Pulsa", and everything else last. A package matching Consta.AIGO is therefore
     * shown as AIGO whatever its jenis.
     */
    private fun updateReceiptDetails(data: HistoryData, paymentMethod: String?) {
        binding?.apply {
            when {
                // Both sides are upper-cased before a case-insensitive compare, so the match
                // ignores case either way.
                packageName.uppercase(Locale.getDefault())
                    .equals(Consta.AIGO.uppercase(Locale.getDefault()), true) -> {
                    updateLayoutVisibility(false)
                    tvTypeLabel.text = getString(R.string.label_aigo)
                    tvDetailLabel.text = getString(R.string.label_minutes)

                    tvTypeValue.text = data.jenis
                    tvTargetValue.text = data.no_tujuan
                    tvAmountValue.text = packageName
                }

                data.jenis.equals("Pengurangan Pulsa", true) -> {
                    updateLayoutVisibility(false)
                    tvTypeValue.text = data.jenis
                    // When transaksi mentions Data or Internet, the amount is the transaksi text
                    // with those words, the parentheses and the spaces removed. For example
                    // "Internet (2GB)" becomes "-2GB". Otherwise the amount is the normalised
                    // total with a leading minus.
                    tvAmountValue.text =
                        if (data.transaksi.contains("Data", true) || data.transaksi.contains(
                                "Internet",
                                true
                            )
                        ) {
                            "-${data.transaksi.replace("Internet", "", true).replace("Data", "", true).replace("(", "").replace(")", "").replace(" ", "")}"
                        } else {
                            "-${total}"
                        }
                    tvTargetValue.text = data.transaksi
                }

                data.jenis.equals("Penambahan Pulsa", true) -> {
                    // Only a package named "TOPUP PULSA" (any case) gets the full top-up layout
                    // with the provider row. Other credit additions use the generic top-up layout,
                    // with the package name as the target.
                    if (packageName.uppercase(Locale.getDefault()).equals("TOPUP PULSA", true)) {
                        laybtm.visibility = View.VISIBLE
                        layoutService.visibility = View.GONE
                        containerTopupId.visibility = View.GONE
                        bottomContainerLayout.visibility = View.GONE
                        buttonContainer.visibility = View.VISIBLE
                        tvFailedShare.text = getString(R.string.dashboard_topup_pulsa)
                        tvPackageName.text = packageName
                        tvNumber.text = phoneNumber
                        tvTotalPayment.text = total
                        if (!paymentMethod.isNullOrEmpty()) {
                            setProviderIcon(paymentMethod)
                        } else {
                            llProvider.visibility = View.GONE
                        }
                    } else {
                        updateLayoutVisibility(true)
                        tvTypeValue.text = data.jenis
                        tvAmountValue.text = total
                        tvTargetValue.text = packageName
                    }
                }

                else -> {
                    // The object row is hidden only when there is no phone number; it is never
                    // shown again here.
                    if (phoneNumber.isEmpty()) {
                        lObject.visibility = View.GONE
                    }
                    laybtm.visibility = View.GONE
                    tvPackageName.text = transactionType
                    tvNumber.text = phoneNumber
                    tvObject.text = packageName
                    // For "Transfer Pulsa" the amount comes from transaksi with SEND/RECEIVE,
                    // parentheses and spaces removed and commas turned to dots, e.g. "SEND
                    // (5,000)" gives "5.000". All other types show total.
                    tvTotalPayment.text = if(transactionType.equals("Transfer Pulsa", true)) data.transaksi.replace("SEND", "").replace("RECEIVE", "").replace("(", "").replace(")", "").replace(" ", "").replace(",", ".") else total

                    // This check uses a case-sensitive contains, unlike the equals checks around
                    // it. On a match it overrides the laybtm and text values set just above with
                    // the top-up layout.
                    if (transactionType.contains("Penambahan Pulsa")) {
                        laybtm.visibility = View.VISIBLE
                        layoutService.visibility = View.GONE
                        containerTopupId.visibility = View.GONE
                        bottomContainerLayout.visibility = View.GONE
                        buttonContainer.visibility = View.VISIBLE
                        tvFailedShare.text = getString(R.string.dashboard_topup_pulsa)
                        tvPackageName.text = packageName
                        tvNumber.text = phoneNumber
                        tvTotalPayment.text = total
                    }

                    if (!paymentMethod.isNullOrEmpty()) {
                        setProviderIcon(paymentMethod)
                    } else {
                        llProvider.visibility = View.GONE
                    }

                    // Either an internet package type or any non-empty service_id switches the
                    // bottom area to the top-up layout, even after the branch above.
                    if (transactionType.uppercase(Locale.getDefault()).equals("PAKET INTERNET", true)
                        || (!data.service_id.isNullOrEmpty())
                    ) {
                        showTopupLayout()
                    }
                }
            }
        }
    }

    // Draws the scroll content into a bitmap, leaving out the height of the bottom bar
    private fun captureReceiptBitmap(
        mainLayout: NestedScrollView,
        bottomContainer: LinearLayoutCompat,
    ): Bitmap {
        // Subtracting the bottom bar's height means the bitmap is that many pixels shorter than
        // the content, so whatever is drawn below it falls off the canvas. For example, 2400 px of
        // content and a 200 px bar give a 2200 px bitmap. Bitmap.createBitmap throws when the
        // result is not positive, so the bar must be shorter than the content.
        val bottomContainerHeight = bottomContainer.height
        val fullHeight = mainLayout.getChildAt(0).height - bottomContainerHeight
        val fullWidth = mainLayout.getChildAt(0).width
        val bitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view is laid out again at its current bounds before drawing, so draw uses an
        // up-to-date layout.
        mainLayout.layout(
            mainLayout.left,
            mainLayout.top,
            mainLayout.right,
            mainLayout.bottom,
        )
        mainLayout.draw(canvas)
        return bitmap
    }

    private fun onActionButtonClicked() {
        // Both top-up package names (compared ignoring case) lead to the top-up screen. When
        // compass is null nothing is opened, but the tracking call below still runs.
        if (packageName.equals("TOPUP PULSA", true) || packageName.equals("MANUAL TOP UP", true)) {
            val compass = this.compass
            compass?.let { requireActivity().startDestination(it.openTopUpBalance()) }
        } else {
            navigate(ReceiptDirections.actionNewHistoryReceiptFragmentToActionProductDashboard())
        }
        trackReceiptEvent()
    }

    /**
     * The method is upper-cased with the default locale, then compared in order against each
     * constant. The first match picks the icon, and an unmatched method gets the pulsa icon. The
     * label is always the upper-cased method.
     */
    private fun setProviderIcon(paymentMethod: String) {
        binding?.apply {
            when {
                paymentMethod.uppercase(Locale.getDefault()) == Consta.PULSA_CAPS -> {
                    ivProvider.setImageResource(R.drawable.ic_pulsa_callout)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }

                paymentMethod.uppercase(Locale.getDefault()) == Consta.ovo -> {
                    ivProvider.setImageResource(R.drawable.ic_ovo_callout)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }

                paymentMethod.uppercase(Locale.getDefault()) == Consta.gopay -> {
                    ivProvider.setImageResource(R.drawable.ic_gopay_callout)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }

                paymentMethod.uppercase(Locale.getDefault()) == Consta.dana || paymentMethod.uppercase(
                    Locale.getDefault()
                ) == Consta.XDANA -> {
                    ivProvider.setImageResource(R.drawable.ic_dana_callout)
                    // Every "X" is removed after upper-casing, so the XDANA constant's label reads
                    // like the plain dana one. This also strips any other X in the name.
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                        .replace("X", "")
                }

                paymentMethod.uppercase(Locale.getDefault()) == Consta.shopeepay.uppercase(Locale.getDefault()) -> {
                    ivProvider.setImageResource(R.drawable.ic_shopeepay)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }

                paymentMethod.uppercase(Locale.getDefault()) == Consta.ONLINE_DEBIT.uppercase(Locale.getDefault()) -> {
                    ivProvider.setImageResource(R.drawable.ic_category_axis_debit)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }

                else -> {
                    ivProvider.setImageResource(R.drawable.ic_pulsa_callout)
                    tvProvider.text = paymentMethod.uppercase(Locale.getDefault())
                }
            }
        }
    }

    private fun updateStatusBanner(status: String) {
        binding?.apply {
            // An empty status counts as success. A status other than these five values leaves the
            // banner exactly as the layout defines it.
            when (status) {
                "SUCCESS", "SUKSES", "" -> {
                    layReceiptNewRoot.setBackgroundResource(R.drawable.bg_button_orange_ocean)
                    ivStatus.setImageResource(R.drawable.ic_ok)
                    tvStatusTitle.text = resources.getString(R.string.str_success)
                    tvStatusDesc.text = resources.getString(R.string.packet_success_event_desc)
                }

                "GAGAL", "FAILED" -> {
                    layReceiptNewRoot.setBackgroundResource(R.drawable.bg_button_red)
                    ivStatus.setImageResource(R.drawable.ic_warning_failed)
                    tvStatusTitle.text = resources.getString(R.string.str_failed)
                    // Plain equality, so only an exact match with Consta.ovo gets the OVO-specific
                    // failure text.
                    if (paymentMethod == Consta.ovo) {
                        tvStatusDesc.text =
                            resources.getString(R.string.packet_gagal_event_ovo_desc)
                    } else {
                        tvStatusDesc.text = resources.getString(R.string.packet_gagal_event_desc)
                    }
                }
            }
        }
    }

    /**
     * This sets the same five visibilities as the inline top-up blocks in updateReceiptDetails,
     * without changing any text.
     */
    private fun showTopupLayout() {
        binding?.apply {
            laybtm.visibility = View.VISIBLE
            layoutService.visibility = View.GONE
            containerTopupId.visibility = View.GONE
            bottomContainerLayout.visibility = View.GONE
            buttonContainer.visibility = View.VISIBLE
        }
    }

    /**
     * With isTopup true the action button and bottom area are shown and the service and top-up-id
     * rows are hidden. With false, only laybtm and the two billing containers are touched, and
     * other rows keep their current visibility.
     */
    private fun updateLayoutVisibility(isTopup: Boolean) {
        binding?.apply {
            if (isTopup) {
                laybtm.visibility = View.VISIBLE
                layoutContainerTagihan.visibility = View.GONE
                layoutContainerTagihanDua.visibility = View.GONE
                layoutContainer.visibility = View.VISIBLE
                layoutService.visibility = View.GONE
                containerTopupId.visibility = View.GONE
                buttonContainer.visibility = View.VISIBLE
            } else {
                laybtm.visibility = View.GONE
                layoutContainerTagihan.visibility = View.GONE
                layoutContainerTagihanDua.visibility = View.GONE
                layoutContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The package name is the only value passed to the tracker, so receipts for the same package
     * report the same event.
     */
    private fun trackReceiptEvent() {
        TrackingHelper.trackEvent(packageName)
    }

    override fun onClick(v: View?) {
        binding?.apply {
            when (v) {
                btnBack -> {
                    findNavController().popBackStack()
                }

                ivCopyVoucher -> {
                    // The same link test as in onActivityCreated, so the icon set there always
                    // matches the action taken here.
                    if (voucher.contains("http") || voucher.contains("www")) {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "Sharing URL")
                            putExtra(Intent.EXTRA_TEXT, voucher)
                        }
                        startActivity(Intent.createChooser(shareIntent, "Share URL"))
                    } else {
                        // The copied text is read back from tvVoucherCode, not from the voucher
                        // field; both hold the same value because onActivityCreated sets the view
                        // from the field.
                        val value = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            Consta.LABEL_CODE,
                            tvVoucherCode.text.toString()
                        )
                        value.setPrimaryClip(clip)
                        Toast.makeText(context, getString(R.string.toast_copied), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                buttonContainer -> {
                    onActionButtonClicked()
                }

                btnShareReceipt -> {
                    // laybtm is passed as the bottom bar, so its current height is trimmed off the
                    // shared image.
                    val bitmap = captureReceiptBitmap(layReceiptNewRoot, laybtm)
                    val shareText = prefs.shareText
                    Utils.shareImage(
                        bitmap,
                        shareText,
                        "receipt_sampleapp.png",
                        "Share receipt with",
                        requireContext(),
                    )
                }
            }
        }
    }

    companion object
}
