/*
 * The activity lets the user type or pick a phone number, choose a balance top-up package from a
 * grid and continue to a payment confirmation screen. render() inflates the layout, injects
 * dependencies, wires the views and LiveData observers, then asks the view model for the balance,
 * the number and the package list. The observers drive the UI: the package state toggles the
 * loading dialog, builds the grid adapter or sends the user to login. Picking a package updates
 * the view model and re-renders the alert and the Next button. The contact picker uses one shared
 * launcher whose callback is set in onResult just before each launch.
 */
package com.dortedex.net.features.topUpBalance.ui

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.core.enums.AlertType
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import utils.AppUtils
import com.dortedex.net.features.payment.helpers.PaymentConfirmationHelper
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.topUpBalance.adapters.TopUpBalanceAdapter
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import com.dortedex.net.features.topUpBalance.viewModels.TopUpBalanceViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.CoreUtils
import app.mapping.ContactPhoneReader as ContactHelper
import com.dortedex.net.databinding.TopUpBalanceBinding
import permission.PermissionChecker
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import tracking.MedalliaTracker
import javax.inject.Inject

class TopUpBalanceActivity: CoreActivity() {
    private val binding by lazy { TopUpBalanceBinding.inflate(layoutInflater) }

    // Handler for the result of the activity currently launched through the launcher
    private var onResult: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. While onResult is null, a returned result is dropped.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    /**
     * Filled by viewComponent.inject in render(); the viewModels factory lambda reads it on first
     * access to viewModel, so viewModel must not be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TopUpBalanceViewModel> {
        viewModelFactory
    }

    /**
     * If permission is denied, the callback does nothing and no picker opens.
     */
    private fun chooseContact() {
        PermissionChecker.checkContactPermission(
            context = this
        ) { granted, _ ->
            if (granted) {
                openContactPage()
            }
        }
    }

    private fun fetchPackagesAPI() {
        viewModel.fetchBalanceListAPI()
    }

    private fun handleContactResult(result: ActivityResult?) {
        // A cancelled pick is ignored and the current number is kept.
        if (result?.resultCode == Activity.RESULT_OK) {
            val pick = result.data

            val phoneNumber = ContactHelper.getPhoneNumberFromContact(
                contactUri = pick?.data,
                contentResolver = contentResolver
            )

            // This feeds the msisdn LiveData, and its observer writes the localized number back
            // into the input field.
            viewModel.updateMsisdn(
                msisdn = phoneNumber
            )
        }
    }

    private fun initView() {
        renderView()
        registerObserver()
        maskingPiiData()
    }

    private fun maskingPiiData() {
        // Masking is skipped when the tracker is disabled, and a masking failure is only printed,
        // so view setup carries on.
        if (!MedalliaTracker.isEnabled()) {
            return
        }
        try {
            val textView = listOf<TextView?>(binding.msisdnEt)
            MedalliaTracker.maskViews(
                activity = this,
                views = textView
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToBuyConfirm() {
        PaymentConfirmationHelper.navigateToConfirmation(
            context = this,
            transactionType = TransactionType.RELOAD_BALANCE.type,
            dataModel = viewModel.generateBcDataModel(
                msisdn = binding.msisdnEt.text.toString()
            )
        )
    }

    private fun onNext() {
        val msisdn = binding.msisdnEt.text.toString()
        // The `== true` comparison treats any result other than true as not allowed.
        val allowedPrefix = AppUtils.isAxisNumber(
            AppUtils.normalizeMsisdn(msisdn)
        ) == true

        if (!allowedPrefix) {
            val message = getString(R.string.not_axis_number)
            // showErrorMessage returns Unit, so this shows the error and stops before navigation.
            return showErrorMessage(message = message)
        }

        navigateToBuyConfirm()
    }

    private fun openContactPage() {
        try {
            // The handler is set before launching so the shared launcher sends the picked contact
            // to handleContactResult.
            onResult = {
                handleContactResult(result = it)
            }
            launcher.launch(
                Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                )
            )
        } catch (_: IllegalStateException) {
        }
    }

    private fun registerObserver() {
        viewModel.run {
            balance.observe(this@TopUpBalanceActivity) {
                val value = it.orEmpty()
                val text = binding.balanceTv
                // An empty or null balance is shown as "0"; for example "" becomes "0", while
                // "25000" stays as it is.
                val parse = "0".takeIf { value.isEmpty() } ?: value

                text.text = getString(R.string.message_axis_pulsa, parse)
            }

            msisdn.observe(this@TopUpBalanceActivity) {
                binding.msisdnEt.setText(Utils.normalizeToLocal(it.orEmpty()))
            }

            packageState.observe(this@TopUpBalanceActivity) {
                // Any state other than Loading, Success or Error hides the loading dialog and
                // sends the user to the login page.
                when(it) {
                    is Resource.Loading -> showLoadingView()
                    is Resource.Success -> showSuccessView(model = it.data)
                    is Resource.Error -> showErrorView(message = it.message)
                    else -> showLoginPage()
                }
            }
        }
    }

    private fun renderView() {
        setUpToolbar()
        setButtonView()
        setWindowDecorationView()

        binding.contactBtn.setOnClickListener {
            chooseContact()
        }
        setUpAlertView()
    }

    private fun setButtonView() {
        // The button is enabled only while a package is selected. It is rebuilt after each
        // selection, so its state follows the view model.
        binding.nextBtn.setupButton(
            type = ButtonType.PRIMARY_ROUNDED,
            text = getString(R.string.lanjut),
            isEnabled = viewModel.selectedPackage != null,
            onClick = this@TopUpBalanceActivity::onNext
        )
    }

    private fun setUpAlertView() {
        binding.alertCv.showIconAlert(
            R.drawable.ic_verifying,
            viewModel.selectedDescription,
            AlertType.SUCCESS,
            R.style.TextStyle_SemiBold_12
        )

        // The alert is hidden while the selected description is blank.
        binding.alertCv.isVisible =
            viewModel.selectedDescription.isNotBlank()
    }

    private fun setUpToolbar() {
        with(binding.toolbarCv) {
            setToolbarTitle(getString(R.string.isi_pulsa))
            setOnBackClickListener {
                finish()
            }
        }
    }

    private fun setWindowDecorationView() {
        WindowDecorationHelper.setWindowDecoration(
            activity = this
        )
    }

    private fun showErrorMessage(
        message: String?
    ) {
        // Null or blank messages produce no popup and no toast.
        if (message.isNullOrBlank()) {
            return
        }

        try {
            val layout = binding.root
            // The popup takes the drawable's resource entry name rather than its id.
            val name = resources.getResourceEntryName(R.drawable.popup_background)
            Utils.showNotificationPopup(
                applicationContext = this,
                viewContainer = layout,
                msg = message,
                img = name,
                type = Consta.popupErrorColor()
            )
        } catch (e: Exception) {
            // If the popup fails, the same message is passed to CoreUtils.showToast instead.
            e.printStackTrace()
            CoreUtils.showToast(this, message)
        }
    }

    private fun showErrorView(message: String?) {
        showDialogLoading(isLoading = false)
        showErrorMessage(message = message)
    }

    private fun showLoadingView() {
        showDialogLoading(isLoading = true)
    }

    private fun showLoginPage() {
        showDialogLoading(isLoading = false)
        Utils.moveToLogin(this)
    }

    private fun showSuccessView(
        model: TUBPackageModel?
    ) {
        showDialogLoading(isLoading = false)
        // A null model gives an empty list, so the grid shows no packages.
        val list = model?.sorted() ?: emptyList()

        // A new adapter is built on each success. It gets the view model's current selection, so
        // the selection survives a reload.
        val adapter = TopUpBalanceAdapter(
            callingActivity = this,
            items = ArrayList(
                list
            ),
            selectedIndex = viewModel.selectedPackage
        ) { item ->
            viewModel.updateSelectedPackage(
                item = item
            )
            // The alert and the button are refreshed after the view model records the new
            // selection, so both show the chosen package.
            setUpAlertView()
            setButtonView()
        }
        binding.packageRv.apply {
            // The packages are laid out in three columns that scroll vertically.
            layoutManager = StaggeredGridLayoutManager (
                3,
                StaggeredGridLayoutManager.VERTICAL
            )
            this.adapter = adapter
        }
    }

    override fun render(): Job {
        // These steps run on the main dispatcher because they touch views. setContentView comes
        // first, and injection must come before initView, whose setButtonView reads viewModel.
        // Observers are registered in initView before the generate and fetch calls run.
        return launch(Dispatchers.Main) {
            setContentView(binding.root)
            viewComponent.inject(this@TopUpBalanceActivity)
            initView()
            viewModel.generateBalance()
            viewModel.generateMsisdn()
            fetchPackagesAPI()
        }
    }
}
