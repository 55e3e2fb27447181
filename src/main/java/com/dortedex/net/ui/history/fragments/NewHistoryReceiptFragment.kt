/*
 * Shows the receipt for one transaction history entry, using values passed in the navigation
 * arguments. onActivityCreated reads those arguments into lateinit fields and cleans up the total.
 * It then calls updateStatusUi to colour the banner and populateReceiptDetails to choose rows,
 * labels and buttons. populateReceiptDetails hands off to setPaymentRowsVisible,
 * showPackageButtons and setPaymentIcon. onClick handles closing, sharing or copying the voucher,
 * the buy-again button (followed by an analytics call), and sharing a bitmap drawn from the
 * receipt's scroll view. Every method looks up views through requireView(), so they must only run
 * while the view exists, and only after onActivityCreated has filled the fields they read.
 */
package com.dortedex.net.ui.history.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController

import analytics.AnalyticsTracker

import com.dortedex.net.R
import com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package

import com.dortedex.net.HistoryReceiptFragmentArgs
import com.dortedex.net.HistoryReceiptFragmentDirections

import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper

import java.util.Locale

import javax.inject.Inject

/**
 * Acts as its own click listener: initListener registers this fragment on four views, and onClick
 * must have a branch for each of those ids.
 */
class NewHistoryReceiptFragment : BaseFragment() {

    /* ---------- DEPENDENCIES ---------- */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Like prefs and moHelper, this injected field is replaced in onActivityCreated by an instance
     * built directly from the application.
     */
    @Inject
    lateinit var viewModel: HistoryNewViewModel
    private val defaultPackage = Package()
    @Inject
    lateinit var moHelper: MoEngageHelper

    /* ---------- INPUT ARGS ---------- */
    lateinit var dataPackage: HistoryData
    /**
     * These fields are assigned only in onActivityCreated. Reading any of them before that throws
     * UninitializedPropertyAccessException, and both the populate methods and onClick read them.
     */
    lateinit var paymentMethod: String
    lateinit var type: String
    lateinit var phoneNumber: String
    lateinit var status: String
    lateinit var voucher: String
    lateinit var packageName: String
    lateinit var total: String
    lateinit var transactionType: String
    lateinit var dateTransaction: String
    /**
     * Layout id handed to BaseFragment; every R.id used below must exist in this layout.
     */
    override fun setContentView(): Int = R.layout.activity_transaction_failed
    /* ---------- LIFECYCLE ---------- */
    override fun initUI() {
        /* no‑op */
    }

    /**
     * findViewById returns null for an id that is missing from the layout, and calling
     * setOnClickListener on it then fails. Each of these four ids therefore has to be present.
     */
    override fun initListener() {
        listOf(R.id.btn_close, R.id.btn_share_voucher, R.id.btn_buy_package, R.id.btn_share_receipt)
            .forEach { requireView().findViewById<View>(it).setOnClickListener(this) }
    }

    override fun onActivityCreated() {
        // Overwrites the injected instances with ones created from the current context and
        // application, so the rest of the fragment uses these.
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = HistoryNewViewModel(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)

        /* ---------- READ ARGS ---------- */
        val args = HistoryReceiptFragmentArgs.fromBundle(requireArguments())
        // historyData may be absent from the arguments; in that case an empty HistoryData is used,
        // so the later reads of jenis, transaksi and service_id still have an object.
        dataPackage = args.historyData ?: HistoryData()
        paymentMethod = args.method
        type = args.type
        phoneNumber = args.phoneNum
        status = args.status
        voucher = args.voucher
        packageName = args.packageName
        // Turns every comma into a dot and then drops every space. For example, "25,000 " becomes
        // "25.000", and "1,5 GB" becomes "1.5GB".
        total = args.total.replace(",", ".").replace(" ", "")
        transactionType = args.transactionType
        dateTransaction = args.date

        /* ---------- UI HOOKUPS ---------- */
        requireView().findViewById<AppCompatImageView>(R.id.btn_share_receipt).visibility =
            if (
                (dataPackage.jenis.equals("Paket Internet", true)) &&
                (paymentMethod != Consta.noPaymentMethod()) &&
                !status.contains("FAILED") &&
                !status.contains("GAGAL")) View.VISIBLE else View.GONE

        // Every dot in the date becomes a vertical bar; for example, "10.30" is shown as "10|30".
        requireView().findViewById<AppCompatTextView>(R.id.tv_date).text =
            dateTransaction.replace(".", "|")

        // The close button is always shown and the popup menu is always hidden on this screen.
        requireView().findViewById<AppCompatImageView>(R.id.btn_close).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageButton>(R.id.menu_popup).visibility = View.GONE

        // updateStatusUi reads the paymentMethod field, so it has to run after the arguments are
        // read. It sets only the banner, so its order relative to populateReceiptDetails does not
        // matter.
        updateStatusUi(status)
        populateReceiptDetails(dataPackage, paymentMethod)

        // The voucher section stays in its layout default state unless a voucher string was
        // passed.
        if (voucher.isNotEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(R.id.voucher_layout).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_voucher).text = voucher
            // The link test is a plain substring check on "http" or "www", the same one onClick
            // uses. That way the label, the icon and the tap behaviour always agree.
            if (voucher.contains("http") || voucher.contains("www")) {
                requireView().findViewById<AppCompatTextView>(R.id.label_voucher).text =
                    "LINK REDEEM"
                requireView().findViewById<AppCompatImageView>(R.id.btn_share_voucher)
                    .setImageResource(R.drawable.ic_share_pink)
            }
        }
    }

    /**
     * Shows / colours banner, icon and paragraph based on payment *status*.
     */
    private fun updateStatusUi(statusRaw: String) {
        // Matching is exact and case-sensitive. An empty status takes the success styling, and any
        // other value, such as "PENDING", leaves the banner as the layout defines it. The
        // share-receipt check above uses contains, so a value like "FAILED_X" hides sharing but is
        // not styled here.
        when (statusRaw) {
            "SUKSES", "SUCCESS", "" -> {
                requireView().findViewById<NestedScrollView>(R.id.layReceiptNewRoot)
                    .setBackgroundResource(R.drawable.bg_success_payment)
                requireView().findViewById<AppCompatImageView>(R.id.img_trx_status)
                    .setImageResource(R.drawable.icon_success_payment)
                requireView().findViewById<AppCompatTextView>(R.id.tv_payment_status).text =
                    resources.getString(R.string.transaksi_berhasil)
                requireView().findViewById<AppCompatTextView>(R.id.tv_package_status_paragraph).text =
                    resources.getString(R.string.aktivasi_paket_telah_selesai)
            }
            "GAGAL", "FAILED" -> {
                requireView().findViewById<NestedScrollView>(R.id.layReceiptNewRoot)
                    .setBackgroundResource(R.drawable.bg_fail_payment)
                requireView().findViewById<AppCompatImageView>(R.id.img_trx_status)
                    .setImageResource(R.drawable.icon_fail_payment)
                requireView().findViewById<AppCompatTextView>(R.id.tv_payment_status).text =
                    resources.getString(R.string.transaksi_gagal)
                // One Consta payment method gets its own failure paragraph. The test compares the
                // paymentMethod field by exact equality, and every other method gets the generic
                // text.
                if (paymentMethod == Consta.getOvo())
                    requireView().findViewById<AppCompatTextView>(R.id.tv_package_status_paragraph).text =
                        resources.getString(R.string.maaf_aktivasi_paket_gagal_ovo)
                else
                    requireView().findViewById<AppCompatTextView>(R.id.tv_package_status_paragraph).text =
                        resources.getString(R.string.maaf_aktivasi_paket_gagal)
            }
            else -> { /* ignore */ }
        }
    }

    /**
     * Fills fields and row visibility based on the HistoryData object.
     */
    private fun populateReceiptDetails(data: HistoryData, method: String?) {
        /* ----- Pulsa number / package rows ----- */
        when {
            // The branches are checked in order and only the first match runs. A packageName equal
            // to Consta.topUpLabel(), ignoring case, wins even if jenis would match a later
            // branch.
            packageName.uppercase(Locale.getDefault())
                .equals(Consta.topUpLabel().uppercase(Locale.getDefault()), true) -> {
                // Hides the bottom bar, the detail and info sections, and keeps only the status
                // section.
                setPaymentRowsVisible(false)
                requireView().findViewById<AppCompatTextView>(R.id.label_to).text =
                    getString(R.string.nomor_tujuan)
                requireView().findViewById<AppCompatTextView>(R.id.label_product).text =
                    getString(R.string.paket)
                requireView().findViewById<TextView>(R.id.tv_service_name).text = data.jenis
                requireView().findViewById<TextView>(R.id.tv_phone_number).text = data.no_tujuan
                // In this branch the recipient row shows the package name, while the phone row
                // shows data.no_tujuan.
                requireView().findViewById<TextView>(R.id.tv_recipient_number).text = packageName
            }
            // Worked example for the stripping below: transaksi "Internet (2 GB)" becomes "-2GB",
            // because the label removal ignores case and the parentheses and spaces are removed
            // afterwards.
            data.jenis.equals("Pengurangan Pulsa", true) -> {
                setPaymentRowsVisible(false)
                requireView().findViewById<TextView>(R.id.tv_service_name).text = data.jenis
                // When transaksi contains "Data" or "Internet", the label, parentheses and spaces
                // are stripped and the row shows "-" followed by the quota. Any other transaksi
                // shows "-" followed by total.
                requireView().findViewById<TextView>(R.id.tv_recipient_number).text =
                    if (data.transaksi.contains("Data", true) || data.transaksi.contains("Internet", true))
                        "-" + data.transaksi.replace("Internet","", true)
                            .replace("Data","", true).replace("(","")
                            .replace(")","").replace(" ","")
                    else "-" + total
                requireView().findViewById<TextView>(R.id.tv_phone_number).text = data.transaksi
            }
            data.jenis.equals("Penambahan Pulsa", true) -> {
                // Within Penambahan Pulsa, only a package named "TOPUP PULSA" (any case) gets the
                // full detail card with the buy-again button. The same block appears again for the
                // generic branch further down.
                if (packageName.uppercase(Locale.getDefault()).equals("TOPUP PULSA", true)) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.btn_download).visibility = View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.btn_share).visibility = View.GONE
                    requireView().findViewById<LinearLayoutCompat>(R.id.opsi_bayar_layout).visibility = View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_package).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.label_total).text =
                        getString(R.string.jumlah_pembayaran)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail).text = packageName
                    requireView().findViewById<AppCompatTextView>(R.id.tv_detail_phone_number).text = phoneNumber
                    requireView().findViewById<AppCompatTextView>(R.id.tv_status_paket).text = total
                    // Without a payment method the payment-info row is hidden; otherwise
                    // setPaymentIcon fills in the icon and name.
                    if (method.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayoutCompat>(R.id.info_opsi_bayar_layout).visibility = View.GONE
                    } else setPaymentIcon(method)
                } else {
                    // For any other package name, setPaymentRowsVisible(true) shows the bottom bar
                    // with only the buy-again button.
                    setPaymentRowsVisible(true)
                    requireView().findViewById<TextView>(R.id.tv_service_name).text = data.jenis
                    // Here the recipient row shows the cleaned total, and the phone row shows the
                    // package name.
                    requireView().findViewById<TextView>(R.id.tv_recipient_number).text = total
                    requireView().findViewById<TextView>(R.id.tv_phone_number).text = packageName
                }
            }
            else -> {
                // phoneNumber is a non-null String, so this row is hidden only when the number is
                // empty.
                if (phoneNumber.isNullOrEmpty())
                    requireView().findViewById<LinearLayoutCompat>(R.id.info_phone_layout).visibility = View.GONE

                // The bottom bar starts hidden in this branch. The Penambahan Pulsa block or
                // showPackageButtons further down may show it again.
                requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail).text = transactionType
                requireView().findViewById<AppCompatTextView>(R.id.tv_detail_phone_number).text = phoneNumber
                requireView().findViewById<AppCompatTextView>(R.id.tv_detail_package_name).text =
                    packageName
                requireView().findViewById<AppCompatTextView>(R.id.tv_status_paket).text =
                    when {
                        // For a Transfer Pulsa entry the amount comes from transaksi. For example,
                        // "SEND (10,000)" loses SEND, then the parentheses, then the spaces,
                        // giving "10,000", and the comma becomes a dot: "10.000".
                        transactionType.equals("Transfer Pulsa", true) ->
                            data.transaksi.replace("SEND","")
                                .replace("RECEIVE","").replace("(","")
                                .replace(")","").replace(" ","")
                                .replace(",",".")
                        else -> total
                    }

                // This check is case-sensitive. When it matches, it overwrites the product, phone
                // and amount set just above with packageName, phoneNumber and total.
                if (transactionType.contains("Penambahan Pulsa")) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.btn_download).visibility = View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.btn_share).visibility = View.GONE
                    requireView().findViewById<LinearLayoutCompat>(R.id.opsi_bayar_layout).visibility = View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_package).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.label_total).text =
                        getString(R.string.jumlah_pembayaran)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail).text = packageName
                    requireView().findViewById<AppCompatTextView>(R.id.tv_detail_phone_number).text = phoneNumber
                    requireView().findViewById<AppCompatTextView>(R.id.tv_status_paket).text = total
                }
                if (method.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.info_opsi_bayar_layout).visibility = View.GONE
                } else setPaymentIcon(method)

                /* Buy‑again bar for Paket Internet or entries with a service id */
                if (transactionType.uppercase(Locale.getDefault()).equals("PAKET INTERNET", true) ||
                    !data.service_id.isNullOrEmpty())
                    // This runs after the block above, so the buy-again bar also appears for any
                    // entry with a service_id, whatever its transactionType.
                    showPackageButtons()
            }
        }
    }

    /**
     * The method is upper-cased once per branch and compared with Consta values. The first four
     * constants are compared as returned, while the ShopeePay and credit/debit constants are
     * upper-cased before comparing. A method that matches nothing falls back to the phone-credit
     * icon.
     */
    private fun setPaymentIcon(method:String){
        when (method.uppercase(Locale.getDefault())) {
            Consta.phoneCredit() -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_phonecredit)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
            Consta.getOvo() -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_ovo)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
            Consta.getGopay() -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_gopay)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
            // Two constants share one icon. Every "X" is removed from the displayed name, wherever
            // it appears.
            Consta.getDana(), Consta.getXdana() -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_dana)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault()).replace("X", "")
            }
            Consta.getShopeepay().uppercase(Locale.getDefault()) -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_shopeepay)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
            Consta.creditDebit().uppercase(Locale.getDefault()) -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_ccdebit)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
            else -> {
                requireView().findViewById<AppCompatImageView>(R.id.img_payment)
                    .setImageResource(R.drawable.ic_payment_phonecredit)
                requireView().findViewById<TextView>(R.id.tv_nama_o_bayar).text =
                    method.uppercase(Locale.getDefault())
            }
        }
    }

    /**
     * Toggles visibility for payment rows & the generic pulsa row.
     */
    private fun setPaymentRowsVisible(show: Boolean) {
        // Both branches hide the detail and info sections and show the status section. Only true
        // also shows the bottom bar and changes the button visibilities, leaving just the
        // buy-again button.
        if (show) {
            requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.detail_layout).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.info_layout).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.status_layout).visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.btn_download).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.btn_share).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.btn_buy_package).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.detail_layout).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.info_layout).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.status_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the bottom bar with only the “Buy again” button.
     */
    private fun showPackageButtons() {
        // Unlike setPaymentRowsVisible(true), this also hides the payment-option section, and it
        // leaves the detail and info sections untouched.
        requireView().findViewById<LinearLayoutCompat>(R.id.laybtm).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.btn_download).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_share).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.opsi_bayar_layout).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_buy_package).visibility = View.VISIBLE
    }

    /* ------------ SHARE / DOWNLOAD ------------ */
    private fun shareBitmap(bitmap: Bitmap) {
        // Passes the bitmap to AppUtils.shareImage together with the stored user name, a fixed
        // file name and the chooser title.
        val userName = prefs.getUserName()
        val context = requireContext()
        AppUtils.shareImage(bitmap, userName, "receipt_axisnet.png", "Share receipt with", context)
    }

    /**
     * Captures the content of the scroll view (minus the bottom bar) and returns it.
     */
    private fun captureReceiptBitmap(scroll: NestedScrollView, footer: LinearLayoutCompat): Bitmap {
        // The bitmap is as wide as the scroll view's first child and shorter by the footer's
        // current height. For example, a 1200 px child with a 150 px footer gives a 1050 px
        // bitmap, so anything drawn below that height is clipped.
        val footerHeight = footer.height
        val bitmap = Bitmap.createBitmap(
            scroll.getChildAt(0).width,
            scroll.getChildAt(0).height - footerHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Re-applies the scroll view's existing bounds before drawing it onto the bitmap's canvas.
        scroll.layout(scroll.left, scroll.top, scroll.right, scroll.bottom)
        scroll.draw(canvas)
        return bitmap
    }

    /* ------------ BUTTON HANDLER ------------ */
    override fun onClick(view: View?) {
        // Each branch looks up the view again and compares it with the clicked view, matching the
        // ids registered in initListener. A click from any other view falls through with no
        // effect.
        when (view) {

            /* Close */
            requireView().findViewById<AppCompatImageView>(R.id.btn_close) -> findNavController().navigateUp()

            /* Copy / Share voucher */
            requireView().findViewById<AppCompatImageView>(R.id.btn_share_voucher) -> {
                // Uses the same link test as onActivityCreated: links go to a text share chooser,
                // and any other voucher is copied to the clipboard.
                if (voucher.contains("http") || voucher.contains("www")) {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "Sharing URL")
                        putExtra(Intent.EXTRA_TEXT, voucher)
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share URL"))
                } else {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    // Copies the text shown in tv_voucher, which onActivityCreated set to the
                    // voucher, under Consta.clipLabel(), and then shows a short toast.
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            Consta.clipLabel(),
                            requireView().findViewById<AppCompatTextView>(R.id.tv_voucher).text.toString()
                        )
                    )
                    Toast.makeText(
                        context,
                        getString(R.string.voucher_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            /* Buy‑again button */
            requireView().findViewById<AppCompatButton>(R.id.btn_buy_package) -> {
                // Top-up package names (ignoring case) open TopUpBalanceActivity, and every other
                // package navigates to the product dashboard. Both paths then send the analytics
                // event.
                if (packageName.equals("TOPUP PULSA", true) ||
                    packageName.equals("MANUAL TOP UP", true)) {
                    startActivity(Intent(requireContext(), TopUpBalanceActivity::class.java))
                } else {
                    val action = HistoryReceiptFragmentDirections
                        .actionNewHistoryReceiptFragmentToActionProductDashboard()
                    navigate(action)
                }
                // Analytics
                trackReceiptView()
            }

            /* ----- Download & Share receipt ----- */
            requireView().findViewById<AppCompatImageView>(R.id.btn_share_receipt) -> {
                // Captures the receipt's scroll view without the bottom bar's height and shares
                // the resulting image.
                val scroll = requireView().findViewById<NestedScrollView>(R.id.layReceiptNewRoot)
                val footer = requireView().findViewById<LinearLayoutCompat>(R.id.laybtm)
                val bitmap = captureReceiptBitmap(scroll, footer)
                shareBitmap(bitmap)
            }
        }
    }

    /* ------------ ANALYTICS ------------ */
    private fun trackReceiptView() {
        // Reports the current packageName to AnalyticsTracker; it is called only from the
        // buy-again branch.
        AnalyticsTracker.trackReceiptView(packageName)
    }

    /* ------------ CLEAN‑UP ------------ */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
