/*
 * Collects a six-character one-time code and uses it either to submit a quota transfer through
 * IxlaTroViewModel, when type equals Consta.ixlaTroType, or to send credit through
 * PaketDetailViewModel otherwise. onActivityCreated reads the navigation arguments, attaches
 * LiveData observers for the chosen flow only, and then calls startOtpTimer. A code reaches the
 * view models in two ways: the submit button in onClick, or vm.otp emitting a code, which the
 * observer set up in startOtpTimer submits at once. Results come back through the observers, which
 * toggle the loading dialog and submit button, navigate to the receipt or quota-transfer screen
 * and log analytics events.
 */
package com.dortedex.net.payment.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.ui.ixlaTro.models.QuotaTransferedSelected
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService
import com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel
import com.chaos.view.PinView
import com.google.gson.Gson

import utils.AppUtils
import com.dortedex.net.helper.FirebaseHelper

import network.ApiResponse
import models.ButtonText
import models.OtpState

import javax.inject.Inject

import com.dortedex.net.payment.fragments.PaymentOtpFragmentArgs
import com.dortedex.net.payment.fragments.PaymentOtpFragmentDirections

import com.dortedex.net.databinding.FragmentOneTimePassBinding

/**
 * OTP entry screen serving two flows. When type equals Consta.ixlaTroType it submits a quota
 * transfer; for any other type it sends credit.
 */
class PaymentOtpFragment : BaseFragment() {

    /**
     * Although marked for injection, prefs, vm and ixlaTroViewModel are replaced with new
     * instances in onActivityCreated, so every observer and call made afterwards uses those new
     * instances.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var vm: PaketDetailViewModel

    @Inject
    lateinit var ixlaTroViewModel: IxlaTroViewModel

    /**
     * Assigned in onCreateView; it must exist before onActivityCreated, because startOtpTimer and
     * its helpers write binding.otp and binding.text.
     */
    lateinit var binding: FragmentOneTimePassBinding
    lateinit var msisdna: String
    lateinit var msisdnb: String
    /**
     * msisdna, total, paymentMethod and paketData are assigned only when type is not
     * Consta.ixlaTroType, so the transfer flow must never read them; reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var total: String
    lateinit var paymentMethod: String
    lateinit var type: String
    lateinit var paketData: Package
    /**
     * Stays an empty default unless ixlaTroJson is non-empty and is parsed in onActivityCreated.
     */
    private var selectedQuota = QuotaTransferedSelected()
    /**
     * Raw JSON taken from homeViewModel.paymentPageData; it is also forwarded unchanged as data to
     * the quota-transfer screen.
     */
    private var ixlaTroJson: String = ""
    /**
     * Ensures vm.otp is observed only once per onActivityCreated; a resend calls startOtpTimer
     * again, and a second observer would submit each code twice.
     */
    private var otpObserved = false
    /**
     * Activity-scoped, so it holds payment page data that earlier screens in the same activity
     * placed there.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun initUI() {
    }

    private val loadingObserver = Observer<Boolean> { loading ->
        showDialogLoading(loading)
    }

    /**
     * The loading dialog is hidden first so that the spinner does not stay over the toast.
     */
    private val errorToastObserver = Observer<String> { message ->
        showDialogLoading(false)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The message itself is ignored. A null quotaName is passed on as an empty string.
     */
    private val transferSuccessObserver = Observer<String> {
        navigateToQuotaTransfer(type, selectedQuota.quotaName ?: "", ixlaTroJson, msisdnb)
        firebaseHelper.trackIxlaTro(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(),
            Consta.transferCategory,
            Consta.transferAction,
            Consta.transferLabel,
            Consta.TRANSFER_VALUE,
            Consta.transferExtra
        )
    }

    /**
     * Blocks further taps while a transfer is in flight. Only isClickable changes here; isEnabled
     * is left to the pin listener.
     */
    private val transferLoadingObserver = Observer<Boolean> { loading ->
        showDialogLoading(loading)
        requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isClickable =
            !loading
    }

    /**
     * Transfer errors only show a toast, so the user stays on this screen and can try again.
     */
    private val transferErrorObserver = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private val sendOtpLoadingObserver = Observer<Boolean> { loading ->
        showDialogLoading(loading)
    }

    /**
     * Passes the drawable's resource entry name, as text, to the error dialog rather than the
     * drawable id.
     */
    private val sendOtpErrorObserver = Observer<String> { error ->
        requireContext().let { AppUtils.showErrorDialog(it, getString(R.string.oops), error, resources.getResourceEntryName(
            R.drawable.graphic_warning)) }
    }

    /**
     * A credit response of any content counts as success and opens the receipt with isSuccess set
     * to true.
     */
    private val sendCreditResponseObserver = Observer<ApiResponse> {
        navigateToReceiptSuccess()
    }

    private val sendCreditLoadingObserver = Observer<Boolean> { loading ->
        showDialogLoading(loading)
        requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isClickable = !loading
    }

    /**
     * A send-credit error also leaves this screen: it opens the same receipt with isSuccess set to
     * false, so the failure is shown there.
     */
    private val sendCreditErrorObserver = Observer<String> {
        navigateToReceipt()
    }

    override fun setContentView(): Int {
        TODO("Not yet implemented")
    }

    @SuppressLint("ResourceAsColor")
    private fun startOtpTimer() {
        // Restarts the view model's countdown each time, both on first entry and after each
        // resend.
        vm.startTimer()

        vm.timer.observe(viewLifecycleOwner) { sec ->
            if (sec == null) {
                showResendReady()
            } else {
                val totalSec = vm.timer.value ?: 0L
                // Splits total seconds into minutes and seconds; for example, 125 gives min 2 and
                // remainingSec 5, shown as "2:05".
                val min = totalSec / 60
                val remainingSec = totalSec % 60
                showResendCountdown(min, remainingSec)
            }
        }

        // A code emitted by vm.otp dims and blocks the submit button, writes the code into the
        // binding, and submits it to the flow that matches type, just as a manual submit does.
        if (!otpObserved) vm.otp.observe(viewLifecycleOwner) { otpcode ->
            requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isClickable = false
            requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).alpha = 0.5f
            binding.otp = OtpState(otpcode = otpcode)
            if (type == Consta.ixlaTroType) {
                ixlaTroViewModel.submitTransfer(
                    requireContext(),
                    msisdnb,
                    selectedQuota.serviceId,
                    selectedQuota.soccd,
                    selectedQuota.quotaTransfer,
                    selectedQuota.fee,
                    otpcode
                )
                trackBuyPackage(requireActivity())
            } else {
                // total holds the amount argument as text; toInt() throws NumberFormatException
                // unless it is a plain integer.
                vm.sendCredit(requireContext(), msisdnb, total.toInt(), otpcode)
                trackOtpReceipt(requireActivity())
            }
        }
        otpObserved = true
        setupPinListener()
    }

    private fun showResendCountdown(min: Long, sec: Long) {
        requireView().findViewById<TextView>(R.id.tvResendOtp).alpha = 0.5f
        requireView().findViewById<ImageView>(R.id.ivResendIcon).alpha = 0.5f
        requireView().findViewById<TextView>(R.id.tvResendOtp).isEnabled = false
        // Seconds are padded to two digits, so min 0 and sec 7 show as "0:07".
        val time = String.format("%d:%02d", min, sec)
        binding.text = ButtonText("${getString(R.string.lbl_resend_otp_timer)} $time")
    }

    private fun showResendReady() {
        requireView().findViewById<TextView>(R.id.tvResendOtp).alpha = 1f
        requireView().findViewById<ImageView>(R.id.ivResendIcon).alpha = 1f
        requireView().findViewById<TextView>(R.id.tvResendOtp).isEnabled = true
        binding.text = ButtonText(getString(R.string.lbl_resend_otp))
        // Routes taps on the re-enabled label to onClick, which requests a new code.
        requireView().findViewById<TextView>(R.id.tvResendOtp).setOnClickListener(this@PaymentOtpFragment)
    }

    /**
     * Failure receipt. The recipient number is saved through Consta.saveMsisdn before navigating.
     */
    private fun navigateToReceipt() {
        val navigate = PaymentOtpFragmentDirections.actionPaymentOtpFragmentToNewReceiptFragment().apply {
            msisdnb = this@PaymentOtpFragment.msisdnb
            type = this@PaymentOtpFragment.type
            paymentMethod = this@PaymentOtpFragment.paymentMethod
            paketData = this@PaymentOtpFragment.paketData
            isSuccess = false
        }
        Consta.saveMsisdn(msisdnb)
        navigate(navigate)

        // Logged after navigation, with the user's own number normalized and then encrypted, or an
        // empty string when encryption gives null.
        firebaseHelper.trackOtpSuccess(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(),
            Consta.screenName,
            Consta.eventName,
        )
    }

    /**
     * Logged each time a credit send starts. A missing stored number becomes an empty string
     * before normalization.
     */
    private fun trackOtpReceipt(activity: Activity) {
        firebaseHelper.trackOtpSuccessReceipt(
            activity,
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(),
            Consta.screenName,
            Consta.eventName
        )

    }

    /**
     * Logged when a quota transfer is submitted, with the same transfer constants that the success
     * observer uses.
     */
    private fun trackBuyPackage(activity: Activity) {
        firebaseHelper.trackBuyPackage(
            activity,
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(),
            Consta.transferCategory,
            Consta.transferAction,
            Consta.transferLabel,
            Consta.TRANSFER_VALUE,
            Consta.transferExtra
        )
    }

    /**
     * The back icon, resend label and submit button all share onClick, which tells them apart by
     * comparing the clicked view.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvResendOtp).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).setOnClickListener(this)
    }

    /**
     * Order matters: dependencies are created first, then arguments are read, then observers are
     * attached, and only then does startOtpTimer run, so that early emissions find a consumer.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        vm = PaketDetailViewModel(requireActivity().application)
        otpObserved = false
        ixlaTroViewModel = IxlaTroViewModel(prefs, IxlaTroApiService())
        firebaseHelper = FirebaseHelper(requireActivity().application)

        // msisdnb and type are needed in both flows, so they are read before the branch.
        msisdnb = PaymentOtpFragmentArgs.fromBundle(requireArguments()).msisdnb
        type = PaymentOtpFragmentArgs.fromBundle(requireArguments()).type

        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.lbl_otp)
        requireView().findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.ivSubtitleIcon).visibility = View.VISIBLE

        if (type == Consta.ixlaTroType) {
            // Missing payment page data yields an empty string, and selectedQuota keeps its
            // defaults.
            ixlaTroJson = homeViewModel.paymentPageData?.dataIxlaTro ?: ""
            if (ixlaTroJson.isNotEmpty()) {
                selectedQuota =
                    Gson().fromJson(ixlaTroJson, QuotaTransferedSelected::class.java)
            }
            ixlaTroViewModel.apply {
                loading().observe(viewLifecycleOwner, loadingObserver)
                errorMessage().observe(viewLifecycleOwner, errorToastObserver)
                successMessage().observe(viewLifecycleOwner, transferSuccessObserver)
                transferLoading().observe(viewLifecycleOwner, transferLoadingObserver)
                transferError().observe(viewLifecycleOwner, transferErrorObserver)
            }
        } else {
            msisdna = PaymentOtpFragmentArgs.fromBundle(requireArguments()).msisdna
            total = PaymentOtpFragmentArgs.fromBundle(requireArguments()).amount
            paymentMethod = PaymentOtpFragmentArgs.fromBundle(requireArguments()).method
            paketData = PaymentOtpFragmentArgs.fromBundle(requireArguments()).paketData ?: Package()
            vm.apply {
                loadingSendOtp.observe(viewLifecycleOwner, sendOtpLoadingObserver)
                throwableSendOtp.observe(viewLifecycleOwner, sendOtpErrorObserver)
                responseSendCredit.observe(viewLifecycleOwner, sendCreditResponseObserver)
                loadingSendCredit.observe(viewLifecycleOwner, sendCreditLoadingObserver)
                throwableSendCredit.observe(viewLifecycleOwner, sendCreditErrorObserver)
            }
        }
        startOtpTimer()

        // Makes the button tappable again on entry; whether it is enabled still depends on the pin
        // listener.
        requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isClickable = true
        requireView().findViewById<PinView>(R.id.pinViewOtp).setAnimationEnable(true)
        requireView().findViewById<PinView>(R.id.pinViewOtp).inputType = InputType.TYPE_CLASS_TEXT
        // Text input with an AllCaps filter, so letters in the code are stored in upper case.
        requireView().findViewById<PinView>(R.id.pinViewOtp).filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        setupPinListener()
    }

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp)) {
            // NumberFormatException from total.toInt() is a subclass of IllegalArgumentException,
            // so the catch below also catches it and only prints the stack trace.
            try {
                // Only the first six characters after trimming are sent; for example, " 1234567 "
                // trims to "1234567" and submits "123456".
                if (requireView().findViewById<PinView>(R.id.pinViewOtp).text!!.trim().length >= 6) {
                    val code = requireView().findViewById<PinView>(R.id.pinViewOtp).text!!.trim().subSequence(0, 6)
                        .toString()
                    if (type == Consta.ixlaTroType) {
                        ixlaTroViewModel.submitTransfer(
                            requireContext(),
                            msisdnb,
                            selectedQuota.serviceId,
                            selectedQuota.soccd,
                            selectedQuota.quotaTransfer,
                            selectedQuota.fee,
                            code
                        )
                        trackBuyPackage(requireActivity())
                    } else {
                        vm.sendCredit(requireContext(), msisdnb, total.toInt(), code)
                        trackOtpReceipt(requireActivity())
                    }
                } else {
                    // Fewer than six characters shows an error dialog instead of submitting.
                    AppUtils.showErrorDialog(
                        requireContext(),
                        getString(R.string.oops),
                        getString(R.string.otp_kurang),
                        resources.getResourceEntryName(
                            R.drawable.graphic_warning
                        )
                    )
                }
            } catch (e: java.lang.IllegalArgumentException) {
                e.printStackTrace()
            }
        } else if (v == requireView().findViewById<TextView>(R.id.tvResendOtp)) {
            // Asks the current flow's view model for a new code, then restarts the countdown,
            // which locks the label again.
            if (type == Consta.ixlaTroType) {
                ixlaTroViewModel.requestOtp(requireContext())
            } else {
                vm.getSendOtp(requireContext())
            }
            startOtpTimer()
        } else if (v == requireView().findViewById<AppCompatImageView>(R.id.ivBack)) {
            // Pops back to the previous destination without submitting anything.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The DataBinding layout supplies the view that requireView() returns in the later
        // lifecycle methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_time_pass, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        try {
            // Pairs with listenSms in onStart. Exceptions are printed so that view teardown still
            // reaches super.onDestroyView.
            vm.unRegSMS(requireContext())
        }
        catch (e: Exception) { e.printStackTrace() }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Started on every onStart, so listening resumes whenever the fragment becomes visible
            // again.
            vm.listenSms(requireContext())
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    // Enables the submit button only once at least six characters are entered
    private fun setupPinListener() {
        // Both callbacks recompute the check from the PinView's current text rather than from s,
        // so the button state always matches what is shown.
        requireView().findViewById<PinView>(R.id.pinViewOtp).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isEnabled = requireView().findViewById<PinView>(R.id.pinViewOtp).text!!.trim().length >= 6
            }

            override fun afterTextChanged(editable: Editable) {
                requireView().findViewById<AppCompatButton>(R.id.btnSubmitOtp).isEnabled = requireView().findViewById<PinView>(R.id.pinViewOtp).text!!.trim().length >= 6
            }
        })
    }

    /**
     * Success receipt, with the same arguments as navigateToReceipt but isSuccess set to true and
     * a payment-flow analytics event.
     */
    private fun navigateToReceiptSuccess() {
        val navigate = PaymentOtpFragmentDirections.actionPaymentOtpFragmentToNewReceiptFragment().apply {
            msisdnb = this@PaymentOtpFragment.msisdnb
            type = this@PaymentOtpFragment.type
            paymentMethod = this@PaymentOtpFragment.paymentMethod
            paketData = this@PaymentOtpFragment.paketData
            isSuccess = true
        }
        Consta.saveMsisdn(msisdnb)
        navigate(navigate)

        firebaseHelper.trackPaymentFlow(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(),
            Consta.screenName,
            Consta.eventName,
        )
    }

    private fun navigateToQuotaTransfer(type: String, quotaName: String, data: String, msisdnb: String) {
        // Inside apply, this refers to the directions object, so its fields take the parameters,
        // which hide the fragment's own type and msisdnb.
        val navigate = PaymentOtpFragmentDirections.actionToQuotaTransfer().apply {
            this.msisdn = msisdnb
            this.type = type
            this.quotaName = quotaName
            this.data = data
        }
        navigate(navigate)
    }
}
