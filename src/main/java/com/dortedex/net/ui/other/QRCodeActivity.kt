/*
 * Shows the phone number from the stored profile together with a QR code image of it. onCreate
 * gets QRCodeViewModel, observes its profile list and maps that list to one ProfileData through
 * JsonListMapper. When a number is present, it is URL-encoded into a Google Chart API request for
 * a 420x420 QR image, which ImageLoader loads into vQRCode. Without a number the label shows a
 * dash and no image is requested.
 */
package com.dortedex.net.ui.other

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import java.net.URLEncoder
import com.dortedex.net.R
import com.dortedex.net.util.JsonListMapper
import com.dortedex.net.utils.Tracker
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.module.ImageLoader
import com.dortedex.net.ui.support.BaseActivity
import kotlinx.android.synthetic.main.activity_qrcode.*

class QRCodeActivity : BaseActivity() {

    private lateinit var viewModel: QRCodeViewModel

    companion object {
        fun start(source: Activity) {
            source.apply {
                startActivity(Intent(this, QRCodeActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "QR CODE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QRCodeViewModel::class.java)
        setContentView(R.layout.activity_qrcode)

        initToolbar("", true) {
            finish()
        }
        vToolbar.navigationIcon = resources.getDrawable(R.drawable.ic_chevron_left_white)

        // The observer follows this activity's lifecycle; a null list or a null mapping result
        // leaves both views unchanged.
        viewModel.getProfileLiveData().observe(this, Observer { list ->
            if (list != null) {
                JsonListMapper<ProfileData>().map(list)?.apply {
                    vPhoneNumber.text = if (hasMsisdn) msisdn else "-"
                    if (hasMsisdn) {
                        val url = "https://chart.googleapis.com/chart?cht=qr&chs=420x420&chl=${URLEncoder.encode(msisdn, "UTF-8")}"
                        ImageLoader.with(this@QRCodeActivity).load(url).build().into(vQRCode)
                    }
                }
            }
        })
    }
}
