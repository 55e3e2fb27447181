/*
 * Collects a suggestion or complaint message and sends it through SpeedReportApi, together with
 * the msisdn and email of the stored profile. The selected tab decides which category list backs
 * the subject spinner. Before sending, the button checks five runtime permissions; if any is
 * missing, a dialog asks the user to confirm, the system request follows, and a full grant in
 * onRequestPermissionsResult calls sendMail again. sendMail validates the input and shows loading,
 * and the API callback clears the loading state and shows either a success dialog that closes the
 * screen or an error dialog that keeps the form.
 */
package com.dortedex.net.ui.other

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.AppCompatTextView
import android.widget.ArrayAdapter
import com.dortedex.net.R
import com.dortedex.net.api.service.SpeedReportApi
import com.dortedex.net.utils.Tracker
import com.dortedex.net.utils.RequestContext
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.DialogHelper
import com.dortedex.net.ui.dialog.IconMessage
import com.vicpin.krealmextensions.queryFirst

class ContactUsActivity: BaseActivity() {

    /**
     * hasPermissions requires every entry to be granted, and showPermissionDialog requests the
     * whole array as one batch.
     */
    val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION")

    /**
     * toString returns the label because ArrayAdapter renders each item's toString in the spinner
     * rows.
     */
    class CategoryWrapper(private val categoryId: Int, val value: String) {
        override fun toString(): String {
            return value
        }
    }

    /**
     * Index 0 in both lists is a placeholder prompt, and validateInput rejects spinner position 0,
     * so the prompt must stay first.
     */
    private val categories = ArrayList<CategoryWrapper>().apply {
        add(CategoryWrapper(0, "- Pilih Kategori -"))
        add(CategoryWrapper(1, "Saran Sinyal & Internet akses"))
        add(CategoryWrapper(2, "Saran Paket & Promo"))
        add(CategoryWrapper(3, "Saran Konten, RBT, Games"))
        add(CategoryWrapper(4, "Saran Pemakaian LumoApp"))
        add(CategoryWrapper(5, "Saran Lainnya"))
    }

    /**
     * The ids continue from 6, so they do not overlap the suggestion list's 1 to 5.
     */
    private val complaintCategories = ArrayList<CategoryWrapper>().apply {
        add(CategoryWrapper(0, "- Pilih Kategori -"))
        add(CategoryWrapper(6, "Keluhan Sinyal"))
        add(CategoryWrapper(7, "Keluhan Akses internet"))
        add(CategoryWrapper(8, "Keluhan Pemakaian Pulsa"))
        add(CategoryWrapper(9, "Keluhan Paket, RBT, Konten & Games"))
        add(CategoryWrapper(10, "Keluhan Lainnya"))
    }

    /**
     * Each adapter is built on first use and then reused, so switching tabs swaps between two
     * fixed adapters instead of rebuilding them.
     */
    private val adapterSaran by lazy {
        ArrayAdapter<CategoryWrapper>(this, android.R.layout.simple_spinner_dropdown_item, categories)
    }

    private val adapterKeluhan by lazy {
        ArrayAdapter<CategoryWrapper>(this, android.R.layout.simple_spinner_dropdown_item, complaintCategories)
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "CONTACT US")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)

        setToolbar("HUBUNGI KAMI", true) {
            finish()
        }

        // tabListener is a property set during construction, so it is already non-null here even
        // though it is declared further down. updateSpinnerAdapter(0) is also called directly, so
        // the spinner gets the suggestion list even if selecting an already selected tab does not
        // reach onTabSelected.
        findViewById<TabLayout>(R.id.vTab).addOnTabSelectedListener(tabListener)
        findViewById<TabLayout>(R.id.vTab).getTabAt(0)?.select()
        updateSpinnerAdapter(0)

        findViewById<AppCompatTextView>(R.id.vTwitter).setOnClickListener {
            try {
                //query twitter app
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=lumoapp")))
            } catch (e: Exception) {
                //query browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/lumoapp")))
            }
        }

        findViewById<AppCompatTextView>(R.id.vDial).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so it needs no call permission.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:555")))
        }

        findViewById<AppCompatButton>(R.id.vSend).setOnClickListener {
            // When permissions are missing, the send resumes from onRequestPermissionsResult only
            // after the user grants all of them.
            if (hasPermissions()) {
                sendMail()
            } else {
                showPermissionDialog()
            }
        }
    }

    private val tabListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab falls back to position 0, which is the suggestion list.
            updateSpinnerAdapter(tab?.position?: 0)
        }
    }

    fun updateSpinnerAdapter(position: Int) {
        // Any position other than 0 or 1 leaves the current adapter in place.
        when (position) {
            0 -> findViewById<AppCompatSpinner>(R.id.vSpinnerSubjek).adapter = adapterSaran
            1 -> findViewById<AppCompatSpinner>(R.id.vSpinnerSubjek).adapter = adapterKeluhan
        }
    }

    fun hasPermissions(): Boolean {
        // Returns false at the first permission that is not granted, without checking the rest.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun validateInput(): Boolean {
        // Position 0 is the placeholder prompt in both category lists.
        val selectedItemPos = findViewById<AppCompatSpinner>(R.id.vSpinnerSubjek).selectedItemPosition
        if (selectedItemPos == 0) {
            IconMessage(this, "Pilih Subjek dahulu..", R.drawable.emoji_sad).show()
            return false
        }

        val message = findViewById<AppCompatEditText>(R.id.vMessage).text
        // Only an empty message is rejected; text made only of spaces passes this check.
        if (message.isNullOrEmpty()) {
            IconMessage(this, "Silahkan Isi Pesan dahulu..", R.drawable.emoji_sad).show()
            return false
        }


        return true
    }

    fun showPermissionDialog() {
        val titleRes = R.string.lbl_request_permission
        DialogHelper.show(supportFragmentManager,
                title = "Hi Lumoer,",
                message = getString(titleRes),
                icon = R.drawable.graphic_warning,
                callback = object : DialogHelper.DialogCallback {
                    override fun onConfirm() {
                        // onRequestPermissionsResult matches request code 101 to retry sendMail.
                        ActivityCompat.requestPermissions(this@ContactUsActivity,
                                permissions, 101)
                    }

                    override fun onCancel() {

                    }
                })

    }

    fun sendMail() {
        // Validation runs before the profile lookup, so input errors are shown even when no
        // profile is stored.
        if (!validateInput()) return

        // The msisdn and email sent come from the first stored ProfileData row, not from the form.
        // If no row exists, the method returns silently without loading state or a message.
        val profileData = ProfileData().queryFirst()
        if (profileData == null) return

        // Both callbacks switch loading off before they show their dialog.
        setLoading(true)
        SpeedReportApi.sendMail(RequestContext(this),
                profileData.msisdn,
                profileData.email,
                findViewById<AppCompatEditText>(R.id.vMessage).text.toString(),
                getSelectedCategory(),
                object : SpeedReportApi.Callback {
                    override fun onSuccess() {
                        setLoading(false)
                        DialogHelper.show(supportFragmentManager,
                                title = "Hi Lumoer,",
                                message = getString(R.string.send_mail_success),
                                icon = R.drawable.emoji_happy,
                                callback = object : DialogHelper.DialogCallback {
                                    // Confirming the success dialog closes the screen, while the
                                    // error dialog's empty handlers leave the form as it is for
                                    // another attempt.
                                    override fun onConfirm() {
                                        finish()
                                    }

                                    override fun onCancel() {

                                    }
                                })
                    }

                    override fun onError() {
                        setLoading(false)
                        DialogHelper.show(supportFragmentManager,
                                title = "Oops..,",
                                message = getString(R.string.send_mail_error),
                                icon = R.drawable.emoji_sad,
                                callback = object : DialogHelper.DialogCallback{
                                    override fun onConfirm() {

                                    }

                                    override fun onCancel() {

                                    }
                                })
                    }
                })
    }

    /**
     * Both tabs return the selected item's label, so the request carries the display text rather
     * than categoryId. Any other tab position, including -1 when no tab is selected, sends
     * "Lainnya".
     */
    fun getSelectedCategory(): String {
        return when (findViewById<TabLayout>(R.id.vTab).selectedTabPosition) {
            0 -> (findViewById<AppCompatSpinner>(R.id.vSpinnerSubjek).selectedItem as CategoryWrapper).value
            1 -> (findViewById<AppCompatSpinner>(R.id.vSpinnerSubjek).selectedItem as CategoryWrapper).value
            else -> "Lainnya"
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A full grant re-runs sendMail, which revalidates the current form and rereads the
            // profile. After a denial nothing happens, and the next tap on send shows the
            // permission dialog again.
            101 -> if (isAllGranted(grantResults) and (requestCode == 101)) {
                sendMail()
            }
        }
    }

    /**
     * An empty array returns true, since no entry fails the check.
     */
    fun isAllGranted(grantResults: IntArray): Boolean {
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    companion object {
        fun start(source: Activity) {
            source.startActivity(Intent(source, ContactUsActivity::class.java))
        }
    }
}
