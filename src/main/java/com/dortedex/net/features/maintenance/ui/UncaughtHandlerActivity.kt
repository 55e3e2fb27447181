/*
 * Shows a screen with a description and one close button, whose text and action depend on a
 * boolean read from the launch intent. render() inflates the layout, fills in the views, disables
 * back presses and calls preventScreenshot. When the flag is true the button just closes this
 * screen. When it is false the button opens the HOME link and then closes this screen.
 */
package com.dortedex.net.features.maintenance.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityUncaughtBinding
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.helper.SchemasEnum
import helpers.preventScreenshot
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UncaughtHandlerActivity : CoreActivity() {

    private val binding: ActivityUncaughtBinding by activityViewBinding(ActivityUncaughtBinding::inflate)
    /**
     * The flag is read from the extra key "name". If there are no extras, the key is missing or
     * the value is not a Boolean, it is false, which selects the home-link path.
     */
    private val isAuthOrHome: Boolean by lazy { intent.extras?.get("name") as? Boolean ?: false }

    private fun backToHome() = run {
        val context = this@UncaughtHandlerActivity
        // Opens the URI from SchemasEnum.HOME as an ACTION_VIEW intent, then finishes this
        // activity so it does not stay on the back stack.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.HOME.link))
        context.startActivity(intent)
        context.finish()
    }

    private fun btnClickHandler() {
        // When the flag is true, finishing returns to whatever screen is underneath. When it is
        // false, the user goes through backToHome instead.
        if (isAuthOrHome) finish() else backToHome()
    }

    // Registers an empty callback so back presses are swallowed on this screen
    private fun disabledBackPressed() {
        onBackPressedDispatcher.addCallback(this@UncaughtHandlerActivity) {}
    }

    private fun ActivityUncaughtBinding.initView() {
        setupButton()
        setupDescription()
    }

    /**
     * The label choice matches the branch in btnClickHandler, so the text always describes the
     * action the click performs.
     */
    private fun ActivityUncaughtBinding.setupButton() = closeBtn.configure(
        text = if (isAuthOrHome) getString(R.string.this_button) else getString(R.string.back_to_home)
    ) { btnClickHandler() }

    private fun ActivityUncaughtBinding.setupDescription() = description.setText(
        if (isAuthOrHome) getString(R.string.authentication_uncaught_exception_desc) else getString(R.string.uncaught_exception_desc)
    )

    override fun render(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            setContentView(binding.root)
            binding.apply {
                initView()
                // This activity is passed as the lifecycle owner, so the empty callback is removed
                // when the activity is destroyed.
                disabledBackPressed()
                this@UncaughtHandlerActivity.preventScreenshot()
            }
        }
    }
}
