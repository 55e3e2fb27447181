/*
 * Shows a full-screen, non-cancelable dialog that offers a retry button and a link to the wireless
 * settings. Retry checks connectivity through Utils.isInternetConnected. When a connection is
 * found it calls onRetry on the target fragment, if that fragment implements RetryListener, and
 * then dismisses. Otherwise it shows a custom yellow snackbar with the no-connection message. Each
 * time the view is created, a Dynatrace action is entered, given one event and left.
 */
package com.dortedex.net.helper

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.dortedex.net.R
import com.dynatrace.android.agent.Dynatrace
import com.google.android.material.snackbar.Snackbar
import listener.RetryListener

class NoInternetConnectionDialog : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is hosted as an ordinary fragment rather than shown as
        // a dialog, so the call is skipped then.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close it, so the dialog stays until the retry path
        // calls dismiss.
        isCancelable = false

        return inflater.inflate(R.layout.dialog_no_internet_connection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            view.findViewById<AppCompatButton>(R.id.btnRetry)?.let {
                it.setOnClickListener {
                    // The comparison with true treats a null result as offline.
                    if (Utils.isInternetConnected(
                            requireContext()
                        ) == true
                    ) {
                        (targetFragment as? RetryListener)?.onRetry()
                        dismiss()
                    } else {
                        showSnackbar(getString(R.string.no_internet_connection))
                    }
                }
            }

            view.findViewById<AppCompatTextView>(R.id.btnOpenWirelessSettings)?.let {
                it.setOnClickListener {
                    // The dialog is left open, so the user can press retry after coming back from
                    // settings.
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        }
        // enterAction may return null, and then no event is reported or left.
        Dynatrace.enterAction("Loading ${NoInternetConnectionDialog::class.java.simpleName}")?.let {
            it.reportEvent("Loading ${NoInternetConnectionDialog::class.java.simpleName} event")
            it.leaveAction()
        }
    }

    private fun showSnackbar(message: String) {
        // The snackbar's own text is empty. Its layout is made transparent, and the custom view is
        // inserted at index 0, so the custom row is what the user sees.
        val snackBar = Snackbar.make(requireView(), "", Snackbar.LENGTH_LONG)
        val inflater: LayoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackBarView = inflater.inflate(R.layout.snackbar_custom, null)
        val view: Snackbar.SnackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        view.setBackgroundColor(Color.TRANSPARENT)
        // The 30 pixel bottom padding keeps the custom row off the bottom edge.
        view.setPadding(0, 0, 0, 30)

        // The !! asserts that the custom layout contains each id; a missing view throws
        // NullPointerException.
        val text = snackBarView.findViewById<AppCompatTextView>(R.id.text)!!
        val imageView = snackBarView.findViewById<AppCompatImageView>(R.id.imageView)!!
        val ivCloseSnackbar = snackBarView.findViewById<AppCompatImageView>(R.id.ivCloseSnackbar)!!
        val linearlayout = snackBarView.findViewById<LinearLayoutCompat>(R.id.linearlayout)!!
        linearlayout.setBackgroundResource(R.color.bg_yellow_toast)
        ivCloseSnackbar.visibility = View.GONE

        text.text = message
        // The warning drawable is passed by its resource entry name, not by its id.
        Utils.loadDrawableResource(requireContext().resources.getResourceEntryName(R.drawable.img_axisnet_warning), imageView)

        view.addView(snackBarView, 0)
        snackBar.show()
    }

    companion object
}
