/*
 * Shows the signed-in user's automatic repurchase packages and lets them stop one after a
 * confirmation dialog. render injects dependencies, builds the screen, asks the view model for the
 * list, then subscribes to the list state and the stop state. The list state switches between a
 * loading card, the package list and an empty card. The stop state drives a loading dialog and a
 * toast, and a successful stop reloads the list. Both flows send tracking events with the
 * encrypted MSISDN and device id.
 */
package com.dortedex.net.features.autorepurchase.ui.activities

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseStopModel
import com.dortedex.net.features.autorepurchase.ui.adapter.AutoRepurchaseAdapter
import com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel as AutoRepurchaseViewModel2
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.automaticActivation.views.AutoRepurchaseDialog
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.ActivityAutoRepurchaseBinding
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import entities.AutoRepurchaseData
import network.ApiError
import com.dortedex.net.core.Resource
import tracking.AutoRepurchaseTracker
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import javax.inject.Inject
import org.json.JSONObject

class AutoRepurchaseActivity : CoreActivity() {

    /**
     * Set by initInjection; it must be set before viewModel is first read, because the viewModels
     * delegate builds the view model with this factory on first access.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflated on first use, which is setContentView in initView.
     */
    private val binding: ActivityAutoRepurchaseBinding by lazy {
        ActivityAutoRepurchaseBinding.inflate(layoutInflater)
    }
    private val viewModel: AutoRepurchaseViewModel2 by viewModels { viewModelFactory }

    private fun initInjection() = viewComponent.inject(this)

    private fun initView() {
        setContentView(binding.root)

        // Load App Bar
        loadWindowDecorationView()

        // Load Toolbar
        loadToolbarView()

        // Load Auto Repurchase List API
        loadAutoRepurchaseAPI()
    }

    private fun initObserver() {
        // Observe: Auto Repurchase List View
        observeListAutoRepurchaseState()

        // Observe: Stop Auto Repurchase Package View
        observeStopAutoRepurchaseState()
    }

    /**
     * If encryption gives null, the tracker receives an empty string instead.
     */
    private fun initTracker() {
        // Tracker: Set User
        AutoRepurchaseTracker.setUser(
            userMsisdn = CryptoTool.encrypt(viewModel.getUserMsisdn()).orEmpty(),
            moengageId = Utils.getDeviceId(this@AutoRepurchaseActivity)
        )
    }

    // Handler: API List Auto Repurchase Package
    private fun handleGetListAutoRepurchaseSuccess(data: List<AutoRepurchaseData>?) {
        // The loading card is hidden whatever the outcome. Only a null list shows the empty card;
        // an empty non-null list still goes to handleListAutoRepurchase and shows an empty list.
        handleAutoRepurchaseStopLoading()
        when {
            data != null -> {
                handleListAutoRepurchase(list = data)
            }
            else -> {
                // No Auto Repurchase Package
                handleAutoRepurchaseEmpty()
            }
        }
    }

    private fun loadAutoRepurchaseAPI() = viewModel.getListAutoRepurchase()

    /**
     * The error message becomes the empty card's description; a blank message falls back to the
     * default text in handleAutoRepurchaseEmpty.
     */
    private fun handleGetListAutoRepurchaseError(error: ApiError) {
        handleAutoRepurchaseStopLoading()

        // No Auto Repurchase Package
        handleAutoRepurchaseEmpty(message = error.message)
    }

    private fun handleListAutoRepurchase(list: List<AutoRepurchaseData>) {
        with(binding.mainCl) {
            show()
        }

        with(binding.recyclerView) {
            // A new adapter replaces the old one on every load, so a reload after a stop shows
            // fresh data. Tapping stop only tracks "autopurchase_OFF" and opens the dialog; the
            // stop API runs only on confirm.
            adapter = AutoRepurchaseAdapter(
                context = this@AutoRepurchaseActivity,
                list = list,
                onStopClicked = { data ->
                    // Tracker: Track Stop Auto Repurchase Package
                    trackAutoRepurchaseStop(
                        packageName = data.serviceId,
                        eventName = "autopurchase_OFF"
                    )

                    showStopAutoRepurchaseDialog(data)
                }
            )
        }
    }

    /**
     * For example, message "" gives the inactive_autorepurchase text, while "Timeout" is shown as
     * is. The button opens the buy-package link as an ACTION_VIEW intent.
     */
    private fun handleAutoRepurchaseEmpty(message: String = "") {
        with(binding.emptyCv) {
            show()
            this.setTitle(getString(R.string.tidak_ada_paket_terdaftar))
            this.setDesc(message.ifBlank { getString(R.string.inactive_autorepurchase) })
            this.setOnBtnClickListener(getString(R.string.buat_aktifasi_otomatis), ButtonType.NO_OUTLINE) {
                // Action: Buy Package
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link))
                startActivity(intent)
            }
        }
    }

    private fun handleListAutoRepurchaseLoading() {
        // Hides both content views so only the loading card is visible while the list loads.
        with(binding) {
            with(loadingCv) {
                startLoading()
                show()
            }
            mainCl.hide()
            emptyCv.hide()
        }
    }

    private fun handleAutoRepurchaseStopLoading() {
        with(binding.loadingCv) {
            stopLoading()
            hide()
        }
    }

    // Handler: API Stop Auto Repurchase Package
    private fun handleStopAutoRepurchaseSuccessState(data: String?) {
        // A response counts as a stop only when its status field says so. Any other body ends in
        // the generic error toast.
        when {
            isSuccess(data) -> {
                handleStopAutoRepurchaseSuccess()
            }
            else -> {
                handleStopAutoRepurchaseError()
            }
        }
    }

    /** The stop payload's status field, given as true or "success". */
    private fun isSuccess(data: String?): Boolean {
        // For example, {"status":"SUCCESS"} and {"status":true} both pass, since optString turns
        // true into "true". A null or non-JSON body makes the JSONObject constructor throw, so
        // status becomes "" and the result is false.
        val status = runCatching { JSONObject(data.orEmpty()).optString("status") }.getOrDefault("")
        return status.equals("true", true) || status.equals("success", true)
    }

    /**
     * Tracks the confirmation as "autopurchase_OFF_conf" before the request goes out.
     */
    private fun loadStopAutoRepurchaseAPI(data: AutoRepurchaseData) {
        // Tracker: Track Stop Auto Repurchase Package
        trackAutoRepurchaseStop(
            packageName = data.serviceId,
            eventName = "autopurchase_OFF_conf"
        )

        // Keeps the chosen package in the view model so handleStopAutoRepurchaseSuccess can pass
        // it to the tracker after the response arrives.
        viewModel.stopAutoRepurchaseModel = data
        viewModel.stopAutoRepurchase(
            data = AutoRepurchaseStopModel(
                serviceId = data.serviceId,
                soccd = data.soccd
            )
        )
    }

    /**
     * Closes the dialog opened by the Loading state, then reloads the list, which moves the list
     * state through Loading again.
     */
    private fun handleStopAutoRepurchaseSuccess() {
        showDialogLoading(false)
        showToastMessage(
            message = getString(R.string.desc_berhasil_berhenti_activation),
            textColorType = Consta.successToastType,
            iconAnimation = R.drawable.icon_success_animation
        )
        AutoRepurchaseTracker.saveStopModel(_stopModel = viewModel.stopAutoRepurchaseModel)
        loadAutoRepurchaseAPI()
    }

    /**
     * error is null when the call succeeded but the status check failed, so the fixed connection
     * message is shown.
     */
    private fun handleStopAutoRepurchaseError(error: ApiError? = null) {
        showDialogLoading(false)

        val textMessage = error?.message.orEmpty().ifBlank {
            "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
        }

        showToastMessage(
            message = textMessage,
            textColorType = Consta.errorToastType,
            iconAnimation = R.drawable.icon_error_animation
        )
    }

    private fun observeListAutoRepurchaseState() {
        // Empty sends the user to login; any other state is ignored.
        viewModel.getListAutoRepurchaseState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> handleListAutoRepurchaseLoading()
                is Resource.Success -> handleGetListAutoRepurchaseSuccess(data = state.data)
                is Resource.Error -> handleGetListAutoRepurchaseError(error = state.error)
                is Resource.Empty -> Utils.moveToLogin(this)
                else -> Unit
            }
        }
    }

    private fun observeStopAutoRepurchaseState() {
        // Any state other than the four handled here closes the loading dialog.
        viewModel.stopAutoRepurchaseState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> handleStopAutoRepurchaseSuccessState(data = state.data)
                is Resource.Error -> handleStopAutoRepurchaseError(error = state.error)
                is Resource.Empty -> Utils.moveToLogin(this)
                else -> showDialogLoading(false)
            }
        }
    }

    private fun showStopAutoRepurchaseDialog(data: AutoRepurchaseData) {
        // data.name is filled into the description string resource.
        val dialog = AutoRepurchaseDialog.newInstance(
            title = getString(R.string.lbl_berhenti_aktivasi_otomatis),
            message = getString(R.string.desc_stop_automatic_trans, data.name)
        )

        dialog.setOnConfirmListener {
            // API Stop Auto Repurchase
            loadStopAutoRepurchaseAPI(data)
        }
        dialog.show(supportFragmentManager, AutoRepurchaseActivity::class.java.simpleName)
    }

    // Auto Repurchase Tracker
    private fun trackAutoRepurchaseStop(packageName: String, eventName: String) {
        AutoRepurchaseTracker.trackStop(
            packageName = packageName,
            userMsisdn = CryptoTool.encrypt(viewModel.getUserMsisdn()).orEmpty(),
            moengageId = Utils.getDeviceId(this@AutoRepurchaseActivity),
            eventName = eventName
        )
    }

    // App Bar Window Decoration
    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setup(this)
    }

    private fun loadToolbarView() {
        with(binding.toolbar) {
            setToolbarTitle(title = getString(R.string.lbl_atur_aktivasi_otomatis))
            setLeftIcon {
                finish()
            }
        }
    }

    /**
     * initInjection must come first because initView reads viewModel, and that needs the injected
     * factory. Observers are attached only after the first list request has been made.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        initInjection()
        initView()
        initObserver()
        initTracker()
    }

    private fun showToastMessage(message: String, textColorType: String, iconAnimation: Int) {
        try {
            // The notification popup takes the icon by its resource entry name, not by its id. Any
            // exception, including a lookup failure, falls back to a plain toast with the same
            // message.
            val rawName = resources.getResourceEntryName(iconAnimation)
            Utils.showNotificationPopup(
                applicationContext = this,
                viewContainer = binding.root,
                msg = message,
                img = rawName,
                type = textColorType,
            )
        } catch (e: Exception) {
            CoreUtils.showToast(this, message)
        }
    }
}
