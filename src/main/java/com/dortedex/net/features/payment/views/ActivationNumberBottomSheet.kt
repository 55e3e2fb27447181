/*
 * Bottom sheet that asks which phone number to activate for: the user's own number, passed in as
 * an argument and shown read-only, or another number typed in or picked from the contacts app.
 * newInstance stores the flag and number in the fragment arguments, and onViewCreated reads them
 * back before wiring the toggle, the button, the text watcher and the contact icon. The toggle
 * state lives in isForMe, which loadForMeView and loadForOthersView set and the click handlers
 * read. Picking a contact runs through the permission launcher, then the pick launcher, which
 * writes the normalized number into the field. Pressing the button passes the field text and
 * isForMe to the listener from setOnBtnSaveClickListener, then dismisses the sheet.
 */
package com.dortedex.net.features.payment.views

import tracking.MedalliaTracker
import validation.LoginValidator
import permission.ContactPermissionChecker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.AlertCV
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.helper.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActivationNumberBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private const val EXTRAS_IS_MCCM = "extras_is_mccm"
        private const val EXTRAS_USER_MSISDN = "extras_user_msisdn"
        const val TAG = "activation_number_bottom_sheet"

        /**
         * Values go into the arguments bundle rather than fields, so they are restored when the
         * system recreates the fragment.
         */
        fun newInstance(
            isMccm: Boolean = false,
            userMsisdn: String,
        ): ActivationNumberBottomSheet {
            val bundle = Bundle().apply {
                putBoolean(EXTRAS_IS_MCCM, isMccm)
                putString(EXTRAS_USER_MSISDN, userMsisdn)
            }

            val fragment = ActivationNumberBottomSheet().apply {
                arguments = bundle
            }

            return fragment
        }
    }

    private var isMccm: Boolean = false

    private var onActivateClickListener: ((msisdn: String, isForMe: Boolean) -> Unit)? = null

    private var userMsisdn: String? = null

    /**
     * Starts true to match the for-me state that onViewCreated sets up.
     */
    private var isForMe: Boolean = true

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; a denied permission simply leaves the sheet unchanged.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openContact()
            }
        }

    // Fills the phone number field with the number of the picked contact
    private val pickContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any failure while querying or reading the cursor is printed and the field keeps
                // its previous text.
                try {
                    val contactData = result.data?.data
                    val columns = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    )
                    // A missing result Uri gives a null cursor and a null number, so setText
                    // receives null and the field is emptied.
                    val cursor = contactData?.let {
                        requireContext().contentResolver
                            .query(it, columns, null, null, null)
                    }
                    // The return value is ignored; the read below relies on the picked Uri
                    // pointing at a single phone row.
                    cursor?.moveToFirst()
                    val number = cursor
                        ?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        ?.let {
                            cursor.getString(it)
                        }
                    // setText fires PhoneTextWatcher, which sets the button from the validator;
                    // the next line then forces it enabled.
                    view?.findViewById<EditText>(R.id.phoneNumberEt)
                        ?.setText(number?.let { Utils.normalizePhoneNumber(it) })
                    view?.findViewById<ButtonCV>(R.id.buyNowBtnCv)?.setEnable(true)
                    cursor?.close()
                } catch (error: java.lang.Exception) {
                    error.printStackTrace()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the rounded theme to apply.
        setStyle(STYLE_NORMAL, R.style.RoundedCornerBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.new_bottom_sheet_add_activation_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadExtras runs first because loadForMeView reads userMsisdn; loadForMeView also runs
        // before the text watcher is added, so its initial setText does not trigger validation.
        loadExtras()
        loadSliderView()
        loadButtonView()
        loadForMeView()
        loadInputPhoneView()
        loadOpenContactView()
        maskingPiiData()
    }

    fun setOnBtnSaveClickListener(action: (msisdn: String, isForMe: Boolean) -> Unit) {
        onActivateClickListener = action
    }

    /**
     * Adds the sheet only when it is not already added, so repeated calls do not add it twice; a
     * commit after the host saved its state throws IllegalStateException, which is printed and the
     * sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded) {
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this, tag)
                ft.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Locks the field to the user's own number, hides the info alert and enables the button
     * without running the validator. When called from a tap, setText fires the watcher first and
     * the later setEnable(true) overrides its result.
     */
    private fun loadForMeView() {
        view?.apply {
            isForMe = true
            findViewById<AppCompatTextView>(R.id.forOthersTv)?.apply {
                TextViewCompat.setTextAppearance(this, R.style.AsphaltBold_14Sp)
                setBackgroundResource(R.drawable.bg_toggle_for_other_active)
            }

            findViewById<AppCompatTextView>(R.id.forMeTv)?.apply {
                TextViewCompat.setTextAppearance(this, R.style.AthensGreyRegular_14Sp)
                setBackgroundResource(R.drawable.bg_toggle_for_me_non_active)
            }

            findViewById<EditText>(R.id.phoneNumberEt)?.apply {
                isEnabled = false
                setText(userMsisdn)
            }

            findViewById<ButtonCV>(R.id.buyNowBtnCv)?.setEnable(true)

            findViewById<AlertCV>(R.id.informationAlertCv)?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Clearing the field fires the watcher with empty text; the button stays disabled until typed
     * or picked text passes the validator.
     */
    private fun loadForOthersView() {
        view?.apply {
            isForMe = false
            findViewById<AppCompatTextView>(R.id.forOthersTv)?.apply {
                TextViewCompat.setTextAppearance(this, R.style.AthensGreyRegular_14Sp)
                setBackgroundResource(R.drawable.bg_toggle_for_other_non_active)
            }

            findViewById<AppCompatTextView>(R.id.forMeTv)?.apply {
                TextViewCompat.setTextAppearance(this, R.style.AsphaltBold_14Sp)
                setBackgroundResource(R.drawable.bg_toggle_for_me_active)
            }

            findViewById<EditText>(R.id.phoneNumberEt)?.apply {
                isEnabled = true
                setText("")
            }

            findViewById<ButtonCV>(R.id.buyNowBtnCv)?.setEnable(false)

            loadAdditionalInformationView()
        }
    }

    /**
     * The alert is shown only in the isMccm case; otherwise it stays as loadForMeView left it,
     * hidden.
     */
    private fun loadAdditionalInformationView() {
        view?.apply {
            if (isMccm) {
                findViewById<AlertCV>(R.id.informationAlertCv)?.apply {
                    visibility = View.VISIBLE
                    val message = getString(R.string.lbl_info_mccm_payment2)
                    showIconAlert(R.drawable.ic_transparent_blue_info, message)
                }
            }
        }
    }

    private fun loadInputPhoneView() {
        view?.apply {
            findViewById<EditText>(R.id.phoneNumberEt)?.addTextChangedListener(
                PhoneTextWatcher(this)
            )
        }
    }

    /**
     * Performs no check itself: the raw field text is passed on, and the button is only enabled
     * when the watcher or a mode change allowed it.
     */
    private fun validatePhoneNumber() {
        val phoneNumber =
            view?.findViewById<EditText>(R.id.phoneNumberEt)?.text.toString()
        onActivateClickListener?.invoke(phoneNumber, isForMe)
        dismiss()
    }

    private fun loadButtonView() {
        view?.apply {
            findViewById<ButtonCV>(R.id.buyNowBtnCv)?.run {
                setupButton(
                    ButtonType.PRIMARY_ROUNDED,
                    getString(R.string.lbl_next)
                ) {
                    validatePhoneNumber()
                }
            }
        }
    }

    /**
     * Taps on the already-selected option are ignored, so tapping it again does not clear a number
     * the user has already typed.
     */
    private fun loadSliderView() {
        view?.apply {
            findViewById<AppCompatTextView>(R.id.forOthersTv)?.setOnClickListener {
                if (!isForMe) {
                    return@setOnClickListener
                }
                loadForOthersView()
            }

            findViewById<AppCompatTextView>(R.id.forMeTv)?.setOnClickListener {
                if (isForMe) {
                    return@setOnClickListener
                }
                loadForMeView()
            }
        }
    }

    /**
     * The permission is checked on every tap, so a permission revoked later goes back through the
     * request flow.
     */
    private fun loadOpenContactView() {
        view?.apply {
            findViewById<AppCompatImageView>(R.id.iv_phone_book)?.setOnClickListener {
                // The contact book is only used when buying for another number
                if (isForMe) {
                    return@setOnClickListener
                }

                val isPermissionContactAllowed =
                    ContactPermissionChecker.getInstance().checkIsAllowedContactPermission(
                        requireActivity()
                    )

                if (isPermissionContactAllowed) {
                    openContact()
                } else {
                    requestContactPermission()
                }
            }
        }
    }

    private fun loadExtras() {
        // getBoolean with a default is run through PriceFormatter.orFalse because the arguments
        // bundle itself may be null.
        isMccm = PriceFormatter.orFalse(arguments?.getBoolean(EXTRAS_IS_MCCM, false))
        userMsisdn = arguments?.getString(EXTRAS_USER_MSISDN)
    }

    /**
     * Masking is skipped when the tracker is disabled; any exception while masking is printed
     * rather than crashing the sheet.
     */
    private fun maskingPiiData() {
        if (!MedalliaTracker.isEnabled()) {
            return
        }

        view?.run {
            val etInputPhoneNumber = findViewById<EditText?>(R.id.phoneNumberEt)
            try {
                MedalliaTracker.maskViews(
                    requireActivity(),
                    listOf(etInputPhoneNumber)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun requestContactPermission() =
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)

    /**
     * Picking from Phone.CONTENT_URI returns a phone-number row, which is why the result handler
     * can read the Phone.NUMBER column directly.
     */
    private fun openContact() {
        val pickContact = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )

        pickContactLauncher.launch(pickContact)
    }

    /**
     * Keeps the root view and looks up the button on every change, enabling it by LoginValidator
     * for each edit, including programmatic setText calls.
     */
    private class PhoneTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            view.findViewById<ButtonCV>(R.id.buyNowBtnCv)
                ?.setEnable(LoginValidator.isLoginButtonEnable(s.toString()))
        }
    }
}
