/*
 * Lets the user pick a package, pick a transfer amount within it, enter or pick a recipient
 * number, and go on to a confirmation screen. The view model's quota list feeds
 * handleSendQuotaList, which sets up two lists: a package list and a detail list of amounts for
 * the chosen package. Choosing a package and then an amount fills the shared selection fields and
 * mirrors them into Consta. The Next button, or the detail dialog's confirm, runs
 * validateAndSubmit, which checks the number, builds an IxlaTroDataModel, tracks it and opens
 * PaymentConfirmationActivity.
 */
package com.dortedex.net.ui.ixlaTro

import app.ixlatro.IxlaTroAdapter as DataTransferQuotaAdapter
import app.ixlatro.SendQuotaAdapter as TransferQuotaAdapter
import app.payment.transfer.IxlaTroHelper
import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentTransferKuotaBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.ixlaTro.models.IxlaTroDataModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.ixlaTro.models.DataTransfer
import com.dortedex.net.ui.ixlaTro.models.QuotaTransferedSelected
import com.dortedex.net.ui.ixlaTro.models.ResponseDetailIxlaTro
import com.dortedex.net.ui.ixlaTro.models.ResponseGetSendQuota
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService
import com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import utils.AppUtils

/**
 * The fragment is its own click listener, and onClick sends each registered view to its action.
 */
class IxlaTroFragment :
    BaseBindingFragment<FragmentTransferKuotaBinding>(FragmentTransferKuotaBinding::inflate) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var dataSource: MoEngageHelper

    @Inject
    lateinit var viewModel: IxlaTroViewModel

    // State
    private var transferValue: String = ""
    /**
     * These fields hold the current selection. The package click sets serviceId, socCode,
     * packageName and quota, the amount click sets transferValue and fee, and unchecking a package
     * sets all of them back to empty strings. submitTransfer and showDetailDialog read them, and
     * the Next button stays off while transferValue or serviceId is empty.
     */
    private var fee: String = ""
    private var quota: String = ""
    private var packageName: String = ""
    private var serviceId: String = ""
    private var socCode: String = ""
    /**
     * Used by requestContactPermission; onRequestPermissionsResult looks only at the first entry's
     * result.
     */
    private val contactPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

    // Observers
    private val sendQuotaObserver = androidx.lifecycle.Observer<List<ResponseGetSendQuota>> { data -> handleSendQuotaList(data) }
    /**
     * Each observer only forwards a LiveData value to its handler. The quota-list error goes to
     * handleError, but the detail error is a String and is shown as a toast.
     */
    private val detailObserver = androidx.lifecycle.Observer<ResponseDetailIxlaTro> { data -> showDetailDialog(data) }
    private val loadingObserver = androidx.lifecycle.Observer<Boolean> { loading -> onLoadingStarted(loading) }
    private val errorObserver = androidx.lifecycle.Observer<Throwable> { error -> handleError(error) }
    private val messageObserver = androidx.lifecycle.Observer<String> { message -> showErrorMessage(message) }
    private val showLoadingObserver = androidx.lifecycle.Observer<Boolean> { loading -> onLoadingRequested(loading) }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop getting values while the view is
     * destroyed.
     */
    private fun initViewModel() {
        val owner = viewLifecycleOwner

        viewModel.responseGetQuota.observe(owner, sendQuotaObserver)
        viewModel.loadingGetQuota.observe(owner, showLoadingObserver)
        viewModel.throwableGetQuota.observe(owner, errorObserver)
        viewModel.responseDetailQuota.observe(owner, detailObserver)
        viewModel.loadingDetailQuota.observe(owner, loadingObserver)
        viewModel.throwableDetailQuota.observe(owner, messageObserver)

        // Starts the quota list request; the result comes back through responseGetQuota to
        // handleSendQuotaList.
        viewModel.loadSendQuotas(requireContext())
    }

    override fun initUI() {
    }

    /**
     * All four views share onClick, which tells them apart by identity.
     */
    override fun initListener() {
        binding?.apply {
            bannerSkeleton.btnEmpty.setOnClickListener(this@IxlaTroFragment)
            buttonBuyPackage.setOnClickListener(this@IxlaTroFragment)
            btnNext1.setOnClickListener(this@IxlaTroFragment)
            imgCallTransfer1.setOnClickListener(this@IxlaTroFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs only when hasInitializedRootView is still false. The flag is set at once,
        // so the observers and the text watcher are registered a single time.
        if (hasInitializedRootView.not()) {
            hasInitializedRootView = true

            // The injected fields are replaced here with instances built directly, and
            // initViewModel must run after this so it observes the new view model.
            prefs = SharedPreferencesHelper(requireContext())
            dataSource = MoEngageHelper(requireActivity().application)
            viewModel = IxlaTroViewModel(prefs, IxlaTroApiService())
            firebaseHelper = FirebaseHelper(requireActivity().application)

            initViewModel()

            binding?.apply {
                tilNumber.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                        }

                        // Next is enabled only when the number field, transferValue and serviceId
                        // are all non-empty. For example, typing a number before picking an amount
                        // leaves it disabled until the amount click enables it.
                        override fun afterTextChanged(text: Editable) {
                            binding?.btnNext1?.isEnabled =
                                    text.toString().isNotEmpty() && transferValue.isNotEmpty() && serviceId.isNotEmpty()
                        }
                    }
                )
            }
        }
    }

    // Contact Permission
    private fun requestContactPermission() {
        requestPermissions(contactPermissions, Consta.contactPermissionRequestCode())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When permission is denied or the result is for another request code, nothing happens and
        // no picker is opened.
        if (requestCode == Consta.contactPermissionRequestCode() && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openContact()
        }
    }

    override fun onClick(v: View?) {
        binding?.apply {
            when {
                v == bannerSkeleton.btnEmpty -> findNavController().navigateUp()
                v == buttonBuyPackage -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link)))
                    // The tracked user value is the encrypted, normalized own MSISDN, with an
                    // empty string when either the MSISDN or the encryption result is null.
                    firebaseHelper.trackBuyPackage(requireActivity(), CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "")
                }
                v == btnNext1 -> validateAndSubmit()
                v == imgCallTransfer1 -> {
                    // The runtime check applies only from API 23. On older devices the permission
                    // is granted at install, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestContactPermission()
                    } else {
                        openContact()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code 98 must match the one openContact passes to startActivityForResult. Any
        // exception, such as null result data or a missing column, is caught, so a bad pick leaves
        // the field unchanged.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            try {
                val contactData: Uri = data?.data!!
                val phoneCursor = requireContext().contentResolver.query(
                    contactData,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                // use closes the cursor when the block ends. Only the first row's NUMBER value is
                // read.
                phoneCursor.use {
                    phoneCursor?.moveToFirst()
                    val number = phoneCursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)?.let {
                        phoneCursor.getString(it)
                    }

                    // The number is written into the field, normalized, only if it passes
                    // isAxisNumberValid, which shows its own toast otherwise.
                    if (isAxisNumberValid(number!!)) {
                        binding?.tilNumber?.setText(Utils.normalizePhoneNumber(number))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // Number Validation
    private fun isAxisNumberValid(phoneNumber: String): Boolean {
        // Returns true only when the normalized number passes AppUtils.isAxisNumber and differs
        // from the user's own normalized MSISDN. A same-number pick shows a short toast and a
        // number that fails the check shows a long toast, and both return false.
        return if (AppUtils.isAxisNumber(Utils.normalizePhoneNumber(phoneNumber)!!)!!) {
            if (Utils.normalizePhoneNumber(phoneNumber) == Utils.normalizePhoneNumber(prefs.getMsisdn()!!)) {
                Toast.makeText(requireActivity(), getString(R.string.transfer_quota_nomor_axis_lain), Toast.LENGTH_SHORT).show()
                false
            } else {
                true
            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.not_axis_number), Toast.LENGTH_LONG).show()
            false
        }
    }

    // Submit Transfer
    private fun submitTransfer() {
        // The number is normalized again here, so what the model gets does not depend on how it
        // was typed.
        val phone = Utils.normalizePhoneNumber(binding?.tilNumber?.text?.toString() ?: "") ?: ""
        // The arguments are positional, so this order has to match the IxlaTroDataModel
        // constructor.
        val model = IxlaTroDataModel(
            phone,
            fee,
            socCode,
            serviceId,
            packageName,
            transferValue,
            quota
        )
        // Tracking runs first, but its exceptions are caught inside trackTransfer, so the
        // confirmation screen still opens if tracking fails.
        trackTransfer(model)
        openConfirmation(model)
    }

    /**
     * An empty field gets both an inline error and a toast. A non-empty field that fails
     * validation gets only the toast from isAxisNumberValid, and submission stops there.
     */
    private fun validateAndSubmit() {
        binding?.apply {
            if (tilNumber.text.toString().isNotEmpty()) {
                if (isAxisNumberValid(tilNumber.text.toString())) {
                    submitTransfer()
                }
            } else {
                tilNumber.error = getString(R.string.isi_nomor)
                Toast.makeText(requireContext(), getString(R.string.isi_nomor), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Analytics
    private fun trackTransfer(model: IxlaTroDataModel) {
        try {
            // The count sent is the stored success count plus one, so it counts this transfer as
            // if it will succeed. A stored count of 2 sends 3.
            AnalyticsTracker.trackMoeIxlaTro(
                model.packageName,
                model.transferredSize,
                model.feeSize,
                prefs.getSuccessIxlaTroCount() + 1
            )
            AnalyticsTracker.trackFirebaseIxlaTroNext(
                CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                AppUtils.getTrackingInfo(requireActivity()),
                model.packageName,
                model.serviceId,
                model.transferred,
                model.fee,
                model.formattedRemaining(),
                IxlaTroFragment::class.java.simpleName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Navigation
    private fun openConfirmation(model: IxlaTroDataModel) {
        // The confirmation text comes from IxlaTroHelper, and the model is sent as well. The
        // activity reads the "type" extra to know this is a quota transfer and the "data" extra
        // for the content.
        val pcDataModel = PCDataModel(
            description = IxlaTroHelper.generateIxlaTroConfirmation(model),
            ixlaTro = model
        )
        val intent = Intent(requireContext(), PaymentConfirmationActivity::class.java).apply {
            putExtra("type", TransactionType.TRANSFER_QUOTA.type)
            putExtra("data", pcDataModel)
        }
        startActivity(intent)
    }

    private fun openContact() {
        // Picking from Phone.CONTENT_URI returns a phone-data row URI, which is why
        // onActivityResult can query the NUMBER column on it directly.
        startActivityForResult(
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
            98
        )
    }

    // Helpers
    private fun clearForm() {
        // Resets only the views. The selection fields are left as they are, so callers that need
        // them cleared must reset them themselves.
        binding?.apply {
            layoutDetailTransfer1.visibility = View.GONE
            tvValueTransfer1.setText("")
            tvValueFee1.setText("")
            btnNext1.isEnabled = false
            layoutButtonTransfer1.visibility = View.GONE
        }
    }

    // Event Handlers
    private fun handleSendQuotaList(data: List<ResponseGetSendQuota>) {
        // An empty list shows the empty layout and sets no adapters. Otherwise the package list
        // and the detail list are filled.
        binding?.apply {
            showDialogLoading(false)
            if (data.isNotEmpty()) {
                layoutEmpty1.visibility = View.GONE
                layoutContent1.visibility = View.VISIBLE

                val ixlaTroAdapter = TransferQuotaAdapter(data)
                rcyListKuotaTransfer1.adapter = ixlaTroAdapter

                // This is a var because the package click listener replaces it, and the amount
                // listener then uses whichever adapter was assigned last.
                var dataIxlaTroAdapter: DataTransferQuotaAdapter
                // Until a package is clicked, the detail list is built from data.first() with
                // the false flag; a click swaps in the item's own list with true.
                dataIxlaTroAdapter = DataTransferQuotaAdapter(data.first().dataTransfer, false)
                rcyDetailTransfer1.adapter = dataIxlaTroAdapter

                ixlaTroAdapter.setOnItemCheckListener(object : TransferQuotaAdapter.OnQuotaSelectedListener {
                    override fun onItemChecked(item: ResponseGetSendQuota, pos: Int, clicked: Boolean) {
                        // clicked is true when a package is selected and false when it is
                        // deselected.
                        if (clicked) {
                            // The old amount is cleared first, so an amount from the previous
                            // package can't stay on screen with the new one.
                            clearForm()
                            ixlaTroAdapter.setSelectedPosition(pos)
                            ixlaTroAdapter.notifyItemChanged(pos)

                            socCode = item.soccd
                            serviceId = item.serviceId
                            packageName = item.packageName
                            quota = item.quota

                            Consta.setTransferPackageName(item.packageName)
                            Consta.setTransferServiceId(item.serviceId)

                            dataIxlaTroAdapter = DataTransferQuotaAdapter(item.dataTransfer, true)

                            Consta.setSelectedPackageName(packageName)
                            rcyDetailTransfer1.adapter = dataIxlaTroAdapter

                            // The amount listener is attached only to adapters made on selection.
                            // The first-item adapter made with false, and the one made on
                            // deselect, get no listener.
                            dataIxlaTroAdapter.setOnItemClickListener(object : DataTransferQuotaAdapter.OnTransferSelectedListener {
                                override fun onTransferSelected(item2: DataTransfer, pos2: Int) {
                                    // Amount state is only updated once a package has set
                                    // serviceId. With no package, a tap changes nothing and Next
                                    // stays as it was.
                                    if (serviceId.isNotEmpty()) {
                                        dataIxlaTroAdapter.setSelectedPosition(pos2)
                                        dataIxlaTroAdapter.notifyItemChanged(pos2)

                                        layoutDetailTransfer1.visibility = View.VISIBLE
                                        layoutButtonTransfer1.visibility = View.VISIBLE
                                        tvValueTransfer1.text = item2.jmlTransfer
                                        tvValueFee1.text =
                                                getString(R.string.biaya_transfer_format, item2.feeByte)

                                        Consta.setTransferFeeSize(Utils.convertToMb(item2.feeByte).toString())
                                        Consta.setTransferAmount(item2.jmlTransfer)

                                        // Each amount click replaces this listener, so it always
                                        // submits the latest amount. The response arrives through
                                        // responseDetailQuota and opens showDetailDialog.
                                        layoutButtonTransfer1.setOnClickListener {
                                            viewModel.submitIxlaTro(requireContext(), serviceId, socCode, item2.value, item2.fee)
                                        }

                                        transferValue = item2.value
                                        fee = item2.fee

                                        // Say quota parses to 1024 and the value to 256: the
                                        // remaining 768.0 is stored as "768.0MB".
                                        val remaining = Utils.convertToMb(quota) - Utils.convertToMb(item2.value)
                                        Consta.setTransferValue(item2.value)
                                        Consta.setTransferFee(item2.fee)
                                        Consta.setTransferRemaining("${remaining}MB")
                                    }

                                    // This only needs the number and serviceId, because an amount
                                    // tap with a non-empty serviceId has already set transferValue
                                    // above.
                                    if (tilNumber.text.toString().isNotEmpty() && serviceId.isNotEmpty()) {
                                        btnNext1.isEnabled = true
                                    }
                                }
                            })
                        } else {
                            // On deselect a fresh adapter with the false flag replaces the detail
                            // list, and every selection field and Consta value is reset to an
                            // empty string.
                            dataIxlaTroAdapter = DataTransferQuotaAdapter(item.dataTransfer, false)
                            rcyDetailTransfer1.adapter = dataIxlaTroAdapter

                            dataIxlaTroAdapter.clearSelection()
                            dataIxlaTroAdapter.notifyItemChanged(pos)
                            rcyDetailTransfer1.adapter?.notifyItemChanged(pos)

                            transferValue = ""
                            fee = ""
                            socCode = ""
                            serviceId = ""
                            packageName = ""
                            quota = ""

                            Consta.setTransferPackageName("")
                            Consta.setTransferValue("")
                            Consta.setTransferFee("")
                            Consta.setTransferRemaining("")
                            Consta.setTransferServiceId("")

                            clearForm()
                        }
                    }
                })
            } else {
                layoutEmpty1.visibility = View.VISIBLE
                layoutContent1.visibility = View.GONE
            }
        }
    }

    /**
     * A 403 HttpException shows the empty layout instead of a dialog. Any other HttpException
     * shows its HTTP message, and other errors show their own message or an empty string. Any
     * exception while showing the dialog is caught and printed.
     */
    private fun handleError(error: Throwable) {
        binding?.apply {
            showDialogLoading(false)
            try {
                // Non-HTTP errors show the error dialog with the error's own message.
                val httpException = error as? HttpException
                if (httpException != null && httpException.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    layoutContent1.visibility = View.GONE
                    layoutEmpty1.visibility = View.VISIBLE
                } else {
                    Utils.showErrorDialog(
                        requireContext(),
                        getString(R.string.oops),
                        httpException?.message() ?: (error.message ?: ""),
                        resources.getResourceEntryName(R.drawable.emoji_sad)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The selection is copied into QuotaTransferedSelected when the dialog opens, so the dialog
     * shows the values current at that moment. Confirming runs validateAndSubmit, which checks the
     * number again before opening the confirmation screen.
     */
    private fun showDetailDialog(data: ResponseDetailIxlaTro) {
        showDialogLoading(false)
        val quotaTransferedSelected =
            QuotaTransferedSelected(socCode, serviceId, fee, transferValue, packageName)
        val ixlaTroDialog =
            DetailIxlaTroDialog.newInstance(data, binding?.tilNumber?.text.toString(), quotaTransferedSelected)
        ixlaTroDialog.setOnConfirmListener {
            validateAndSubmit()
        }
        ixlaTroDialog.show(childFragmentManager, Consta.detailIxlaTroTag())
    }

    /**
     * Shows or hides loading as the flag says; the result, error and message handlers hide it too.
     */
    private fun onLoadingRequested(loading: Boolean) = showDialogLoading(loading)

    /**
     * This also follows the flag.
     */
    private fun onLoadingStarted(loading: Boolean) = showDialogLoading(loading)

    /**
     * Used for detail request failures: it hides loading and shows the message as a short toast.
     */
    private fun showErrorMessage(message: String) {
        showDialogLoading(false)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object
}
