/*
 * Shows a transaction-in-process screen for one package. onActivityCreated reads the navigation
 * arguments, fills the package name, volume and active-period labels, then starts a 30-second
 * countdown that drives the progress bar. The countdown restarts itself each time it ends.
 * onDestroyView cancels the timer, so the loop lasts as long as the view. The OK button navigates
 * up.
 */
package com.dortedex.net.ui.history.fragments

import android.os.CountDownTimer
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_transaction_in_process.*
import com.dortedex.net.ui.history.fragments.NewHistoryReceiptInProcessFragmentArgs

class NewHistoryReceiptInProcessFragment : BaseFragment() {
    @Inject lateinit var prefs: SharedPreferencesHelper
    lateinit var type: String
    lateinit var timer: CountDownTimer
    lateinit var phoneNumber: String
    lateinit var volume: String
    lateinit var name: String
    lateinit var exp: String
    lateinit var transactionType: String

    override fun setContentView() = R.layout.activity_transaction_in_process

    override fun initUI() {
    }

    override fun initListener() {
        btn_ok.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        // Each argument is parsed from a fresh fromBundle call; requireArguments throws if the
        // fragment was opened without arguments.
        type = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).type
        phoneNumber = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).phoneNum
        volume = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).volume
        name = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).packageName
        exp = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).active
        transactionType = NewHistoryReceiptInProcessFragmentArgs.fromBundle(requireArguments()).transactionType

        btn_ok.visibility = View.VISIBLE
        btn_ok.text = getString(R.string.lbl_ok)
        pack_name.text = name
        pack_value.text = volume
        active_period.text = exp

        startCountdown()
    }

    val seconds = 30
    private fun startCountdown(){
        // 30 seconds gives 30000 ms; with a 500 ms tick the progress bar gets about two updates
        // per second.
        val interval = (seconds * 1 * 1000).toLong()
        timer = object : CountDownTimer(interval, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 12400 ms left gives second = 12, so
                // progress becomes 30 - 12 = 18 of 30.
                val second = (millisUntilFinished / 1000 / 1).toInt()
                // Skips touching views once the fragment is detached and context is null.
                context?.let {
                    progress_bar.max = seconds
                    progress_bar.progress = seconds - second
                }
            }
            override fun onFinish() {
                // Loops the countdown for as long as the fragment is attached
                context?.let {
                    timer.start()
                }
            }
        }
        timer.start()
    }

    override fun onDestroyView() {
        // The timer is only assigned in startCountdown, so this check avoids an
        // UninitializedPropertyAccessException if the view is destroyed before onActivityCreated
        // runs.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when(view){
            // Clicks from any other view fall through the when and are ignored.
            btn_ok -> findNavController().navigateUp()
        }
    }
}
