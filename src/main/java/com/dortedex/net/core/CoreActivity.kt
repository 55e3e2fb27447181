/*
 * Base activity that is also a coroutine scope on the main dispatcher under one lazily created
 * Job, which onDestroy cancels so launched work stops with the activity. onCreate calls the
 * subclass's render right after super, and the toolbar home item is routed into back handling. It
 * also holds a lazily built loading dialog and helpers to show or hide the action bar.
 */
package com.dortedex.net.core

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.helper.AxisNetApplication
import dialog.LoadingDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

abstract class CoreActivity : AppCompatActivity(), CoroutineScope {

    private val job by lazy {
        Job()
    }
    protected val compass by lazy {
        navigator.compass
    }

    val loadingDialog by lazy { LoadingDialog(this) }
    val viewComponent by lazy { (application as AxisNetApplication).viewComponent }
    private val navigator by lazy { (application as AxisNetApplication).navigator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        render()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home (up) is handled as a back press, and the item is then still passed to super,
            // whose result is returned.
            dispatchBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    abstract fun render(): Job

    private fun hideActivateLoading() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showActivateLoading() {
        try {
            // Shows only when not already visible and the activity is not finishing; any exception
            // from show is printed and swallowed.
            if (!loadingDialog.isShowing && !isFinishing && loadingDialog != null) {
                loadingDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupDefaultToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.elevation = 0f
    }

    fun showActionBar(displayHomeAsUp: Boolean = false) {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            // Home-as-up and show() run only when displayHomeAsUp is true; with false only the
            // title flag is set, so a hidden bar stays hidden.
            if (displayHomeAsUp) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                show()
            }
        }
    }

    fun hideActionBar() {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            hide()
        }
    }

    fun showDialogLoading(isLoading: Boolean) {
        // Below API 26 this returns at once, so the dialog is neither shown nor dismissed there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (isLoading) {
            showActivateLoading()
        } else {
            hideActivateLoading()
        }
    }
}
