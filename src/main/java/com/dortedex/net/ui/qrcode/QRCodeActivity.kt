/*
 * Shows a QR code image for the phone number stored in preferences, loaded with Glide from the URL
 * prefix returned by AxisnetHelpers with the msisdn appended, and shows the number as text. The
 * back control closes the screen. Each time the UI is set up, a screen event is logged with the
 * time since the stored QR code time. onPause writes the current time under the QrCode tag.
 */
package com.dortedex.net.ui.qrcode

import android.app.Activity
import android.content.Context
import android.view.View
import com.dortedex.net.databinding.ActivityQrcodeBinding
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import javax.inject.Inject

class QRCodeActivity : BaseActivity() {

    override fun getContext(): Context = this

    private val binding by viewBinding(ActivityQrcodeBinding::inflate)
    @Inject lateinit var prefs: SharedPreferencesHelper

    private val axisnetHelpers: AxisnetHelpers = AxisnetHelpers()

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.b.b.setOnClickListener(this)
    }

    private fun logScreenDuration(activity: Activity, context: Context) {
        // Counts whole seconds, because integer division truncates: a 125400 ms gap gives 125,
        // which is sent as the string "125".
        val duration = ((System.currentTimeMillis() - prefs.getQrCodeTime()) / 1000)
        firebaseHelper.logScreenEvent(
            ConstaPageView.getQRCode(),
            ConstaPageView.getQuickMenu(),
            ConstaPageView.getQuickMenu(),
            "" + duration, activity, context
        )
    }

    override fun initUI() {

        // Swaps in a helper bound to this activity; it has to be set before logScreenDuration
        // below reads it.
        prefs = SharedPreferencesHelper(this)

        val msisdn: String? = prefs.getMsisdn()
        Glide.with(this).load(axisnetHelpers.getUrlQrCode() + msisdn).centerCrop().into(binding.f)
        binding.e.text = msisdn

        logScreenDuration(this, this)
    }

    override fun onClick(view: View?) {
        when(view){
            binding.b.b->{finish()}
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the moment the screen is left, in epoch milliseconds.
        prefs.putLongByName(AxisnetTag.QrCode.value,System.currentTimeMillis())
    }


}
