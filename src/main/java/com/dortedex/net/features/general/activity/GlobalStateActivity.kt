/*
 * Shows a status screen built from a GlobalStateModel passed in the launching intent under the key
 * "data", and sends the user to login or registration from its buttons. render starts a coroutine
 * that sets the content view, creates the debounce handler, reads the model, fills the views and
 * registers an empty back-pressed action, in that order. Each text and image setter returns early
 * on a null field, so that view keeps its layout state. Both action buttons go through the shared
 * RapidActionHandler.
 */
package com.dortedex.net.features.general.activity

import tracking.MoeRegisterTracker
import navigation.startDestination
import viewutils.ViewVisibilityHelper
import decoration.WindowDecorationHelper

import android.content.Intent
import android.os.Build
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityGlobalStateBinding
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.registrations.helpers.others.RapidActionHandler
import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

class GlobalStateActivity : CoreActivity() {
    private val binding by activityViewBinding(ActivityGlobalStateBinding::inflate)
    private var data: GlobalStateModel? = null
    private var rapidActionHandler: RapidActionHandler? = null

    private fun getData() {
        // API 33 and up use the typed getParcelable overload, older versions the untyped one; a
        // caught NullPointerException leaves data null, and initView then only applies window
        // decoration.
        data = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("data", GlobalStateModel::class.java)
            } else {
                intent.extras?.getParcelable("data")
            }
        } catch (_: NullPointerException) {
            null
        }
    }

    private fun goToLogin() {
        val compass = compass.openLoginAuth()
        // NEW_TASK with CLEAR_TASK empties the current task, so login becomes its root and this
        // screen cannot be returned to.
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startDestination(compass, clearTask)
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // Back presses do nothing on this screen
        }
    }

    private fun initView() {
        data?.apply {
            setIllustration(binding, imageUrl, imageDrawable)
            setTitle(binding, title)
            setDescription(binding, description)
            // A null status becomes an empty string, which makes the primary click track "failed"
            // instead of a successful login.
            setPrimaryButtonText(binding, primaryBtnText, status ?: "")
            setSecondaryButtonText(binding, secondaryBtnText)
            setOnBackVisibility(binding, isHaveBackPress)
        }
        loadWindowDecoration()
    }

    private fun loadWindowDecoration() {
        WindowDecorationHelper.applyTo(this)
    }

    private fun reRegister() {
        val it = compass.openRegistrationService()
        // With CLEAR_TOP and SINGLE_TOP, an existing registration activity in the task is reused
        // and every activity above it is finished.
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        this.startDestination(it, clearTask)
    }

    private fun setDescription(binding: ActivityGlobalStateBinding, description: String?) {
        description ?: return
        binding.descriptionText.apply {
            text = description
            ViewVisibilityHelper.show(this)
        }
    }

    private fun setIllustration(binding: ActivityGlobalStateBinding, url: String?, res: Int?) {
        if (url == null && res == null) return
        binding.illustrationImage.apply {
            // A blank URL falls back to the resource: url "  " with a non-null res loads the
            // resource, while any non-blank url wins over res.
            val item: Any? = if (url.isNullOrBlank()) res else url
            ViewVisibilityHelper.show(this)
            Glide.with(binding.root).load(item).into(this)
        }
    }

    private fun setOnBackVisibility(binding: ActivityGlobalStateBinding, isVisible: Boolean) {
        binding.backButton.apply {
            // Unlike the other setters, this one always sets visibility, hiding the button when
            // the flag is false.
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                this@GlobalStateActivity.finish()
            }
        }
    }

    private fun setPrimaryButtonText(binding: ActivityGlobalStateBinding, text: String?, status: String) {
        text ?: return
        binding.primaryButton.apply {
            ViewVisibilityHelper.show(this)
            setup(text = text.uppercase()) {
                rapidActionHandler?.executeWithDebounce {
                    // Tracking runs before navigation inside the same debounced action.
                    if(status.isNotEmpty()) {
                        MoeRegisterTracker.trackMoeRegisterSuccessLogin(status)
                    } else {
                        MoeRegisterTracker.trackMoeRegister("failed")
                    }
                    when {
                        // The comparison ignores case against the localized login string, so text
                        // "Login" against "LOGIN" opens login; any other text re-registers.
                        text.equals(getString(R.string.login), true) -> goToLogin()
                        else -> reRegister()
                    }
                }
            }
        }
    }

    private fun setSecondaryButtonText(binding: ActivityGlobalStateBinding, text: String?) {
        text ?: return
        // An empty label is skipped as well as null, so the secondary button stays in its layout
        // state.
        if (text.isEmpty()) return
        binding.secondaryButton.apply {
            ViewVisibilityHelper.show(this)
            setup(type = ButtonType.NO_OUTLINE, text = text.uppercase()) {
                rapidActionHandler?.executeWithDebounce {
                    goToLogin()
                }
            }
        }
    }

    private fun setTitle(binding: ActivityGlobalStateBinding, title: String?) {
        title ?: return
        binding.titleText.apply {
            text = title
            ViewVisibilityHelper.show(this)
        }
    }

    override fun render() = lifecycleScope.launch {
        // The CREATED state is only left on destroy, so this block runs once per activity
        // instance.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            setContentView(binding.root)

            // Button lambdas read this field when clicked; while it is null, a click does nothing.
            rapidActionHandler = RapidActionHandler(lifecycleScope)

            getData()
            initView()
            initOnBackPressedHandler()
        }
    }
}
