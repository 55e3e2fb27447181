/*
 * Shows a list of registration methods loaded through a view model and runs the action mapped to
 * whichever method the user taps. render runs once the lifecycle reaches created. It sets the
 * layout, injects dependencies, requests the methods, observes the result and sets up the toolbar.
 * Each non-null list builds a new adapter for the recycler view, and a tap passes the item's key
 * to the regisMethodAction lookup.
 */
package com.dortedex.net.features.registrations.registration_method

import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.helpers.config.RegistrationMethodConfig
import com.dortedex.net.features.registrations.viewModels.RegistrationMethodViewModel
import com.dortedex.net.databinding.ActivityRegistrationMethodBinding
import kotlinx.coroutines.Job
import methodactions.regisMethodAction
import methodlistener.RegistrationMethodClickListener
import javax.inject.Inject

class RegistrationMethodActivity : CoreActivity() {

    val binding: ActivityRegistrationMethodBinding by lazy {
        ActivityRegistrationMethodBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Required intent extra; fails fast when it is missing or not a String
    private val phoneNumber: String by lazy {
        val value = intent.extras?.get("phone_number")
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"phone_number\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    /**
     * Resolved on first access, which reads viewModelFactory, so the injection must already have
     * happened by then.
     */
    private val viewModel by viewModels<RegistrationMethodViewModel> { viewModelFactory }

    override fun render(): Job = lifecycleScope.launchWhenCreated {
        setContentView(binding.root)
        // Must precede getRegistrationMethod, because touching viewModel before the lateinit
        // factory is set throws UninitializedPropertyAccessException.
        injectView()
        // The request is sent before the observer is attached, so the result reaches the screen
        // only through the observer registered next.
        getRegistrationMethod()
        initViewModel()
        initView()
    }

    private fun getRegistrationMethod() {
        invokeService { viewModel.getRegistrationMethod(it) }
    }

    private fun initView() {
        setupToolbar()
    }

    private fun initViewModel() {
        viewModel.axisRegistrationMethod.observe(this, ::setRegistrationMethod)
    }

    private fun injectView() {
        viewComponent.inject(this)
    }

    /**
     * Every service call receives the same key, RegistrationHelper.registrationMethod, so callers
     * only supply what to do with it.
     */
    private fun invokeService(function: (key: String) -> Unit) =
        function(RegistrationHelper.registrationMethod)

    private fun setListRegistrationMethod(list: List<RegistrationMethodConfig>) {
        RegistrationMethodAdapter(
            this,
            list,
            object: RegistrationMethodClickListener {
                override fun onMethodClick(position: Int, key: String) {
                    specifyActionByKey(key)
                }
            }
        ).also {
            binding.rvMethod.adapter = it
        }
    }

    private fun setRegistrationMethod(list: List<RegistrationMethodConfig>?) {
        // A null emission is ignored, leaving the previously set adapter on screen.
        list ?: return
        setListRegistrationMethod(list)
    }

    private fun setupToolbar() {
        // This is the first read of phoneNumber, so a missing or non-String extra throws here
        // during render.
        binding.toolbarMethod.setToolbar(
            getString(R.string.choose_registration_method).uppercase(),
            phoneNumber.let { if (it.isEmpty()) "" else it }
        ) {
            finish()
        }
    }

    private fun specifyActionByKey(key: String) {
        // Any exception thrown by the chosen action is caught and logged, so a failing action
        // leaves the user on this screen.
        runCatching {
            // A key with no registered action does nothing, because the safe call yields null.
            regisMethodAction[key]?.executeAction(
                this@RegistrationMethodActivity
            )
        }.onFailure {
            Log.e("RegistrationMethodActivity", "Registration method action failed for key $key", it)
        }
    }

}
