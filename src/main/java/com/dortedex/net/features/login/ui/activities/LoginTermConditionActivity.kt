/*
 * render lays out the screen in code on the main dispatcher and then observes the view model's
 * response, which is the only path into openHome. One flag drives the checkbox's visibility, the
 * button's label and the click branch. In record mode a tap with the box unchecked does nothing.
 */
package com.dortedex.net.features.login.ui.activities

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The terms the user accepts after login. With "is_next_page" the accepted terms are recorded
 * (insertDisclaimer) and Home opens once the back end confirms; without it the page is only read
 * and closes.
 */
class LoginTermConditionActivity : CoreActivity() {

    private val disclaimerViewModel by lazy { DisclaimerViewModel(application) }
    /**
     * Read lazily because the intent is only set once the activity is attached. A missing extra
     * means read-only mode.
     */
    private val isNextPage by lazy { intent.getBooleanExtra("is_next_page", false) }

    override fun render(): Job = launch(Dispatchers.Main) {
        val agree = CheckBox(this@LoginTermConditionActivity).apply {
            text = "Saya setuju dengan Syarat dan Ketentuan"
            visibility = if (isNextPage) CheckBox.VISIBLE else CheckBox.GONE
        }
        val next = Button(this@LoginTermConditionActivity).apply {
            text = if (isNextPage) "Lanjut" else "Tutup"
            setOnClickListener {
                if (!isNextPage) finish()
                else if (agree.isChecked) disclaimerViewModel.insertDisclaimer(this@LoginTermConditionActivity, 1)
            }
        }
        setContentView(LinearLayout(this@LoginTermConditionActivity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@LoginTermConditionActivity).apply { text = "Syarat dan Ketentuan" })
            addView(agree)
            addView(next)
        })
        // A null response, or any code other than 200, leaves the user on this page with no
        // message.
        disclaimerViewModel.response.observe(this@LoginTermConditionActivity) {
            if (it?.status_code == 200) openHome()
        }
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtra(AxisnetTag.Splash.value, true)
            // CLEAR_TASK only acts together with NEW_TASK. The pair empties the task, so back from
            // Home does not return to the screens that were below it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
}
