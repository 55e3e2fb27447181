/*
 * Shows the user's vouchers in a list and opens a bottom-sheet detail for one on tap, with a live
 * countdown when expiry is near. onActivityCreated builds the helpers and view model, registers
 * observers on the view model's LiveData and then requests the delivery-voucher list. listObserver
 * fills the RecyclerView, wires item taps to showElvoLia and updates the shared new-voucher count
 * and badge in Consta. One timer field is shared: a placeholder is created first, a near-expiry
 * detail sheet replaces it with its own countdown, onResume starts whatever it holds, and onStop,
 * copy and both close actions cancel it. Analytics events carry a salted hash of the normalized
 * prefs.getMsisdn() value.
 */
package com.dortedex.net.ui.homePage.voucherku

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.voucherku.models.ResponseVoucherkuModels
import com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Date

import javax.inject.Inject

import com.dortedex.net.databinding.FragmentVoucherkuBinding
import adapter.VoucherItemListener
import adapter.VoucherkuAdapter
import model.WordingAndIcon

/**
 * Screen that lists delivery vouchers, shows a voucher's detail sheet and reports open, click and
 * copy events to MoEngage and Firebase.
 */
class VoucherkuFragment :
    BaseBindingFragment<FragmentVoucherkuBinding>(FragmentVoucherkuBinding::inflate) {

    /**
     * Field-injected, but onActivityCreated replaces it with a directly constructed instance, and
     * that instance is the one later calls use.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Like prefs, this field is reassigned in onActivityCreated. The reassigned instance is what
     * onDetach and copyCouponNumber track with.
     */
    @Inject
    protected lateinit var moHelper: MoEngageHelper

    /**
     * Reassigned in onActivityCreated to a view model built from the application. Observers must
     * be attached to that instance before its load call runs.
     */
    @Inject
    lateinit var vm: VoucherkuViewModel

    /**
     * Default voucher that expiryObserver hands to showElvoLia. It is built from empty strings, a
     * zero and "0".
     */
    private var selectedVoucher = ResponseVoucherkuModels("", WordingAndIcon("", "", ""),"","","","",0,"","","","","0")

    /**
     * Holds only the most recently assigned timer: the placeholder, or the countdown of the last
     * near-expiry sheet. Starting and cancelling always act on that one object.
     */
    lateinit var timer: CountDownTimer

    override fun onActivityCreated() {
        prefs = com.dortedex.net.helper.SharedPreferencesHelper(requireContext())
        moHelper = com.dortedex.net.helper.MoEngageHelper(requireActivity().application)
        firebaseHelper = com.dortedex.net.helper.FirebaseHelper(requireActivity().application)
        vm = VoucherkuViewModel(requireActivity().application)

        // The placeholder's duration is the current epoch time in milliseconds and its callbacks
        // do nothing. It exists only so that timer holds an object for start() and cancel() before
        // any sheet replaces it.
        val milis = System.currentTimeMillis()
        timer = object : CountDownTimer(milis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
            }
        }

        binding?.toolbar?.titleText?.text = getString(R.string.voucher_ku)
        binding?.let { binding ->
            binding.gradientView?.let {
                // Vertical fade from light grey at the top to fully transparent white at the
                // bottom.
                it.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#eeeeee"),
                        Color.parseColor("#00ffffff")
                    )
                )
            }
        }

        // Observers are registered before the load call below, so the list, the loading state and
        // the error message from that request all reach this screen.
        vm.responseSingleDeliveryVoucher.observe(viewLifecycleOwner, listObserver)
        vm.loadingSingleDeliveryVoucher.observe(viewLifecycleOwner, loadingObserver)
        vm.throwableSingleDeliveryVoucher.observe(viewLifecycleOwner, messageObserver)

        vm.loadSingleDeliveryVoucher(requireActivity())

        // The unseen-premium observers are registered here, but this method does not start a
        // request for that data.
        vm.responseUnseenPremiumVoucher.observe(viewLifecycleOwner, expiryObserver)
        vm.loadingUnseenPremiumVoucher.observe(viewLifecycleOwner, processingObserver)
        vm.throwableUnseenPremiumVoucher.observe(viewLifecycleOwner, errorObserver)

        // The MSISDN falls back to "" when absent, and the hash falls back to "" when hashWithSalt
        // returns null. The event is therefore logged with a non-null argument in every case.
        firebaseHelper.logOpenVoucherku(
            requireActivity(),
            CryptoTool.hashWithSalt(
                com.dortedex.net.helper.Utils.normalizeToLocal(prefs.getMsisdn()?: "")) ?: ""
        )


    }

    override fun setContentView(): Int {
        return R.layout.fragment_voucherku
    }

    override fun initListener() {
        binding?.toolbar?.backButton?.setOnClickListener(this)
    }

    /**
     * Matches by view identity. Only the toolbar back button is handled, and it pops one level off
     * the navigation stack.
     */
    override fun onClick(v: View?) {
        when(v) {
            binding?.toolbar?.backButton -> {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The first-time flag is read for tracking before it is cleared. The first detach reports true
     * and every later detach reports false.
     */
    override fun onDetach() {
        super.onDetach()
        moHelper.trackOpenVoucherku(prefs.isOpenVoucherkuFirstTime())
        if(prefs.isOpenVoucherkuFirstTime()){
            prefs.setOpenVoucherkuFirstTime(false)
        }
    }
    override fun initUI() {
    }

    /**
     * Each emission hides the loading dialog and builds a new adapter and layout manager, so the
     * list always shows the latest response in full.
     */
    private val listObserver = object : Observer<List<ResponseVoucherkuModels>> {
        @SuppressLint("SetTextI18n")
        override fun onChanged(listVoucherku: List<ResponseVoucherkuModels>) {
            binding?.let { binding ->
                showDialogLoading(false)
                if (listVoucherku.isNotEmpty()) {
                    binding.emptyStateImage.visibility = View.GONE
                    binding.emptyStateText.visibility = View.GONE
                    val voucherkuAdapter = VoucherkuAdapter(listVoucherku)
                    binding.recyclerView.layoutManager =
                        androidx.recyclerview.widget.LinearLayoutManager(
                            requireContext(),
                            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                            false
                        )
                    binding.recyclerView.adapter = voucherkuAdapter
                    voucherkuAdapter.setOnItemClickListener(object : VoucherItemListener {
                        override fun onItemClick(item: ResponseVoucherkuModels, position: Int) {
                            // The sheet is built with requireContext(), so a tap that arrives
                            // while the fragment is detached throws IllegalStateException.
                            showElvoLia(item, requireContext())
                            firebaseHelper.logClickVoucherItem(
                                requireActivity(),
                                CryptoTool.hashWithSalt(
                                    com.dortedex.net.helper.Utils.normalizeToLocal(prefs.getMsisdn()?: "")
                                ) ?: ""
                            )
                            // Like onDetach, this tracks the "lihat" first-time flag before
                            // clearing it, so only the first item tap ever reports true.
                            moHelper.trackClickVoucherItem(prefs.isLihatVoucherkuFirstTime(), item.type, item.expiryDate, Date())
                            if(prefs.isLihatVoucherkuFirstTime()){
                                prefs.setLihatVoucherkuFirstTime(false)
                            }
                        }
                    })
                    // Counts vouchers whose is_new is exactly "1". For example, flags "1","0","1"
                    // give 2, which sets the count to 2 and turns the badge on.
                    var TotalVoucherku = 0;
                    for (item in listVoucherku)
                    {
                        if(item.is_new=="1") {
                            TotalVoucherku++
                        }
                    }
                    // These globals are updated here for a non-empty list. An empty response
                    // resets the count and badge in the else branch.
                    Consta.countNewNotifVoucherku = TotalVoucherku
                    if(TotalVoucherku>=1) {
                        Consta.statusBadgeVoucherku = true;
                    }
                    else {
                        Consta.statusBadgeVoucherku = false;
                    }
                } else {
                    binding.emptyStateImage.visibility = View.VISIBLE
                    binding.emptyStateText.visibility = View.VISIBLE
                    Consta.countNewNotifVoucherku = 0
                    Consta.statusBadgeVoucherku = false
                }
            }
        }
    }

    /**
     * The emitted value is not read, so every emission shows the loading dialog. Only the response
     * or error observers hide it.
     */
    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean) {
            showDialogLoading(true)
        }
    }

    /**
     * Hides the loading dialog and toasts the error text. The same handling is used for both
     * voucher requests.
     */
    private val messageObserver = object : Observer<String?> {
        override fun onChanged(it: String?) {
            showDialogLoading(false)
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any response from the unseen-premium request hides the loading dialog and opens the detail
     * sheet for selectedVoucher. The response string itself is ignored.
     */
    private val expiryObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            showDialogLoading(false)
            showElvoLia(selectedVoucher, requireContext())
        }
    }

    private val processingObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            showDialogLoading(true)
        }
    }

    private val errorObserver = object : Observer<String?> {
        override fun onChanged(it: String?) {
            showDialogLoading(false)
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts whichever timer the field currently holds. When that is a sheet's countdown, it
        // resumes ticking against the same wall-clock deadline.
        timer.start()
    }

    override fun onStop() {
        super.onStop()
        // timer is lateinit, so cancel() would throw if the field had never been assigned. That
        // case is swallowed here.
        try{
            timer.cancel()
        } catch (e: UninitializedPropertyAccessException) {}
    }

    @SuppressLint("SetTextI18n")
    private fun showElvoLia(data: ResponseVoucherkuModels, context: Context) {
        // The sheet is not cancelable, so it closes only through the copy button, the close button
        // or the detail image.
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.dialog_voucher_detail)
        dialog.setCancelable(false)

        val btCopy = dialog.findViewById<Button>(R.id.buttonCopy)
        val tvKupon = dialog.findViewById<TextView>(R.id.textViewKupon)
        val iconVoucher = dialog.findViewById<ImageView>(R.id.voucherIcon)
        val titleDeliveryVoucher = dialog.findViewById<TextView>(R.id.textViewTitleDelivery)
        val titleVoucher = dialog.findViewById<TextView>(R.id.textViewTitleVoucher)
        val tvDateBuy = dialog.findViewById<TextView>(R.id.textViewDateBuy)
        val tvDescription = dialog.findViewById<TextView>(R.id.textViewDescription)
        val tvDate = dialog.findViewById<TextView>(R.id.textViewDate)
        val tvDescriptionDate = dialog.findViewById<TextView>(R.id.textViewDescriptionDate)
        val btClose = dialog.findViewById<Button>(R.id.buttonClose)
        val detailNoDisplay = dialog.findViewById<ImageView>(R.id.imageViewDetail)

        val constraintLayout = dialog.findViewById<ConstraintLayout>(R.id.color_id)

        // expiryDate must be a numeric string in epoch seconds: toInt and toLong throw
        // NumberFormatException otherwise. Both derived deadlines are shifted back by 25200
        // seconds.
        val contraintSet = ConstraintSet()
        val timePeriod = data.expiryDate.toInt()
        val milis = System.currentTimeMillis()
        val diffTime = (milis / 1000)
        val timerEnd = data.expiryDate.toLong() - 25200
        val timeStart = timePeriod - 25200
        // Seconds left until the shifted deadline. Example: expiryDate = now + 90000 gives 90000 -
        // 25200 = 64800, which is at most 86400, so the countdown branch runs. Past deadlines are
        // negative and take that branch too.
        val timerEnds = timerEnd - diffTime

        btCopy?.setOnClickListener {
            copyCouponNumber(this, tvKupon, context, dialog, data)
        }

        // Falls back to a throwaway ImageView when the layout lacks voucherIcon, so Glide always
        // has a target.
        Glide.with(requireContext())
            .load(data.wording_and_icon.icon)
            .placeholder(R.drawable.ic_baseline_live_tv_24)
            .into(iconVoucher ?: ImageView(context)
            )

        titleDeliveryVoucher?.text = getString(R.string.voucher_code)
        titleVoucher?.text = data.type.replace("XN_NT_", "")
        tvDateBuy?.text = "Dibeli Pada " + data.request_date
        tvKupon?.text = data.couponNumber
        tvDescription?.text = "Voucher ini akan hangus dalam"
        tvDate?.text = HtmlCompat.fromHtml(data.wording_and_icon.wording, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Countdown branch: the HTML wording is made INVISIBLE rather than GONE so it keeps its
        // space, and the close button is re-anchored below the description text.
        if (timerEnds <= 86400) {
            tvDescriptionDate?.visibility = View.VISIBLE
            tvDate?.visibility = View.INVISIBLE
            tvDescription?.visibility = View.VISIBLE

            contraintSet.clone(constraintLayout)
            contraintSet.connect(R.id.buttonClose, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            contraintSet.connect(R.id.buttonClose, ConstraintSet.TOP, R.id.textViewDescription, ConstraintSet.BOTTOM, 0)
            contraintSet.applyTo(constraintLayout)


            // timeStart is an Int. Multiplying it by a Long makes the millisecond deadline a Long,
            // so it cannot overflow Int. This countdown replaces the fragment's timer, so
            // onResume, onStop and the close actions act on it.
            timer = object : CountDownTimer(timeStart * 1000.toLong() - System.currentTimeMillis(), 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Remaining time is recomputed from the wall clock rather than taken from
                    // millisUntilFinished. Once the deadline passes, the timer is cancelled and
                    // onFinish shows the expired text.
                    val remaining = timeStart * 1000.toLong() - System.currentTimeMillis()
                    if (remaining <= 0) {
                        cancel()
                        onFinish()
                        return
                    }
                    val seconds = (remaining / 1000) % 60
                    val minutes = (remaining / (1000 * 60)) % 60
                    // Hours are not wrapped to 24. Example: 3,723,000 ms left gives 1 h, 2 m, 3 s,
                    // which is shown as "01 : 02 : 03".
                    val hours = remaining / (1000 * 60 * 60)

                    var Hours: String = hours.toString()
                    var Minutes: String = minutes.toString()
                    var Seconds: String = seconds.toString()

                    if (Hours.length < 2) {
                        Hours = "0$hours"
                    }
                    if (Minutes.length < 2) {
                        Minutes = "0$minutes"
                    }
                    if (Seconds.length < 2) {
                        Seconds = "0$seconds"
                    }
                    tvDescriptionDate?.text = "$Hours : $Minutes : $Seconds"
                }

                override fun onFinish() {
                    tvDescription?.text = "Voucher Hangus"
                }
            }
            timer.start()
        } else {
            tvDescriptionDate?.visibility = View.INVISIBLE
            tvDescription?.visibility = View.INVISIBLE
            tvDate?.visibility = View.VISIBLE

            contraintSet.clone(constraintLayout)
            contraintSet.connect(R.id.buttonClose, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            contraintSet.connect(R.id.buttonClose, ConstraintSet.TOP, R.id.textViewDate, ConstraintSet.BOTTOM)
            contraintSet.applyTo(constraintLayout)
        }

        btClose?.setOnClickListener {
            dismissDialogAndStopTimer(dialog, this, it)
        }

        detailNoDisplay?.setOnClickListener {
            dismissDetailAndStopTimer(dialog, this, it)
        }
        dialog.show()
    }

    /**
     * Copies the text shown in the coupon view, not data.couponNumber directly. It then closes the
     * sheet, stops the shared timer and logs the copy to both analytics services.
     */
    private fun copyCouponNumber(
        fragment: VoucherkuFragment,
        tvKupon: TextView?,
        context: Context,
        dialog: BottomSheetDialog,
        it: ResponseVoucherkuModels
    ) {
        val clipboard =
            fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText(Consta.LABEL_CODE, tvKupon?.text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, fragment.getString(R.string.text_copy_clipboard), Toast.LENGTH_SHORT)
            .show()
        dialog.dismiss()
        fragment.timer.cancel()
        fragment.moHelper.trackCopyVoucherCode(it.type,it.expiryDate,Date())
        fragment.firebaseHelper.logCopyVoucherCode(
            fragment.requireActivity(),
            CryptoTool.hashWithSalt(
                com.dortedex.net.helper.Utils.normalizeToLocal(fragment.prefs.getMsisdn()?: "")
            ) ?: ""
        )
    }

    /**
     * Closing the sheet also cancels the shared timer, so its countdown stops updating the
     * dismissed sheet's views.
     */
    private fun dismissDialogAndStopTimer(dialog: BottomSheetDialog, fragment: VoucherkuFragment, view: View) {
        dialog.dismiss()
        fragment.timer.cancel()
    }

    /**
     * Behaves exactly like dismissDialogAndStopTimer. It is attached to the detail image instead
     * of the close button.
     */
    private fun dismissDetailAndStopTimer(dialog: BottomSheetDialog, fragment: VoucherkuFragment, view: View) {
        dialog.dismiss()
        fragment.timer.cancel()
    }

}
