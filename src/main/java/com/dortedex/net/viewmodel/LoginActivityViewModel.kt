/*
 * Drives OTP login. requestOtp starts a five-minute countdown and asks LoginRepository for a code.
 * An SMS receiver set up by startSmsListener pushes the received code into smsText. login then
 * sends the number and code to the repository, whose Resource result the UI observes.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.CountDownTimer
import com.dortedex.net.data.Resource
import com.dortedex.net.utils.Logger
import com.dortedex.net.repo.LoginRepository
import com.dortedex.net.service.SmsBroadCastRecieverNew

class LoginActivityViewModel(application: Application) : AndroidViewModel(application), SmsBroadCastRecieverNew.SmsListener {

    private var timer: CountDownTimer? = null
    private val countdown = MutableLiveData<Long>()
    private val smsText = MutableLiveData<String>()

    private val repo = LoginRepository(application)
    private val smsReceiverLazy = lazy { SmsBroadCastRecieverNew() }

    fun getCountdown() = countdown
    fun getSmsText() = smsText

    fun startCountdown(){
        // Cancels any running timer so a repeated OTP request restarts from five minutes instead
        // of leaving two timers writing to countdown.
        timer?.cancel()
        timer = object : CountDownTimer(300000L, 1000L) {
            override fun onFinish() {
                countdown.value = null
            }
            override fun onTick(millisUntilFinished: Long) {
                // Integer division: 299400 ms left emits 299.
                countdown.value = millisUntilFinished / 1000
            }
        }.start()
    }

    fun cancelCountdown() = timer?.cancel()

    /**
     * Stops the timer so it no longer posts to countdown after the view model is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    fun requestOtp(msisdn: String){
        startCountdown()
        Logger.log("Login view model -> ", "sent OTP - $msisdn")
        repo.requestOtp(msisdn)
    }

    fun login(msisdn: String, otp: String){
        Logger.log("Login view model -> ", "Do login - $msisdn")
        repo.login(msisdn, otp)
    }

    fun getResult(): LiveData<Resource> = repo.getResult()

    private fun getSmsReceiver() = smsReceiverLazy.value

    fun startSmsListener(context: Context){
        getSmsReceiver().setSmsListener(this)
        getSmsReceiver().register(context)
    }
    fun stopSmsListener(context: Context){
        getSmsReceiver().unregister(context)
    }

    override fun onCodeReceived(otp: String) {
        smsText.value = otp
    }

    /**
     * A receiver timeout stops the countdown; cancel does not call onFinish, so countdown keeps
     * its last value rather than null.
     */
    override fun onTimeout() {
        cancelCountdown()
    }

    override fun onFailure() {
    }
}
