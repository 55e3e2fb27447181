/*
 * Runs a suggestion form: a subject spinner filled from the server, a free-text message, and a
 * send button that validates the input, checks permissions, reads the last known location, and
 * posts an encrypted, base64-encoded inquiry through the view model. initUI must run first,
 * because it sets prefs, vm, telephonyManager and utilsValues, which later steps use without null
 * checks. It also attaches the LiveData observers: one set handles the subject list load started
 * by getInquiry, the other handles the save call. A send goes from onClick through validateInput
 * to either fetchLocationAndSubmit or the permission dialog, and onRequestPermissionsResult
 * re-enters the same path.
 */
package com.dortedex.net.ui.contactUs

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import com.dortedex.net.R
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import decoration.WindowDecorationHelper
import app.inquiry.model.ContactUsModel as ContactUsValue
import app.inquiry.model.InquiryResponseModel as GetInqueryResponse
import app.inquiry.model.DeviceNetworkInfo as InquiryDetails
import app.inquiry.model.InquiryPostModel as ResponseAndPostInquery
import javax.inject.Inject
import com.dortedex.net.databinding.SuggestionBinding
import permission.ContactPermissionChecker
import network.ApiResponseBody

class SuggestionActivity : BaseActivity() {
    /**
     * Stays null until initUI; the `!!` reads in initUI and in both submit branches throw if the
     * system returns no telephony service.
     */
    private var telephonyManager: TelephonyManager? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreateStuff, so every view
     * reference goes through this one binding.
     */
    private val binding: SuggestionBinding by lazy {
        SuggestionBinding.inflate(layoutInflater)
    }

    /**
     * initUI overwrites this with a new ContactUsViewModel(application), so all observers and
     * calls use that instance rather than any injected one.
     */
    @Inject
    lateinit var vm: ContactUsViewModel
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Assigned only when a location task succeeds with a non-null result; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mLastLocation: Location
    /**
     * Holds "0" for a guest; loadMsisdn and saveContactUsValue overwrite it, and
     * fetchLocationAndSubmit uses its own local copy instead.
     */
    private var msisdn = "0"
    /**
     * Filled once in initUI; the submit code reads indices 0 to 5, so a list with fewer than six
     * entries throws IndexOutOfBoundsException at send time.
     */
    private var utilsValues: ArrayList<String> = arrayListOf()
    val gson = Gson()
    private val helpers = AxisnetHelpers()
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Requested together by requestPermission under Consta.permissionRequestCode.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.btnSend.setOnClickListener(this)
    }

    /**
     * Order matters: prefs must exist before the Firebase user id (a salted hash of the normalized
     * msisdn) is computed, and vm must be assigned before anything observes it. The save observers
     * are attached after getInquiry starts but before any send can happen.
     */
    override fun initUI() {
        prefs = SharedPreferencesHelper(this@SuggestionActivity)
        firebaseHelper.initialize(this@SuggestionActivity)
        firebaseHelper.setUserId(
            this@SuggestionActivity,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: ""
        )
        vm = ContactUsViewModel(application)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this@SuggestionActivity)
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        WindowDecorationHelper.setupDecoration(this@SuggestionActivity)
        setToolbarView()
        loadMsisdn()
        with(vm) {
            loading.observe(this@SuggestionActivity, loadingObserver)
            response.observe(this@SuggestionActivity, responseObserver)
            error.observe(this@SuggestionActivity, errorObserver)
            throwable.observe(this@SuggestionActivity, throwableObserver)
            getInquiry(this@SuggestionActivity)
            loadingSave.observe(this@SuggestionActivity, loadingSaveObserver)
            responseSave.observe(this@SuggestionActivity, responseSaveObserver)
            errorSave.observe(this@SuggestionActivity, errorSaveObserver)
            throwableSave.observe(this@SuggestionActivity, throwableSaveObserver)
        }

        // Captured once here, so the signal and LAC values sent later describe the state when the
        // screen opened, not when the user pressed send.
        utilsValues = Utils.getSignalStrengthAndLAC(this@SuggestionActivity, telephonyManager!!)

        // Logs how long has passed since the timestamp that prefs.getContacUsPage returns.
        sendPageDuration(
            ConstaPageView.getKotakSaran(),
            ConstaPageView.getBantuan(),
            this@SuggestionActivity,
            this@SuggestionActivity
        )
    }

    /**
     * Computes elapsed whole seconds from stored milliseconds: a stored 1,000,000 and a current
     * 1,045,500 give 45500 / 1000 = 45, because Long division truncates.
     * ConstaPageView.getKotakSaran() is always passed as the first argument, whatever pageId is.
     */
    private fun sendPageDuration(
        pageId: String,
        pageName: String,
        activity: Activity,
        context: Context
    ) {
        val timeStampEndPage = System.currentTimeMillis()
        val diffTimePage = (timeStampEndPage - prefs.getContacUsPage()) / 1000

        firebaseHelper.logPageDuration(
            ConstaPageView.getKotakSaran(),
            pageId,
            pageName,
            "$diffTimePage",
            activity,
            context
        )
    }

    /**
     * The toolbar's left icon closes the screen without saving anything.
     */
    private fun setToolbarView() {
        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.kotak_saran))
            setLeftIcon {
                finish()
            }
        }
    }

    /**
     * Request code 1 submits when the first result is granted, then logs a device id only if
     * READ_PHONE_STATE is held; its early returns leave the callback before the shared submit at
     * the end. Code 111 replays the send button. Every other path falls through to that final
     * validate-and-submit.
     */
    @SuppressLint("HardwareIds")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    if (validateInput()) {
                        fetchLocationAndSubmit()
                    }
                    var deviceId: String? = null
                    // On API 26+ the IMEI is read only after an explicit READ_PHONE_STATE check,
                    // and the callback returns if that check fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_PHONE_STATE
                        )
                            .let {
                                if (it != PackageManager.PERMISSION_GRANTED) {
                                    return
                                }
                            }
                        deviceId = telephonyManager?.imei
                    }
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    )
                        .let {
                            if (it != PackageManager.PERMISSION_GRANTED) {
                                return
                            }
                        }
                    val manager = telephonyManager
                    // Logs telephonyManager.deviceId whenever the manager exists, and falls back
                    // to the locally read value otherwise.
                    Log.i("device id", "Device id : " + (if (manager != null) manager.deviceId else deviceId))
                }
            }

            111 -> {
                // Goes through onClick again, so validation and the permission check run once more
                // before anything is sent.
                binding.btnSend.performClick()
            }
        }
        // Runs for every request code that did not return early above, so a valid form is
        // submitted from here as well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (validateInput()) {
            fetchLocationAndSubmit()
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocationAndSubmit() {
        saveContactUsValue()
        if (!Utils.checkConnection(this)) {
            // Buat dan konfigurasi dialog
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.custom_popup_pending_payment)

            // Referensi ke elemen-elemen view di layout dialog
            val tvSubtitleError = dialog.findViewById<AppCompatTextView>(R.id.tv_subtitle_error)
            tvSubtitleError?.text = getString(R.string.something_went_wrong)

            val ivImageDialog = dialog.findViewById<AppCompatImageView>(R.id.iv_image_icon_dialog)
            ivImageDialog?.let {
                Utils.loadImageWithProgress(it, resources.getResourceEntryName(R.drawable.error_dialog_image))
            }

            val btnAction = dialog.findViewById<AppCompatButton>(R.id.btn_action)

            btnAction?.let {
                it.text = getString(R.string.okay)
                it.setOnClickListener { view -> onDismissButtonClick(dialog, view) }
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
        } else {
            // The `!!` throws if the user is logged in but no msisdn is stored; guests send "0".
            val msisdn = if (prefs.isLogin()) prefs.getMsisdn()!! else "0"
            var latitude = 0.0
            var longitude = 0.0
            val activity = this@SuggestionActivity

            // The listener is scoped to this activity, so Play services drops it when the activity
            // stops and a late location result is ignored.
            fusedLocationProviderClient.lastLocation.addOnCompleteListener(this@SuggestionActivity) { task ->
                if (task.isSuccessful && task.result != null) {
                    mLastLocation = task.result!!
                    latitude = mLastLocation.latitude
                    longitude = mLastLocation.longitude

                    // The arguments are positional, so the mixed utilsValues index order (5, 2, 1,
                    // 3, 4, 0) must match the InquiryDetails constructor order exactly.
                    val inquiryDetails = InquiryDetails(
                        Utils.getOsVersionName(),
                        "Internet",
                        utilsValues[5],
                        Build.MODEL,
                        "$latitude,$longitude",
                        utilsValues[2],
                        Utils.getWifiIpAddress(this),
                        utilsValues[1],
                        utilsValues[3],
                        utilsValues[4],
                        Utils.getDeviceId(this),
                        Utils.getOperatorName(telephonyManager!!),
                        utilsValues[0]
                    )
                    val email = if (!prefs.getExtraEmail().isNullOrEmpty()) prefs.getExtraEmail().toString() else ""
                    val messages = binding.etSuggestion.text.toString()
                    val subjects = binding.spinnerSubject.selectedItem.toString()

                    // The `!!` throws if CryptoTool.encrypt returns null, and in that case no
                    // request is sent.
                    val request =
                        ResponseAndPostInquery(
                            email,
                            messages,
                            subjects,
                            inquiryDetails,
                            CryptoTool.encrypt(
                                msisdn,
                                helpers.getSaltKey()
                            )!!
                        )

                    val json = gson.toJson(request)
                    val result = CryptoTool.base64Encode(
                        json.replace("\\n", "")
                            .replace("\\u003d", "=")
                            .replace("\\u0026", "")
                    )
                    vm.saveInquiry(
                        activity,
                        result!!.replace("\n", ""),
                        ConstaPageView.getKotakSaran()
                    )
                } else {
                    // This branch builds the same payload with zero coordinates, but it encrypts
                    // prefs.getMsisdn()!! directly, so a guest with no stored msisdn throws here
                    // instead of sending "0".
                    Log.w("LOCATION", task.exception)
                    val inquiryDetails = InquiryDetails(
                        Utils.getOsVersionName(),
                        "Internet",
                        utilsValues[5],
                        Build.MODEL,
                        "0.0,0.0",
                        utilsValues[2],
                        Utils.getWifiIpAddress(this),
                        utilsValues[1],
                        utilsValues[3],
                        utilsValues[4],
                        Utils.getDeviceId(this),
                        Utils.getOperatorName(telephonyManager!!),
                        utilsValues[0]
                    )
                    val email = if (!prefs.getExtraEmail().isNullOrEmpty()) prefs.getExtraEmail().toString() else ""
                    val messages = binding.etSuggestion.text.toString()
                    val subjects = binding.spinnerSubject.selectedItem.toString()

                    val request =
                        ResponseAndPostInquery(
                            email,
                            messages,
                            subjects,
                            inquiryDetails,
                            CryptoTool.encrypt(
                                prefs.getMsisdn()!!,
                                helpers.getSaltKey()
                            )!!
                        )

                    val json = gson.toJson(request)
                    val result = CryptoTool.base64Encode(
                        json.replace("\\n", "")
                            .replace("\\u003d", "=")
                            .replace("\\u0026", "")
                    )
                    vm.saveInquiry(
                        activity,
                        result!!.replace("\n", ""),
                        ConstaPageView.getKotakSaran()
                    )
                }
            }
        }
    }

    /**
     * Shown by responseSaveObserver. The dialog cannot be cancelled, so its button is the only
     * exit, and that button also finishes the activity.
     */
    private fun showErrorDialog() {
        // Buat dan konfigurasi dialog
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_popup_pending_payment)

        // Referensi ke elemen-elemen view di layout dialog
        val tvTitleError = dialog.findViewById<AppCompatTextView>(R.id.tv_title_error)
        tvTitleError?.text = getString(R.string.transaction_fail)

        val tvSubtitleError = dialog.findViewById<AppCompatTextView>(R.id.tv_subtitle_error)
        tvSubtitleError?.text = getString(R.string.inquiry_failed_to_submit)

        val ivImageDialog = dialog.findViewById<AppCompatImageView>(R.id.iv_image_icon_dialog)
        ivImageDialog?.let {
            Utils.loadImageWithProgress(it, resources.getResourceEntryName(R.drawable.error_transaction_dialog_image))
        }

        val btnAction = dialog.findViewById<AppCompatButton>(R.id.btn_action)

        btnAction?.let {
            it.text = getString(R.string.okay)
            it.setOnClickListener { view -> onCloseButtonClick(dialog, view) }
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onCloseButtonClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        finish()
    }

    /**
     * Dismisses the dialog only, so the user stays on the filled form and can send again.
     */
    private fun onDismissButtonClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Input is validated before the permission check, so an invalid form never prompts for
     * permissions.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.btnSend -> {
                if (validateInput()) {
                    if (ContactPermissionChecker.getInstance().hasPermission(this@SuggestionActivity)) {
                        fetchLocationAndSubmit()
                    } else {
                        showDialogPermission()
                    }
                }
            }
        }
    }

    /**
     * Stores the current time under the KotakSaran tag each time the screen goes to the
     * background.
     */
    override fun onPause() {
        super.onPause()
        prefs.putLongByName(
            AxisnetTag.KotakSaran.value,
            System.currentTimeMillis()
        )
    }

    /**
     * The `!!` throws when prefs report a login but hold no msisdn.
     */
    fun loadMsisdn() {
        msisdn = if (prefs.isLogin()) prefs.getMsisdn()!! else "0"
    }

    /**
     * This observer and loadingSaveObserver drive the same progress bar, so whichever call reports
     * last decides whether it is visible.
     */
    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Decodes the base64 body and parses the subject list, then inserts the hint string at index
     * 0. For example, ["A","B"] becomes [hint,"A","B"], so real subjects start at position 1. The
     * cast succeeds because Kotlin's toMutableList returns an ArrayList.
     */
    private val responseObserver = object : Observer<ApiResponseBody> {
        override fun onChanged(responseEncrypt: ApiResponseBody) {
            val responseString = CryptoTool.decodeBase64(responseEncrypt.data)
            val response = gson.fromJson(responseString, GetInqueryResponse::class.java)
            val spinnerData = response.saran.toMutableList() as ArrayList<String>
            spinnerData.add(0, getString(R.string.subject_kotak_saran))

            val adapter = object : ArrayAdapter<String>(
                this@SuggestionActivity,
                android.R.layout.simple_spinner_item,
                spinnerData
            ) {
                // Styles the open list so the hint row at position 0 uses the hint color and every
                // other row uses the ink color.
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    val textView = view.findViewById<TextView>(android.R.id.text1)

                    // The first entry is the placeholder hint
                    if (position == 0) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_hint_input_bar
                            )
                        )
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_ink))
                    }

                    TextViewCompat.setTextAppearance(textView, R.style.TextAppearanceInputBar)
                    return view
                }

                // Applies the same coloring to the collapsed spinner, so the hint looks like a
                // placeholder while it is selected.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<TextView>(android.R.id.text1)

                    if (position == 0) {
                        textView.setTextColor(
                            ContextCompat.getColor(context, R.color.color_hint_input_bar)
                        )
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_ink))
                    }

                    TextViewCompat.setTextAppearance(textView, R.style.TextAppearanceInputBar)
                    return view
                }
            }

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerSubject.adapter = adapter
        }
    }

    /**
     * On true it only closes the loading dialog and shows no message to the user.
     */
    private val errorObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            if (it) {
                showDialogLoading(false)
            }
        }
    }

    /**
     * Any message from the subject-list call closes the loading dialog and is shown to the user as
     * it is.
     */
    private val throwableObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            showDialogLoading(false)
            Utils.showErrorDialog(
                this@SuggestionActivity,
                getString(R.string.ada_gangguan_lbl),
                it,
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
    }

    /**
     * Any returned body counts as a completed save: the closing dialog is shown and the saved
     * event is logged under the same salted msisdn hash used as the Firebase user id.
     */
    private val responseSaveObserver = object : Observer<ApiResponseBody> {
        override fun onChanged(responseEncrypt: ApiResponseBody) {
            showErrorDialog()
            firebaseHelper.logContactUsSaved(
                this@SuggestionActivity,
                CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: ""
            )
        }
    }

    private val loadingSaveObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * On true it shows a generic retry message and keeps the form open for another attempt.
     */
    private val errorSaveObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            if (it) {
                Utils.showErrorDialog(
                    this@SuggestionActivity,
                    getString(R.string.ada_gangguan_lbl),
                    getString(R.string.silahkan_coba_lagi),
                    resources.getResourceEntryName(R.drawable.graphic_warning)
                )
            }
        }
    }

    private val throwableSaveObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            Utils.showErrorDialog(
                this@SuggestionActivity,
                getString(R.string.ada_gangguan_lbl),
                it,
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
    }

    /**
     * Stores a one-element JSON list and replaces any earlier value on every attempt; it also
     * refreshes the msisdn field as a side effect.
     */
    private fun saveContactUsValue() {
        msisdn = if (prefs.isLogin()) prefs.getMsisdn()!! else "0"
        val contactUsValue = listOf(
            ContactUsValue(
                msisdn,
                binding.spinnerSubject.selectedItem.toString(),
                if (!prefs.getExtraEmail().isNullOrEmpty()) prefs.getExtraEmail().toString() else "",
                binding.etSuggestion.text.toString()
            )
        )

        val json = gson.toJson(contactUsValue)
        prefs.setContactUs(json)
    }

    /**
     * Below API 23 this does nothing, since those permissions are granted at install time.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                permissions,
                Consta.permissionRequestCode
            )
        }
    }

    /**
     * The subject is rejected when it equals the first entry of list_subject_kotak_saran. The
     * message is rejected when it is only whitespace, and the `!!` assumes the EditText always has
     * text.
     */
    private fun validateInput(): Boolean {
        return when {
            binding.spinnerSubject.selectedItem == resources.getStringArray(R.array.list_subject_kotak_saran)[0] -> {
                Utils.showNotificationPopup(
                    this@SuggestionActivity,
                    binding.viewSuggestion,
                    getString(R.string.pilih_subjek),
                    resources.getResourceEntryName(R.drawable.ic_warning_image)
                )
                false
            }

            binding.etSuggestion.text!!.trim().isEmpty() -> {
                Utils.showNotificationPopup(
                    this@SuggestionActivity,
                    binding.viewSuggestion,
                    getString(R.string.isi_pesan_dahulu),
                    resources.getResourceEntryName(R.drawable.ic_warning_image)
                )
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * On API 23+ the custom dialog is shown only when neither rationale flag is set; otherwise it
     * is never shown and no request starts from here. Below API 23 it calls requestPermission,
     * which does nothing at that level. The allow button's listener is attached in every case.
     */
    private fun showDialogPermission() {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_permission, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(view)

        val alertDialog = alertDialogBuilder.create()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val shouldShowPhone = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_PHONE_STATE
            )
            val shouldShowLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            if (!shouldShowPhone && !shouldShowLocation) {
                alertDialog.show()
            } else {
                alertDialog.dismiss()
            }
        } else {
            requestPermission()
        }
        view.findViewById<Button>(R.id.btn_allow)?.setOnClickListener {
            onPermissionDialogClick(alertDialog, it)
        }
    }

    /**
     * Dismisses the dialog before requesting, so the system prompt is not drawn over it; the
     * result arrives in onRequestPermissionsResult.
     */
    private fun onPermissionDialogClick(alertDialog: AlertDialog, view: View) {
        Log.d("CEKALLOW", "showDialogPermission: ")
        alertDialog.dismiss()
        requestPermission()
    }

}
