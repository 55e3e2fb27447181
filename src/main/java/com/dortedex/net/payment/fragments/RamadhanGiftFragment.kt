/*
 * Shows a gift-package screen where the user either buys the package for the number passed in the
 * navigation arguments or sends it, with a message, to another number. onActivityCreated reads the
 * arguments, fills the texts and background, and subscribes to the parcel-validation LiveData of
 * vm; all clicks go through onClick. The give path runs validateInputs, which asks vm to validate
 * the receiver and message, and the observers then call onResponseSuccess or onThrowable. Both
 * purchase paths write values into Consta and a PaymentPageData into homeViewModel before
 * navigating to payment, and several actions report an event through firebaseHelper with the
 * encrypted stored number.
 */
package com.dortedex.net.payment.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.bumptech.glide.Glide

import utils.AppUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_ramadhan_gift.*

import paymentdata.PaymentPageData

import com.dortedex.net.payment.fragments.RamadhanGiftFragmentArgs
import com.dortedex.net.payment.fragments.RamadhanGiftFragmentDirections

class RamadhanGiftFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so it outlives this fragment when it navigates to payment
     * and keeps the PaymentPageData set just before navigating.
     */
    private val homeViewModel: HomeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Overwritten in onActivityCreated with a newly built helper, so the injected instance is not
     * the one used afterwards.
     */
    @Inject
    lateinit var prefs: com.dortedex.net.helper.SharedPreferencesHelper

    /**
     * Replaced in onActivityCreated by a new instance built on the application; the three
     * observers attach to that instance, so it must be assigned before the observe calls.
     */
    @Inject
    lateinit var vm: PaketDetailViewModel

    /**
     * Each observer is held as a field and only forwards its value to a handler method, so the
     * same instance is registered on every onActivityCreated.
     */
    private val responseObserver: Observer<String> =
            Observer<String> { s -> onResponseSuccess(s) }

    private val loadingObserver: Observer<Boolean> =
            Observer<Boolean> { loading -> onLoadingChanged(loading) }

    private val throwableObserver: Observer<String> =
            Observer<String> { t -> onThrowable(t) }

    /**
     * These lateinit fields are filled in onActivityCreated; a click handler that reads them
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var dataPaket: Package
    lateinit var type: String
    lateinit var phoneNum: String
    lateinit var productId: String
    lateinit var wordingHeader: String
    lateinit var wordingDetail: String
    lateinit var imageBackground: String
    /**
     * Copied from dataPaket.type and written to Consta before either navigation to payment.
     */
    private var packageType: String = ""
    private val contactPermissions: Array<String> = arrayOf(android.Manifest.permission.READ_CONTACTS)

    /**
     * Layout resource that BaseFragment inflates for this screen.
     */
    override fun setContentView(): Int {
        return R.layout.fragment_ramadhan_gift
    }

    override fun initUI() {}

    /**
     * This fragment is the listener for all six views; onClick tells them apart by identity.
     */
    override fun initListener() {
        iv_contact.setOnClickListener(this)
        btn_backButton.setOnClickListener(this)
        btnBuyJustNumber.setOnClickListener(this)
        btnGiveToYou.setOnClickListener(this)
        ic_parcel_info.setOnClickListener(this)
        clMain.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        prefs = com.dortedex.net.helper.SharedPreferencesHelper(requireContext())

        val application: Application = requireActivity().application
        vm = PaketDetailViewModel(application)

        // A null package argument falls back to an empty Package(), so the later name and price
        // reads still have an object; the other arguments are read as non-null strings.
        dataPaket = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).dataPaket ?: Package()
        type = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).type
        phoneNum = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).phoneNum
        productId = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).productId
        wordingHeader = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).wordingHeader
        wordingDetail = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).wordingDetail
        imageBackground = RamadhanGiftFragmentArgs.fromBundle(requireArguments()).imageBackground

        packageType = dataPaket.type

        // Header and detail arguments are treated as HTML and rendered in legacy mode, so tags in
        // them become styled text.
        tv_title.text = HtmlCompat.fromHtml(wordingHeader, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tv_description_variant_1.text = HtmlCompat.fromHtml(
                wordingDetail,
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // The background is fetched only for a non-empty URL; until it arrives the primary colour
        // resource is used as placeholder.
        if (imageBackground.isNotEmpty()) {
            Glide.with(this)
                    .load(imageBackground)
                    .placeholder(com.dortedex.net.R.color.primary)
                    .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable?>() {
                        // Left empty, so clearing the request does not reset clMain's background.
                        public override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                                resource: Drawable,
                                transition: com.bumptech.glide.request.transition.Transition<in Drawable?>?
                        ) {
                            clMain.background = resource
                        }
                    })
        }

        // TextWatcher for input
        parcel_input.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // Any edit of the message shows the info text; this watcher never hides it
                    // again.
                    override fun afterTextChanged(s: Editable) {
                        tv_message_info.visibility = View.VISIBLE
                    }
                }
        )

        // Registered with viewLifecycleOwner, so the observers are removed when the view is
        // destroyed and added again with the next view.
        vm.loadingParcelValidation.observe(viewLifecycleOwner, loadingObserver)
        vm.responseParcelValidation.observe(viewLifecycleOwner, responseObserver)
        vm.throwableParcelValidation.observe(viewLifecycleOwner, throwableObserver)
    }

    @SuppressLint("Range")
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 98 is the request code used by openContact; a cancelled pick has another result code and
        // is ignored.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            var fetchPhone: String? = null
            var cursorContact: android.database.Cursor? = null
            try {
                val phoneData = data?.data
                // Both the number and display name are requested, but only the number column is
                // read below.
                val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.Contacts.DISPLAY_NAME
                )
                cursorContact = requireContext()
                        .contentResolver
                        .query(phoneData!!, projection, null, null, null)
                // Only the first row of the picked phone entry is used.
                cursorContact!!.moveToFirst()
                val numberColumn =
                        cursorContact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                fetchPhone = cursorContact.getString(numberColumn)
                val normalizedPhone = AppUtils.normalizePhoneNumber(fetchPhone!!)!!

                // The picked number is written into phone_input only when isAxisNumber accepts it;
                // otherwise a toast appears and the field keeps its old text.
                if (isAxisNumber(normalizedPhone)) {
                    phone_input.setText(AppUtils.normalizePhoneNumber(fetchPhone))
                } else {
                    Toast.makeText(
                            requireActivity(),
                            getString(R.string.not_axis_number),
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
                cursorContact.close()
            } catch (e: Exception) {
            } finally {
                // Closes the cursor when the query returned one; any exception thrown above, such
                // as null data, ends the handler without a message.
                cursorContact?.close()
            }
        }
    }

    override fun onClick(view: View?) {
        // Tapping the background only hides the soft keyboard.
        if (view == clMain) {
            hideKeyboard(clMain)
        } else if (view == iv_contact) {
            // Below Android M permissions are granted at install time, so the picker opens at
            // once; from M on, a missing grant triggers the request first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    androidx.core.content.ContextCompat.checkSelfPermission(
                            requireActivity(),
                            android.Manifest.permission.READ_CONTACTS
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestContactPermission()
            } else {
                openContact()
            }
        } else if (view == btn_backButton) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
        } else if (view == btnBuyJustNumber) {
            // Buy-for-self path: no input validation, the package goes to payment for phoneNum
            // with the buy-package payment type.
            Consta.Companion.packageType = packageType
            homeViewModel.setPaymentPageData(
                    PaymentPageData(
                            Consta.Companion.getPaymentTypeBuyPackage(),
                            phoneNum,
                            packageData = dataPaket
                    )
            )
            // Navigation is issued before the tracking call, so the event is still sent from this
            // click.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(RamadhanGiftFragmentDirections.actionToPayment())
            // The reported price is price_disc unless both are equal, e.g. price 50000 and
            // price_disc 40000 report 40000, and 50000 and 50000 report 50000.
            firebaseHelper.trackBuyJustNumberClick(
                    requireActivity(),
                    CryptoTool.Companion.encrypt(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                    dataPaket.name,
                    productId,
                    if (dataPaket.price == dataPaket.price_disc) dataPaket.price else dataPaket.price_disc
            )
        } else if (view == btnGiveToYou) {
            // When the checks pass, validation only starts a request; navigation happens later in
            // onResponseSuccess.
            validateInputs(phone_input.text.toString(), parcel_input.text.toString())
            firebaseHelper.trackGiveToYouClick(
                    requireActivity(),
                    CryptoTool.Companion.encrypt(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                    dataPaket.name,
                    productId,
                    if (dataPaket.price == dataPaket.price_disc) dataPaket.price else dataPaket.price_disc
            )
        } else if (view == ic_parcel_info) {
            showParcelInfoDialog(
                    requireContext(),
                    getString(R.string.dialog_message_parcel)
            )
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only the first grant result is checked; a denial or an empty result array does nothing.
        if (requestCode == Consta.Companion.getReadContactsRequestCode() && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openContact()
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value is treated as false and hides the dialog.
        showDialogLoading(loading == true)
    }

    /**
     * Reads phone_input and parcel_input again at response time, so edits made while waiting
     * change what is stored in Consta.
     */
    private fun onResponseSuccess(response: String?) {
        showDialogLoading(false)
        Consta.Companion.packageType = packageType
        // The receiver number is stored normalized and the message trimmed, matching the values
        // sent for validation.
        Consta.Companion.setParcelReceiverNumber(AppUtils.normalizePhoneNumber(phone_input.text.toString())!!)
        Consta.Companion.setParcelMessage(parcel_input.text.toString().trim())

        homeViewModel.setPaymentPageData(
                PaymentPageData(
                        Consta.Companion.getPaymentTypeParcel(),
                        phoneNum,
                        packageData = dataPaket
                )
        )
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(RamadhanGiftFragmentDirections.actionToPayment())

        firebaseHelper.trackParcelValidationSuccess(
                requireActivity(),
                CryptoTool.Companion.encrypt(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                dataPaket.name,
                productId,
                if (dataPaket.price == dataPaket.price_disc) dataPaket.price else dataPaket.price_disc
        )

        // Marked only after navigation and tracking have been issued.
        Consta.Companion.setParcelPurchase(true)
    }

    /**
     * The error string from vm is shown as a toast and the parcel number is flagged invalid.
     */
    private fun onThrowable(t: String?) {
        showDialogLoading(false)
        Consta.Companion.setParcelNumberValid(false)
        Toast.makeText(context, t, Toast.LENGTH_SHORT).show()

        firebaseHelper.trackParcelValidationFailed(
                requireActivity(),
                CryptoTool.Companion.encrypt(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                dataPaket.name,
                productId,
                if (dataPaket.price == dataPaket.price_disc) dataPaket.price else dataPaket.price_disc
        )
    }

    /**
     * The picker lists phone entries, so the returned URI points to a phone row read in
     * onActivityResult.
     */
    private fun openContact() {
        startActivityForResult(
                Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                ),
                98
        )
    }

    /**
     * An empty field gets an error text and an invalid-input event, yet the number checks below
     * still run.
     */
    private fun validateInputs(phone: String, parcel: String) {
        if (phone_input.text.isNullOrEmpty()) {
            phone_input.error = "Tidak Boleh Kosong"
            trackPurchaseEvent()
        }
        if (parcel_input.text.isNullOrEmpty()) {
            parcel_input.error = "Tidak Boleh Kosong"
            trackPurchaseEvent()
        }

        if (isAxisNumber(AppUtils.normalizePhoneNumber(phone_input.text.toString())!!)) {
            // The receiver is refused when, after normalizing both, it equals phoneNum from the
            // arguments.
            if (AppUtils.normalizePhoneNumber(phoneNum) == AppUtils.normalizePhoneNumber(phone_input.text.toString())) {
                tv_error_input.visibility = View.VISIBLE
                tv_error_input.text = getString(R.string.bonus_hanya_diperuntukkan_bagi_nomor_axis_lain)
                trackPurchaseEvent()
                Consta.Companion.setParcelNumberValid(false)
            } else {
                // The message is sent trimmed; the valid flag is set as soon as the request
                // starts, and onThrowable sets it back to false on failure.
                vm.getParcelValidation(
                        requireContext(),
                        AppUtils.normalizePhoneNumber(phone_input.text.toString())!!,
                        parcel.trim()
                )
                Consta.Companion.setParcelNumberValid(true)
            }
        } else {
            // A number rejected by isAxisNumber shows the not-axis text in tv_error_input rather
            // than as a toast.
            tv_error_input.visibility = View.VISIBLE
            tv_error_input.text = getString(R.string.not_axis_number)
            Consta.Companion.setParcelNumberValid(false)
            trackPurchaseEvent()
        }
    }

    /**
     * The !! throws if AppUtils.isAxisNumber returns null.
     */
    private fun isAxisNumber(inputPhone: String): Boolean {
        return AppUtils.isAxisNumber(inputPhone)!!
    }

    /**
     * Sends the invalid-input event; validateInputs can call it more than once per click, e.g.
     * empty phone and empty message give two events before the number checks.
     */
    private fun trackPurchaseEvent() {
        firebaseHelper.trackParcelInputInvalid(
                requireActivity(),
                CryptoTool.Companion.encrypt(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                dataPaket.name,
                productId,
                if (dataPaket.price == dataPaket.price_disc) dataPaket.price else dataPaket.price_disc
        )
    }

    /**
     * The dialog is not cancelable, so back and outside taps do not close it; only its two buttons
     * dismiss it.
     */
    private fun showParcelInfoDialog(context: Context, message: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_info_parcel_message)
        dialog.setCancelable(false)

        dialog.findViewById<AppCompatTextView>(com.dortedex.net.R.id.tvLoyaltyResponse).text = message

        dialog.findViewById<ConstraintLayout>(com.dortedex.net.R.id.btnContinueChooseCategory).setOnClickListener { v ->
            dismissDialogOnContinue(dialog, v)
        }

        dialog.findViewById<AppCompatImageView>(com.dortedex.net.R.id.btnCloseGenderDialog).setOnClickListener { v ->
            dismissDialogOnClose(dialog, v)
        }

        // Full-screen size with a transparent window background lets the layout draw its own frame
        // over the screen.
        dialog.window!!.setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setBackgroundDrawableResource(com.dortedex.net.R.color.zxing_transparent)
        dialog.show()
    }

    /**
     * The continue and close buttons both only dismiss the dialog.
     */
    private fun dismissDialogOnContinue(dialog: Dialog, v: View) {
        // Handle continue button click
        dialog.dismiss()
    }

    private fun dismissDialogOnClose(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    /**
     * The answer arrives in onRequestPermissionsResult under the same request code, which then
     * opens the picker.
     */
    private fun requestContactPermission() {
        requestPermissions(contactPermissions, Consta.Companion.getReadContactsRequestCode())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
