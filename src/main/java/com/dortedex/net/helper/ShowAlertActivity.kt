/*
 * Runs as a transparent activity that reads an alert's title, message, URL, force-update flag and
 * dismiss tag from its intent extras and shows them in a non-cancelable dialog. Update opens the
 * URL in a viewer and finishes. When the update is not forced, cancel saves the dismiss tag to
 * preferences and finishes. Back is ignored, and onDestroy closes the dialog so its window is
 * released with the activity.
 */
package com.dortedex.net.helper

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.R
import javax.inject.Inject

class ShowAlertActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var message: String? = ""
    private var title: String? = ""
    var updateUrl: String? = ""
        private set
    private var forceUpdate = false
    var dismissTag: String? = ""
        private set
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Assigned directly, so this instance is used whether or not injection ran.
        prefs = SharedPreferencesHelper(this)
        val e = Constants

        // Starting this activity without extras throws NullPointerException here; the keys come
        // from Constants.
        message = intent.extras!!.getString(e.getAlertMessageKey())
        title = intent.extras!!.getString(e.getAlertTitleKey())
        updateUrl = intent.extras!!.getString(e.getAlertUrlKey())
        // A missing flag reads as false, which shows the cancel button.
        forceUpdate = intent.extras!!.getBoolean(e.getAlertForceUpdateKey())
        dismissTag = intent.extras!!.getString(e.getAlertDismissTagKey())

        showDialog()
    }

    fun showDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setCancelable(false)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(resources.getString(R.string.update), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // A null or unhandled URL throws here; the error is logged and the screen closes.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                    startActivity(browserIntent)
                    dialog!!.dismiss()
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
        })
        // A forced update leaves only the update button, so with cancel and back both disabled the
        // screen can only end through it.
        if (!forceUpdate) {
            dialog.setNegativeButton(resources.getString(R.string.batal), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Throws if the intent carried no dismiss tag.
                    prefs.saveDismissTag(dismissTag!!)
                    dialog!!.dismiss()
                    finish()
                }
            })
        }
        alertDialog = dialog.show()
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog window does not outlive the destroyed activity.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    // Back is ignored so the alert can only be closed through its buttons.
    override fun onBackPressed() {
    }
}
