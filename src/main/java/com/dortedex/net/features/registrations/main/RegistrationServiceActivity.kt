/*
 * Shows a list of services and runs the action registered for a tapped service's key. Rendering
 * sets the layout, injects dependencies, observes the view model's menu and then requests it with
 * RegistrationHelper.registrationRc as the user number. Each list that arrives builds an adapter
 * whose clicks go through a debouncer to the action lookup. A failing action shows its message in
 * a popup instead of escaping.
 */
package com.dortedex.net.features.registrations.main

import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.RegistrationServiceActivityBinding
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.registrations.helpers.config.AxisService
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.helpers.others.RapidActionHandler
import com.dortedex.net.features.registrations.viewModels.RegistrationServiceViewmodel
import com.dortedex.net.helper.Utils
import kotlinx.coroutines.launch
import javax.inject.Inject
import executors.ActionExecutor
import executors.CompassActionExecutor
import serviceactions.ServiceActions
import servicelisteners.ServiceClickListener

class RegistrationServiceActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val binding: RegistrationServiceActivityBinding by viewBinding(
        RegistrationServiceActivityBinding::inflate
    )

    /**
     * Lazily created on first access, so viewModelFactory must already be injected; render injects
     * before initViewModel touches it.
     */
    private val viewModel: RegistrationServiceViewmodel by viewModels { viewModelFactory }

    // Debounces service clicks; created once the activity is rendered
    private var rapidActionHandler: RapidActionHandler? = null


    private fun executeServiceAction(key: String, url: String) {
        // The type of the looked-up action decides its argument: a plain executor receives the
        // url, a compass executor receives compass, and a missing key or any other type throws.
        when (val action = ServiceActions.axisServiceActions[key]) {
            is ActionExecutor -> action.executeAction(this, url)
            is CompassActionExecutor -> action.executeAction(this, compass)
            else -> throw Exception("Unknown action type for service: $key")
        }
    }

    internal fun getAxisServiceMenu() = invokeService { viewModel.getRegisterAxisServiceMenu(it) }

    /**
     * Any exception from the lookup or the action becomes a popup with its message, or empty text
     * when the message is null.
     */
    internal fun handleServiceAction(key: String, url: String) = try {
        executeServiceAction(key, url)
    } catch (e: Exception) {
        Utils.showNotificationPopup(this, binding.root, e.message.orEmpty())
    }

    internal fun initCommonUI() = binding.e.setOnClickListener { finish() }

    internal fun initViewModel() = viewModel.axisServicesMenu.observe(this) {
        setAxisServices(it)
    }

    private fun invokeService(function: (userNumber: String) -> Unit) = function(
        RegistrationHelper.registrationRc
    )

    private fun setAxisServiceData(list : List<AxisService>) {
        binding.d.adapter = AxisServiceAdapter(this, list, object : ServiceClickListener {
            override fun onServiceClick(key: String, url: String) {
                // Until render assigns the handler, a click does nothing.
                rapidActionHandler?.executeWithDebounce {
                    handleServiceAction(key, url)
                }
            }
        })
    }

    internal fun setAxisServices(list: List<AxisService>?) {
        // A non-empty list or null builds an adapter, and null builds one with no items, while an
        // empty list returns early and leaves the previous adapter in place.
        if (list != null && list.isEmpty()) return
        val listService = list ?: emptyList()
        setAxisServiceData(listService)
    }

    internal fun transparentStatusBar() = WindowCompat.setDecorFitsSystemWindows(window, false)

    override fun render() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            setContentView(binding.root)
            viewComponent.inject(this@RegistrationServiceActivity)

            // Set before the menu is requested, so clicks on the first adapter go through the
            // debouncer.
            rapidActionHandler = RapidActionHandler(lifecycleScope)
            transparentStatusBar()
            initViewModel()
            initCommonUI()
            getAxisServiceMenu()
            RegistrationHelper.lockToPortraitOrientation(this@RegistrationServiceActivity, true)
        }
    }

}
