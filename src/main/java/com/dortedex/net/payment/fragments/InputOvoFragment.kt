/*
 * Collects a phone number for an OVO payment through the field h, filled by the custom number pad,
 * a picked contact, or a number fetched by the view model. onActivityCreated reads the navigation
 * arguments, shows the cashback label, subscribes to the view model and then requests the stored
 * number. Tapping c checks the length and, only for type "BYOP", schedules proceedWithOvo 300 ms
 * later. proceedWithOvo normalizes the number, stores it with the OVO payment methods in Consta's
 * shared fields, and navigates up. onPause and trackElapsedTime use a timestamp kept in prefs.
 */
package com.dortedex.net.payment.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.payment.fragments.InputOvoFragmentArgs
import com.dortedex.net.R
import com.dortedex.net.customViews.NumPadView
import com.dortedex.net.databinding.FragmentInputOvoNumberBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.payment.models.ResponseOvoNumber
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import javax.inject.Inject
import permission.ContactPermissionChecker
import viewutils.ViewVisibilityHelper

class InputOvoFragment : BaseBindingFragment<FragmentInputOvoNumberBinding>(FragmentInputOvoNumberBinding::inflate), NumPadView.NumPadListener {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var paymentViewModel: PaketDetailViewModel

    /**
     * Set in onActivityCreated, and compared with "BYOP" in onClick; reading it before
     * onActivityCreated runs throws.
     */
    private lateinit var type: String
    private lateinit var phoneNum: String
    private var selectedPackage: Package? = null
    private var enabled: Boolean = false
    private var payMethod: ProductPayMethod? = null
    private var icon: String = ""
    private var url: String = ""
    /**
     * Runs the delayed proceed step on the main thread; its pending callbacks are cleared on every
     * confirm tap and in onDestroyView.
     */
    private val proceedHandler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    private fun openContact() {
        val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // Request code 98 is the one onActivityResult checks to read the picked contact.
        startActivityForResult(pickContactIntent, 98)
    }
    private val contactPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

    private fun requestContactPermission() {
        this.requestPermissions(this.contactPermissions, Consta.PERMISSION_READ_CONTACT)
    }

    /**
     * Has no side effect, so a failed number lookup leaves the field as it was.
     */
    private val throwableObserver: Observer<String> = Observer { it }
    /**
     * An empty ovo_number leaves any digits the user already typed in place.
     */
    private val ovoNumberObserver: Observer<ResponseOvoNumber> = Observer { responseEncrypt ->
        if (responseEncrypt.ovo_number.isNotEmpty()) binding?.h?.setText(
            Utils.normalizeToLocal(responseEncrypt.ovo_number)
        )
    }

    companion object {
        /**
         * The Consta fields are written before navigateUp, so they already hold the new number and
         * methods when the back stack pops.
         */
        private fun proceedWithOvo(fragment: InputOvoFragment, ovoNumber: String) {
            val normalizedPhone = fragment.normalizePhone(ovoNumber)

            Consta.ovoNumber = normalizedPhone
            Consta.paymentMethods = Consta.paymentMethodsOvo
            Consta.fromFragment = Consta.getINPUT_OVO_NUMBER()
            fragment.findNavController().navigateUp()
        }
    }

    override fun initListener() {
        // f opens contacts, c confirms and d goes back; all three land in onClick.
        binding?.f?.setOnClickListener(this)
        binding?.c?.setOnClickListener(this)
        binding?.d?.setOnClickListener(this)
    }

    @Suppress("DEPRECATION")
    private fun deleteLastDigit() {
        binding?.h?.let {
            val text = it.text
            // Text of only spaces counts as blank and is left as it is. With null text the length
            // falls back to 1, so the range is 0..0.
            if (text != null && text.isBlank()) return
            // Deletion always takes the last character, whatever the cursor position, unlike
            // insertDigit.
            it.setText(text?.subSequence(0, (text?.length ?: 1) - 1)?.toString())
            it.text?.let { current -> it.setSelection(current.length) }

            val imm = (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    // Turns a "+62" or "62" country prefix into the local leading "0".
    private fun normalizePhone(phone: String): String {
        // Needs at least two characters when there is no "+", since substring(0, 2) throws on
        // shorter input; onClick passes only text of 10 or more. Example: "+62 812-3456" becomes
        // "0 812-3456", then "08123456" once non-digits are stripped; "628123456" becomes
        // "08123456".
        var phoneBody = phone
        if (phoneBody.startsWith("+")) {
            phoneBody = phoneBody.replace("+62", "0")
            phoneBody = phoneBody.replace("[^0-9]".toRegex(), "").trim()
        } else {
            val kode = phoneBody.substring(0, 2)
            if (kode == "62") {
                val dataBody = phoneBody.substring(2)
                phoneBody = "0$dataBody"
            }
        }
        return phoneBody
    }

    override fun onActivityCreated() {
        // Replaces the injected instances with new ones built from this context.
        prefs = SharedPreferencesHelper(requireContext())
        paymentViewModel = PaketDetailViewModel(
            requireActivity().application
        )
        val cashBack = InputOvoFragmentArgs.fromBundle(requireArguments()).cashBack
        // The payment page sends the product type as productType.
        type = InputOvoFragmentArgs.fromBundle(requireArguments()).productType
        phoneNum = InputOvoFragmentArgs.fromBundle(requireArguments()).phoneNum
        // Missing arguments fall back to empty default objects, so these fields are never null
        // after this point.
        selectedPackage = InputOvoFragmentArgs.fromBundle(requireArguments()).selectedPackage ?: Package()
        enabled = InputOvoFragmentArgs.fromBundle(requireArguments()).enabled
        payMethod = InputOvoFragmentArgs.fromBundle(requireArguments()).payMethod ?: ProductPayMethod()
        icon = InputOvoFragmentArgs.fromBundle(requireArguments()).icon
        url = InputOvoFragmentArgs.fromBundle(requireArguments()).url

        // The cashback banner appears only when the argument is non-empty.
        binding?.e?.visibility = if (cashBack.isEmpty()) View.GONE else View.VISIBLE
        binding?.j?.text = cashBack

        binding?.h?.let {
            ViewVisibilityHelper.applyTo(it)
        }

        binding?.i?.callback = this
        trackElapsedTime(ConstaPageView.getInputOvoNumber(), ConstaPageView.getMetodeAktifasi(),
            ConstaPageView.paymentConfirm, requireActivity(), requireContext())

        // Observers are bound to the view lifecycle and registered before the request below, so
        // its response reaches the field.
        paymentViewModel.apply {
            responseGetOvoNumber.observe(viewLifecycleOwner, ovoNumberObserver)
            throwableGetOvoNumber.observe(viewLifecycleOwner, throwableObserver)
        }

        paymentViewModel.getOvoNumber(requireContext())
    }

    private fun isNotEmpty(value: String): Boolean {
        return value.isNotEmpty()
    }

    override fun onClick(view: View?) {
        when (view) {
            binding?.f -> {
                if (ContactPermissionChecker.getInstance().hasPermission(requireActivity())) openContact()
                else requestContactPermission()
            }
            binding?.d -> findNavController().navigateUp()
            binding?.c -> {
                binding?.h?.let {
                    // Example: "08123" has 5 characters and gets the error; "081234567890" passes.
                    if (it.text.toString().length < 10) it.error = getString(R.string.ovo_small)
                    else if (isNotEmpty(it.text.toString())) {
                        val ovoNumber = it.text.toString()
                        it.clearFocus()
                        if (type == "BYOP") {
                            // Drops any proceed step still pending, so several taps within 300 ms
                            // lead to a single navigation.
                            proceedHandler.removeCallbacksAndMessages(null)
                            proceedHandler.postDelayed({
                                proceedWithOvo(this, ovoNumber)
                            }, 300)

                            trackElapsedTime(
                                ConstaPageView.getInputOvoNumber(),
                                ConstaPageView.getMetodeAktifasi(),
                                ConstaPageView.paymentConfirm,
                                requireActivity(),
                                requireContext()
                            )
                            // Set at tap time, and set again when the delayed proceedWithOvo runs.
                            com.dortedex.net.helper.Consta.fromFragment =
                                com.dortedex.net.helper.Consta.getINPUT_OVO_NUMBER()
                        }
                    } else binding?.h?.error = getString(R.string.ovo_not_valid)
                }
            }
        }
    }

    private fun insertDigit(number: String) {
        binding?.h?.let {
            // A negative selection index is clamped to 0, so the digit is inserted at the start.
            val start = maxOf(it.selectionStart, 0)
            val end = maxOf(it.selectionEnd, 0)
            // Replaces any selected range with the digit. Example: with "08123" and the selection
            // at 2..4, pressing 9 gives "0893".
            it.text?.replace(minOf(start, end), maxOf(start, end), number, 0, number.length)
        }
    }

    private fun trackElapsedTime(currentPage: String, previousPage: String, nextStepPage: String, activity: Activity, context: Context) {
        // Integer division truncates: 9,999 ms since prefs.ovoTime reports "9".
        val ovoTime = (System.currentTimeMillis() - prefs.ovoTime) / 1000
        firebaseHelper.trackEvent(currentPage, previousPage, nextStepPage, "" + ovoTime, activity, context)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            var phoneNumber: String? = null
            try {
                val contactData: Uri? = data?.data
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                // With null data, the !! throws and the catch below leaves the field unchanged;
                // only the first row's NUMBER column is read.
                val cursor: Cursor? = requireContext().contentResolver.query(contactData!!, projection,
                    null, null, null)
                cursor?.moveToFirst()

                val phoneIndex: Int? = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                phoneNumber = cursor?.getString(phoneIndex!!)
                binding?.h?.setText(Utils.normalizeToLocal(phoneNumber ?: ""))
                cursor?.close()
            } catch (e: Exception) {
            }
        }
    }

    override fun onNumberPressed(number: Int) {
        insertDigit(number.toString())
    }

    override fun onBackspacePressed() {
        deleteLastDigit()
    }

    override fun onPause() {
        super.onPause()
        // Saves the time of leaving under the Ovo tag in prefs.
        prefs.putLongByName(AxisnetTag.Ovo.value, System.currentTimeMillis())
    }

    override fun onDestroyView() {
        // Stops a pending proceedWithOvo from calling findNavController after the view is gone.
        proceedHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When permission is granted, the picker opens and super still runs. When it is denied,
        // the method returns before super. Other request codes go straight to super.
        if (requestCode == Consta.PERMISSION_READ_CONTACT) if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openContact() else return
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
