/*
 * A full-screen dialog that cannot be cancelled and asks the user to confirm a logout. Tapping its
 * confirm button starts the logout in LogoutViewModel. Once the observed logout state is anything
 * other than Loading, the dialog runs the optional callback and dismisses itself. show is
 * overridden so the fragment is added only when it is not already attached, and any
 * IllegalStateException from the transaction is swallowed.
 */
package com.dortedex.net.customViews

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dortedex.net.R
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.core.Resource

class UnauthorizedDialog : DialogFragment() {

    private val logoutViewModel: LogoutViewModel by viewModels()

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.dialog_unauthorized, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            // The window is stretched to match its parent, so this colour covers the whole screen
            // behind the layout.
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.colorShadow)))
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoutViewModel.logoutState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> {}
                else -> {
                    // Only Loading is ignored, so a success or an error both run the callback
                    // before the dialog closes.
                    onDismissCallback?.invoke()
                    dismiss()
                }
            }
        }
        view.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnConfirm)?.setOnClickListener {
            logoutViewModel.getLogoutUser()
        }
        // The back key and outside taps cannot close the dialog, so the only way out is through
        // the logout result.
        isCancelable = false
    }

    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            // This guard stops a second call from adding the same fragment instance again while it
            // is still attached.
            if (!isAdded) {
                val transaction: androidx.fragment.app.FragmentTransaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commit()
            }
        } catch (e: IllegalStateException) {
            // A commit after the host state is saved throws here, and the dialog is then simply
            // not shown.
            e.printStackTrace()
        }
    }

    companion object
}
