/*
 * Shows a virtual account payment screen from two navigation arguments: a JSON payment response,
 * which Gson parses into dataVa, and the selected package. onActivityCreated fills in the bank
 * name and label, price, icon, account number and instruction list, then starts a one-second
 * countdown to the account's expiry. The countdown is restarted from the expiry time in onResume
 * and cancelled in onStop and onDestroyView. Clicks and the system back button lead to history,
 * copy the account number, or return home. A page view event with the seconds since the last
 * stored page timestamp is sent on creation, and the leave time is saved in onPause.
 */
package com.dortedex.net.payment.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.VaResponse
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.bumptech.glide.Glide
import com.google.gson.Gson
import utils.AppUtils
import javax.inject.Inject
import kotlin.UninitializedPropertyAccessException
import adapters.VaInstructionAdapter
import com.dortedex.net.payment.fragments.PayVaFragmentArgs
import com.dortedex.net.payment.fragments.PayVaFragmentDirections
import com.dortedex.net.R.id as ViewIds

class PayVaFragment :
    BaseFragment() {

    override fun setContentView(): Int {
        return R.layout.fragment_pay_va
    }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private lateinit var dataVa: VaResponse
    private lateinit var dataPulsa: Package
    lateinit var timer: CountDownTimer

    /**
     * Reports the page view together with the elapsed seconds since the stored last page
     * timestamp. For example, if that timestamp is 12,500 ms before now, integer division sends
     * "12".
     */
    private fun pageView(pageType: String, pageName: String, activity: Activity, context: Context){
        val now = System.currentTimeMillis()
        val lastOpen = prefs.getLastPageTimestamp()
        val differset = (now - lastOpen) / 1000
        firebaseHelper.trackPageView(
            ConstaPageView.pageViewEvent(), pageName,
            pageType, "$differset", activity, context
        )
    }

    override fun initUI() {

    }

    /**
     * onClick handles all three views, and this fragment is their listener.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatButton>(ViewIds.btnHistory)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvCopyVa)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBack)
            .setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // This builds prefs from the context right here, so pageView below and onPause have a
        // helper whatever was injected.
        prefs = SharedPreferencesHelper(requireContext())
        val responseData = PayVaFragmentArgs.fromBundle(requireArguments()).dataResponseVa
        dataPulsa = PayVaFragmentArgs.fromBundle(requireArguments()).selectedPackage!!
        if (responseData.isNotEmpty() || responseData != "") {
            dataVa = Gson().fromJson(responseData, VaResponse::class.java)
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBankName)
            .text = dataVa.bank
        requireView().findViewById<AppCompatTextView>(ViewIds.tvPrice).text =
            AppUtils.formatPrice(dataPulsa.price, Consta.priceCurrency())
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBankLabel)
            .text = dataVa.bank.replace(getString(R.string.virtual_account), "")
        Glide.with(requireContext()).load(dataVa.bank_icon)
            .placeholder(R.drawable.ic_payment_bank)
            .into(requireView().findViewById<AppCompatImageView>(ViewIds.ivBankIcon))
        requireView().findViewById<AppCompatTextView>(ViewIds.tvVaNumber)
            .text = dataVa.account_number
        startCountDown(dataVa.expired_at)

        val rv = requireView().findViewById<RecyclerView>(ViewIds.rvInstructions)
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = VaInstructionAdapter(dataVa.instructions)

        // Back goes home rather than popping the stack. Because the callback is registered with
        // viewLifecycleOwner, it is removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigate(PayVaFragmentDirections.actionPayVaFragmentToActionBeranda())
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val screenClass = ConstaPageView.screenClassPayVa()
        val titleLPC = ConstaPageView.titlePayVa()
        pageView(screenClass, titleLPC, requireActivity(), requireContext())
    }

    /**
     * Ticks every 1000 ms and holds the fragment so it can write the remaining time into
     * tvCountdown.
     */
    private class PayVaCountDownTimer(private val fragment: PayVaFragment, millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 3,725,000 ms gives time 3725, seconds 5, mins 2 and hour 1, so the hour
            // format is used. Hours are taken modulo 24.
            val time = millisUntilFinished / 1000

            val seconds = time % 60
            val mins = millisUntilFinished / (1000 * 60) % 60
            val hour = millisUntilFinished / (1000 * 60 * 60) % 24

            // Below one hour, only minutes and seconds are shown.
            if (hour == 0L) {
                fragment.view?.findViewById<TextView>(ViewIds.tvCountdown)
                    ?.text = fragment.getString(
                    R.string.xx_menit_detik,
                    "$mins",
                    "$seconds"
                )
            } else {
                fragment.requireView().findViewById<TextView>(ViewIds.tvCountdown)
                    .text = fragment.getString(
                    R.string.xx_jam_menit_detik, "$hour", "$mins", "$seconds"
                )
            }
        }

        override fun onFinish() {
        }
    }

    // expiredAt is in seconds since the epoch
    private fun startCountDown(expiredAt: Long) {
        // Converts the expiry from seconds to milliseconds and subtracts now. An expiry of 1,000 s
        // against a clock of 990,000 ms gives 10,000 ms.
        val timerForTime = expiredAt * 1000 - System.currentTimeMillis()
        // Cancelling any earlier timer keeps the restart from onResume from leaving two timers
        // writing to the same view.
        if (::timer.isInitialized) timer.cancel()
        timer = PayVaCountDownTimer(this, timerForTime).start()
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh lookup of a view by id.
        when (view) {
            requireView().findViewById<AppCompatButton>(ViewIds.btnHistory) -> {
                Consta.setHistoryFlag(false)
                navigate(PayVaFragmentDirections.actionPayVaFragmentToActionNewHistoryFragment())
            }
            requireView().findViewById<AppCompatTextView>(ViewIds.tvCopyVa) -> {
                val myClipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever number tvVaNumber currently shows, which is account_number as
                // set in onActivityCreated.
                val myClip = ClipData.newPlainText(Consta.clipboardLabel(), requireView().findViewById<AppCompatTextView>(ViewIds.tvVaNumber).text.toString())
                myClipboard.setPrimaryClip(myClip)
                Toast.makeText(context, getString(R.string.va_number_copied), Toast.LENGTH_SHORT).show()
            }
            requireView().findViewById<AppCompatImageView>(ViewIds.ivBack) -> {
                navigate(PayVaFragmentDirections.actionPayVaFragmentToActionBeranda())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val time = System.currentTimeMillis()
        // Stores the time this page was left under the PayVa tag.
        prefs.savePageTime(AxisnetTag.PayVa.value,time)
    }

    override fun onStop() {
        super.onStop()
        // timer is lateinit, so it throws if no countdown was ever started. The exception is
        // caught so that stopping never crashes.
        try {
            timer.cancel()
        }catch (e: UninitializedPropertyAccessException){
           //ignore
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            timer.cancel()
        }catch (e: UninitializedPropertyAccessException){
            //ignore
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarting from expired_at, not from a remaining count, means time spent paused is still
        // counted. This depends on dataVa having been set in onActivityCreated.
        startCountDown(dataVa.expired_at)
    }

}
