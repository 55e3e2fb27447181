/*
 * Runs a quota transfer screen: the user picks a source package from the list the view model
 * loads, picks a transfer amount, enters or picks a target number, and goes on to payment
 * confirmation. Six string fields hold the current selection; empty means nothing is chosen. The
 * selection callbacks fill these fields, mirror them into Consta, and clear them again. Two paths
 * reach confirmation: the continue button validates and opens it directly. The transfer button
 * first asks the view model for details, shows them in a dialog, and the dialog's confirm then
 * validates and opens the same confirmation.
 */
package com.dortedex.net.ui.ixlaTro

import app.ixlatro.SendQuotaAdapter
import app.ixlatro.TransferDataAdapter
import app.analytics3.IxlaTroTracker as IxlaTroAnalytics
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityIxlaTroBinding
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.extensions.dispatchBackPressed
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
import com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel
import app.payment.transfer.IxlaTroHelper
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionChecker
import decoration.WindowDecorationHelper
import retrofit2.HttpException
import tracking.MedalliaTracker

class IxlaTroActivity : CoreActivity() {

    /**
     * Filled by initInjection, then replaced in initHelpers with a new instance built from this
     * activity, so every later read sees that new instance.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var dataHelper: MoEngageHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by activityViewBinding(ActivityIxlaTroBinding::inflate)
    /**
     * Built lazily from viewModelFactory, which is only set by injection, so the first access must
     * come after initInjection; initObservable is the first access and render calls it after
     * injection.
     */
    val viewModel: IxlaTroViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Selection state shared by the package and amount callbacks and read when the transfer model
     * is built. The continue button is only enabled once transferValue and serviceId are
     * non-empty.
     */
    private var transferValue: String = ""
    private var fee: String = ""
    private var soccd: String = ""
    private var serviceId: String = ""
    private var packageName: String = ""
    private var quota: String = ""

    /**
     * Order matters: injection and helpers come first because later steps read prefs and the view
     * model, and observers are attached before initListeners; loading of the package list starts
     * inside initObservable.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInjection()
        initHelpers()
        permission()
        initButtonView()
        initObservable()
        initListeners()

        maskingPiiData()
    }

    /**
     * Only applies the window decoration to this activity; the contacts permission is checked
     * separately when the contact button is clicked.
     */
    private fun permission() {
        WindowDecorationHelper.applyDecoration(this)
    }

    /**
     * The helper turns the model into the description list shown by the confirmation screen, and
     * both travel under the keys "type" and "data". This activity stays open, so going back
     * returns here with the selection intact.
     */
    private fun openPaymentConfirmation(data: IxlaTroDataModel) {
        val paymentConfirmationList = IxlaTroHelper.generateIxlaTroConfirmation(data)
        val paymentConfirmationModel = PCDataModel(ixlaTro = data, description = paymentConfirmationList)

        val intent = Intent(this, PaymentConfirmationActivity::class.java).apply {
            putExtra("type", TransactionType.TRANSFER_QUOTA.type)
            putExtra("data", paymentConfirmationModel)
        }
        startActivity(intent)
    }

    /**
     * Each click goes through a trace method to an on-method; here that ends in the activity's
     * back dispatch.
     */
    private fun traceBackClick(activity: IxlaTroActivity, view: View) {
        onBackButtonClicked(activity, view)
    }

    private fun onBackButtonClicked(activity: IxlaTroActivity, view: View) {
        activity.dispatchBackPressed()
    }

    private fun initListeners() {
        binding.apply {
            binding.toolbar.btnBack.setOnClickListener { view -> traceBackClick(this@IxlaTroActivity, view) }
            binding.btnBuyPackage.setOnClickListener { view -> traceBuyClick(this@IxlaTroActivity, view) }

            binding.btnContact.setOnClickListener { view -> traceContactClick(this@IxlaTroActivity, view) }

            // Re-evaluates the continue button on every edit: enabled only if the text is
            // non-empty and both an amount and a package are chosen. For example, typing a number
            // before picking an amount leaves it disabled until onTransferSelected enables it.
            etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    binding.btnLanjut.setEnable(
                        s.toString().isNotEmpty() && transferValue
                            .isNotEmpty() && serviceId.isNotEmpty()
                    )
                }
            })
        }
    }

    private fun traceBuyClick(activity: IxlaTroActivity, view: View) {
        onBuyPackageClicked(activity, view)
    }

    /**
     * Opens the BUY_PACKAGE link with any app that handles ACTION_VIEW, then records the click
     * with the salted hash of the stored number in local form. A missing number is passed as
     * empty, and a null hash is sent as empty.
     */
    private fun onBuyPackageClicked(activity: IxlaTroActivity, view: View) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(SchemasEnum.BUY_PACKAGE.link)
        )
        activity.startActivity(intent)

        Utils.firebaseHelper.trackBuyPackage(
            activity,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(activity.prefs.getMsisdn() ?: ""))
                ?: ""
        )
    }

    private fun traceContactClick(activity: IxlaTroActivity, view: View) {
        onContactPickClicked(activity, view)
    }

    /**
     * A denied permission does nothing; the picker only opens when granted is true.
     */
    private fun onContactPickClicked(activity: IxlaTroActivity, view: View) {
        PermissionChecker.checkContactPermission(activity) { granted, _ ->
            if (granted) activity.openContactPicker()
        }
    }

    /**
     * Picking from the phone content URI makes the returned URI point at a phone row, which is
     * what handleContact reads the NUMBER column from.
     */
    private fun openContactPicker() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        contactLauncher.launch(intent)
    }

    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * is started. A cancelled pick is ignored, and any exception from handleContact is printed and
     * swallowed, so a failed pick leaves the number field unchanged.
     */
    private val contactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                try {
                    handleContact(result.data?.data)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * The count sent is the stored success count plus one, so a stored 2 is reported as 3. Errors
     * are swallowed so tracking can never stop the confirmation screen that the callers open next.
     */
    private fun trackNext(data: IxlaTroDataModel) {
        try {
            IxlaTroAnalytics.trackMoeIxlaTro(
                data.packageName,
                data.transferredSize,
                data.feeSize,
                prefs.getSuccessIxlaTroCount() + 1
            )
            IxlaTroAnalytics.trackFirebaseIxlaTroNext(
                CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                Utils.getDeviceId(this),
                data.packageName,
                data.serviceId,
                data.transferred,
                data.fee,
                data.formattedRemaining(),
                this::class.java.simpleName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    /**
     * Get-quota failures go to errorObserver and show the empty state, while detail failures go to
     * toastObserver and only show their message.
     */
    private fun initObservable() {
        viewModel.apply {
            responseGetQuota.observe(this@IxlaTroActivity, sendQuotaObserver)
            loadingGetQuota.observe(this@IxlaTroActivity, loadingObserver)
            throwableGetQuota.observe(this@IxlaTroActivity, errorObserver)
            responseDetailQuota.observe(this@IxlaTroActivity, responseDetailObserver)
            loadingDetailQuota.observe(this@IxlaTroActivity, submitLoadingObserver)
            throwableDetailQuota.observe(this@IxlaTroActivity, toastObserver)
            loadSendQuotas(this@IxlaTroActivity)
        }
    }

    /**
     * Utils.firebaseHelper is a shared property that onBuyPackageClicked reads, so it must be set
     * before any click reaches that method.
     */
    private fun initHelpers() {
        prefs = SharedPreferencesHelper(this)
        dataHelper = MoEngageHelper(application)
        Utils.firebaseHelper = FirebaseHelper(application)
    }

    /**
     * On a non-empty list, the first package's transfer options are shown with the flag false as a
     * preview before anything is checked. Checking a package swaps in a selectable adapter for
     * that package; unchecking clears all selection state.
     */
    private val sendQuotaObserver = object : Observer<List<ResponseGetSendQuota>> {
        override fun onChanged(data: List<ResponseGetSendQuota>) {
            showDialogLoading(false)
            if (data.isNotEmpty()) {
                binding.llSendQuota.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
                val adapter = SendQuotaAdapter(data)
                binding.rvSendQuota.adapter = adapter
                // Declared var because both branches below replace it, and the amount listener
                // reads whichever instance is current.
                var transferAdapter = TransferDataAdapter(data[0].dataTransfer, false)
                binding.rvTransferData.adapter = transferAdapter
                adapter.setOnItemCheckListener(object : SendQuotaAdapter.OnQuotaSelectedListener {
                    override fun onItemChecked(item: ResponseGetSendQuota, position: Int, isSelected: Boolean) {
                        if (isSelected) {
                            // Hides the old amount's labels and transfer button and disables
                            // continue, so nothing from the previous package can be submitted with
                            // the new one.
                            resetForm()
                            transferValue = ""
                            fee = ""
                            adapter.setSelectedPosition(position)
                            adapter.notifyItemChanged(position)

                            soccd = item.soccd
                            serviceId = item.serviceId
                            packageName = item.packageName
                            quota = item.quota
                            Consta.tfKuotaProductName = item.packageName
                            Consta.tfKuotaServiceId = item.serviceId

                            // A new adapter is created per checked package, with the flag true,
                            // and the listener is attached only to this instance.
                            transferAdapter = TransferDataAdapter(item.dataTransfer, true)
                            Consta.productNameIxlaTro = packageName
                            binding.rvTransferData.adapter = transferAdapter
                            transferAdapter.setListener(object : TransferDataAdapter.Listener {
                                override fun onTransferSelected(item: DataTransfer, position: Int) {
                                    // serviceId was set just above for the checked package, so
                                    // this guard only skips amount taps after the package was
                                    // unchecked.
                                    if (serviceId.isNotEmpty()) {
                                        transferAdapter.selectItem(position)
                                        transferAdapter.notifyItemChanged(position)
                                        binding.layoutSelected.visibility = View.VISIBLE
                                        binding.btnTransfer.visibility = View.VISIBLE

                                        binding.tvJmlTransfer.text = item.jmlTransfer
                                        binding.tvFee.text =
                                            getString(R.string.text_biaya_transfer, item.feeByte)

                                        Consta.transferFeeIxlaTro = Utils.convertToMb(item.feeByte)
                                        Consta.totalIxlaTro = item.jmlTransfer

                                        // The click listener is replaced on each amount tap, so
                                        // the transfer button always submits the most recently
                                        // picked item.
                                        binding.btnTransfer.setOnClickListener { view -> traceTransferClick(this@IxlaTroActivity, item, view) }
                                        transferValue = item.value
                                        fee = item.fee

                                        // The remaining quota is the package quota minus the
                                        // chosen amount, both converted to MB, and it is stored as
                                        // that number followed by "MB".
                                        val quotaSize = Utils.convertToMb(quota)
                                        val transferedValue = Utils.convertToMb(item.value)
                                        val remainingQuota = quotaSize - transferedValue
                                        Consta.tfKuotaJumlahTransfer = item.value
                                        Consta.tfKuotaBiayaTransfer = item.fee
                                        Consta.tfKuotaSisakuota = "${remainingQuota}MB"
                                    }
                                    // This only enables continue; it never disables it, since
                                    // resetForm already did that when the package changed.
                                    if (binding.etPhoneNumber.text.toString().isNotEmpty() && serviceId.isNotEmpty()) {
                                        binding.btnLanjut.setEnable(true)
                                    }
                                }

                                private fun traceTransferClick(activity: IxlaTroActivity, item: DataTransfer, view: View) {
                                    onTransferClicked(activity, item, view)
                                }

                                // Sends the current package ids with this item's value and fee;
                                // the answer comes back through responseDetailObserver,
                                // submitLoadingObserver or toastObserver.
                                private fun onTransferClicked(activity: IxlaTroActivity, item: DataTransfer, view: View) {
                                    activity.viewModel.submitIxlaTro(
                                        this@IxlaTroActivity,
                                        activity.serviceId,
                                        activity.soccd,
                                        item.value,
                                        item.fee
                                    )
                                }
                            })
                        } else {
                            // Unchecking swaps back to a preview adapter for this package, then
                            // empties every selection field and the matching Consta entries, so
                            // the text watcher cannot enable continue until a new package and
                            // amount are chosen.
                            transferAdapter = TransferDataAdapter(item.dataTransfer, false)
                            binding.rvTransferData.adapter = transferAdapter
                            transferAdapter.clearSelection()
                            transferAdapter.notifyItemChanged(position)
                            binding.rvTransferData.adapter?.notifyItemChanged(position)
                            transferValue = ""
                            fee = ""
                            soccd = ""
                            serviceId = ""
                            packageName = ""
                            quota = ""
                            Consta.tfKuotaProductName = ""
                            Consta.tfKuotaJumlahTransfer = ""
                            Consta.tfKuotaBiayaTransfer = ""
                            Consta.tfKuotaSisakuota = ""
                            Consta.tfKuotaServiceId = ""
                            resetForm()
                        }
                    }
                })
            }
            // An empty list hides the package section and shows the empty state instead.
            if (data.isEmpty()) {
                binding.llSendQuota.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only resets the visible amount summary and buttons; callers clear the selection fields and
     * the phone text is kept.
     */
    private fun resetForm() {
        binding.apply {
            layoutSelected.visibility = View.GONE
            tvJmlTransfer.text = ""
            tvFee.text = ""
            btnLanjut.setEnable(false)
            binding.btnTransfer.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the tracker is disabled; otherwise it masks the phone view, and any
     * failure is printed and ignored.
     */
    private fun maskingPiiData() {
        if (!MedalliaTracker.isEnabled()) {
            return
        }
        try {
            MedalliaTracker.maskPii(
                this,
                listOf(
                    binding.tvMaskedPhone
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows or hides the dialog as the value says. The response and error observers hide it too.
     */
    private val loadingObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(data: Boolean) {
            showDialogLoading(data)
        }
    }

    /**
     * Anything that is not an HttpException shows the empty state. A 401 shows the unauthorized
     * dialog, and any other status shows the empty state.
     */
    private val errorObserver: Observer<Throwable> = object : Observer<Throwable> {
        override fun onChanged(data: Throwable) {
            showDialogLoading(false)
            try {
                val error = data as? HttpException
                when (error?.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        Utils.moveToLogin(this@IxlaTroActivity)
                    }
                    else -> {
                        binding.llSendQuota.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts disabled; the text watcher and the amount callback enable it once a number, a package
     * and an amount are present.
     */
    private fun initButtonView() {
        binding.btnLanjut.configure(
            text = getString(R.string.lanjut),
            isEnable = false,
            onClick = {
                val phone = binding.etPhoneNumber.text.toString()

                if (phone.isNotEmpty()) {
                    // validateNumber shows its own message, so a rejected number just ends the
                    // click here.
                    if (validateNumber(phone)) {
                        // The target is the typed number in local form, and the other fields come
                        // from the current selection state.
                        val model = IxlaTroDataModel(
                            target = Utils.normalizeToLocal(binding.etPhoneNumber.text?.toString() ?: "") ?: "",
                            fee = fee,
                            soccd = soccd,
                            serviceId = serviceId,
                            packageName = packageName,
                            transferred = transferValue,
                            volume = quota
                        )

                        trackNext(model)
                        openPaymentConfirmation(model)
                    }
                } else {
                    binding.etPhoneNumber.error = getString(R.string.masukkan_nomor_hp)
                    Toast.makeText(
                        this@IxlaTroActivity,
                        getString(R.string.masukkan_nomor_hp),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * Format is checked first, so a malformed number gets the long invalid-number toast before any
     * comparison. A well-formed number is then compared with the user's own stored number, both in
     * local form, so the own number typed in another format is still rejected. Returns true only
     * for a valid number that differs from the user's own.
     */
    private fun validateNumber(number: String): Boolean {
        if (isPhoneFormat(Utils.normalizeToLocal(number)!!)) {
            return if (Utils.normalizeToLocal(number) == Utils.normalizeToLocal(prefs.getMsisdn()!!))
                run {
                    Toast.makeText(
                        this,
                        getString(R.string.text_nomer_sendiri),
                        Toast.LENGTH_SHORT
                    ).show()
                    false
                } else {
                true
            }
        } else {
            Toast.makeText(this, getString(R.string.nomor_tidak_valid), Toast.LENGTH_LONG).show()
            return false
        }
    }

    private fun isPhoneFormat(phone: String): Boolean {
        return Utils.isCarrierNumber(phone)!!
    }

    /**
     * Reads only the NUMBER column of the first row, although DISPLAY_NAME is also requested. A
     * valid number is written in local form, which fires the text watcher; an invalid one leaves
     * the field as it was. The cursor is closed in finally even when reading throws.
     */
    private fun handleContact(contactData: Uri?) {
        val projection = arrayOf( ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)
        val c =
            contentResolver.query(contactData!!, projection, null, null, null)
        try {
            if (c != null) {
                c.moveToFirst()
            }
            val number = c?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)!!
            val phoneNo = c.getString(number)!!

            if (validateNumber(phoneNo)) {
                binding.etPhoneNumber.setText(Utils.normalizeToLocal(phoneNo))
            }
        } finally {
            c?.close()
        }
    }

    /**
     * Builds the same model as the continue button and takes the same tracking and confirmation
     * steps; it is reached through the detail dialog's confirm.
     */
    private fun submitTransfer() {
        val model = IxlaTroDataModel(
            target = Utils.normalizeToLocal(binding.etPhoneNumber.text?.toString() ?: "") ?: "",
            fee = fee,
            soccd = soccd,
            serviceId = serviceId,
            packageName = packageName,
            transferred = transferValue,
            volume = quota
        )

        trackNext(model)
        openPaymentConfirmation(model)
    }

    /**
     * Builds the dialog's summary from the selection fields as they are when the response arrives,
     * together with the phone text and the server detail.
     */
    private val responseDetailObserver: Observer<ResponseDetailIxlaTro> =
        object : Observer<ResponseDetailIxlaTro> {
            override fun onChanged(data: ResponseDetailIxlaTro) {
                showDialogLoading(false)

                val selectedQuota = QuotaTransferedSelected(
                    soccd, serviceId, fee, transferValue, packageName
                )

                val dialog = DetailIxlaTroDialog.newInstance(
                    data,
                    binding.etPhoneNumber.text.toString(),
                    selectedQuota
                )
                // Confirming validates the typed number again, through onSubmitClicked, before the
                // confirmation screen opens.
                dialog.setOnConfirmListener { onSubmitClicked() }
                dialog.show(supportFragmentManager, Consta.BOTTOM_SHEET_INFO)
            }
        }

    /**
     * Repeats the continue button's checks because the phone field can be edited while the dialog
     * is shown.
     */
    private fun onSubmitClicked() {
        val phone = binding.etPhoneNumber.text.toString()

        if (phone.isNotEmpty()) {
            if (validateNumber(phone)) {
                submitTransfer()
            }
        } else {
            binding.etPhoneNumber.error = getString(R.string.masukkan_nomor_hp)
            Toast.makeText(
                this@IxlaTroActivity,
                getString(R.string.masukkan_nomor_hp),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same as loadingObserver: the value shows or hides the dialog, and responseDetailObserver or
     * toastObserver hides it too.
     */
    private val submitLoadingObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(data: Boolean) {
            showDialogLoading(data)
        }
    }

    /**
     * Shows the detail request's error text as a short toast after hiding the loading dialog, and
     * leaves the selection and form as they were.
     */
    private val toastObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(data: String) {
            showDialogLoading(false)
            Toast.makeText(this@IxlaTroActivity, data, Toast.LENGTH_SHORT).show()
        }
    }
}
