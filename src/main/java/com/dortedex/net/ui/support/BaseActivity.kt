/*
 * Shared helpers for support-library screens. One routine looks up the toolbar and its title view
 * by id, installs the toolbar as the action bar and wires its back arrow, and several other
 * toolbar methods forward to it. The loading methods show or hide one view, and the dialog methods
 * run the callbacks the caller passes in. Every view lookup accepts a layout that lacks the view,
 * so that step is simply skipped.
 */
package com.dortedex.net.ui.support

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.dortedex.net.R

/** Base of the older screens (support library): the toolbar with its title and back action, and the loading view. */
abstract class BaseActivity : AppCompatActivity() {

    fun setupToolbar(title: String, showBack: Boolean, onBack: () -> Unit) {
        // The toolbar must become the support action bar before supportActionBar is read below.
        // Without a vToolbar view, the flags go to whatever action bar the theme provides, or to
        // none.
        findViewById<Toolbar?>(R.id.vToolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { onBack() }
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(showBack)
            // The built-in title is hidden because the text is written into the vToolbarTitle
            // view.
            setDisplayShowTitleEnabled(false)
        }
        findViewById<TextView?>(R.id.vToolbarTitle)?.text = title
    }

    fun setToolbar(title: String, showBack: Boolean, onBack: () -> Unit) = setupToolbar(title, showBack, onBack)

    open fun setLoading(show: Boolean) {
        findViewById<View?>(R.id.vLoading)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows [message] in a dialog that offers a retry or closing. */
    fun showError(message: String, onRetry: () -> Unit, onCancel: () -> Unit) {
        // Not cancelable, so the back key and outside taps do not close it, and the user must pick
        // retry or close.
        android.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Coba Lagi") { _, _ -> onRetry() }
            .setNegativeButton("Tutup") { _, _ -> onCancel() }
            .show()
    }

    fun setupHeader(title: String, showBack: Boolean, onBack: () -> Unit) = setupToolbar(title, showBack, onBack)

    fun initToolbar(title: String, showBack: Boolean, onBack: () -> Unit) = setupToolbar(title, showBack, onBack)

    open fun showLoading(show: Boolean) = setLoading(show)

    fun setProgress(show: Boolean) = setLoading(show)

    fun showMessageDialog(message: String, onDismiss: () -> Unit) = showMessageDialog("", message, onDismiss)

    fun showMessageDialog(title: String, message: String, onDismiss: () -> Unit) {
        // onDismiss runs whenever the dialog closes, including through the OK button, whose own
        // handler does nothing.
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setOnDismissListener { onDismiss() }.show()
    }

    fun showError(message: String, onDismiss: () -> Unit) = showMessageDialog(message, onDismiss)

    fun showErrorDialog(message: String, onDismiss: () -> Unit) = showMessageDialog(message, onDismiss)

    fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }
}
