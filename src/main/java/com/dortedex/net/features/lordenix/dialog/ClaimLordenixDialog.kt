/*
 * Shows a dialog that asks the user to confirm claiming a bonus product and reports the answer
 * through callbacks. newInstance stores the product, point and icon in the fragment arguments, and
 * the private getters read them back. onCreateView inflates the binding, onViewCreated fills in
 * the content and then wires the buttons, and onStart sizes the window. Callers should set the
 * callback fields before showing the dialog.
 */
package com.dortedex.net.features.lordenix.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.NumberExtensions
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.DialogClaimLordenixBinding

class ClaimLordenixDialog: DialogFragment() {

    /**
     * This is set in onCreateView, and the binding?.run blocks do nothing while it is null.
     */
    private var binding: DialogClaimLordenixBinding? = null

    /**
     * This runs only from onCancel, so closing through the buttons, which call dismiss(), never
     * triggers it.
     */
    var onCloseDialogClicked: (() -> Unit)? = null

    /**
     * These callbacks are plain fields, not arguments, so a fragment the system recreates has them
     * null and the ?.invoke calls do nothing.
     */
    var onClaimNoClicked: (() -> Unit)? = null
    var onClaimYesClicked: (() -> Unit)? = null

    companion object {
        private const val EXTRA_BONUS_PRODUCT_MODEL = "EXTRA_BONUS_PRODUCT_MODEL"
        private const val EXTRA_POINT = "EXTRA_POINT"
        private const val EXTRA_ICON = "EXTRA_ICON"

        /**
         * The values go through the arguments bundle so the getters can still read them after the
         * fragment is recreated.
         */
        fun newInstance(bonusProductModel: BonusProductModel, point: Int, icon: String): ClaimLordenixDialog {
            val dialog = ClaimLordenixDialog()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_BONUS_PRODUCT_MODEL, bonusProductModel)
            bundle.putInt(EXTRA_POINT, point)
            bundle.putString(EXTRA_ICON, icon)
            dialog.arguments = bundle
            return dialog
        }
    }


    private fun getBonusProductModel(): BonusProductModel? {
        return arguments?.getParcelableCompat(EXTRA_BONUS_PRODUCT_MODEL, BonusProductModel::class.java)
    }

    private fun getIcon(): String {
        return arguments?.getString(EXTRA_ICON).orEmpty()
    }

    /**
     * getInt returns 0 when the key is absent, and a missing arguments bundle yields null, which
     * is handed to orZero.
     */
    private fun getPoint(): Int {
        return NumberExtensions.orZero(arguments?.getInt(EXTRA_POINT, 0))
    }

    private fun initListener() {
        binding?.run {
            b.setupButton(ButtonType.PRIMARY_ROUNDED, getString(R.string.button_claim_bonus)) {
                onClaimYesClicked?.invoke()
                dismiss()
            }
            c.setOnClickListener {
                onClaimNoClicked?.invoke()
                dismiss()
            }
            g.setOnClickListener { dismiss() }
        }
    }

    private fun initView() {
        binding?.run {
            // The placeholder drawable is shown until the icon finishes loading.
            Glide.with(requireContext()).load(getIcon()).placeholder(R.drawable.ab_gb_online).into(f)

            h.text = getString(com.dortedex.net.R.string.title_lordenix)

            // The point decides the template: a point of 50 gives the with-point string formatted
            // with "50", name, quota and validity, while 0 gives the plain string with only the
            // last three values.
            if (getPoint() > 0) {
                d.text = HtmlCompat.fromHtml(getString(R.string.content_claim_lordenix_with_point,
                    getPoint().toString(), getBonusProductModel()?.name, getBonusProductModel()?.quota, getBonusProductModel()?.validity),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                d.text = HtmlCompat.fromHtml(getString(R.string.content_claim_lordenix,
                    getBonusProductModel()?.name, getBonusProductModel()?.quota, getBonusProductModel()?.validity),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /**
     * Back press or a touch outside leads here, but dismiss() does not, so the close callback
     * fires before the default cancel handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCloseDialogClicked?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogClaimLordenixBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * This is done in onStart because the dialog's window exists by then: full width, wrapped
     * height, and a transparent background so only the inflated layout draws.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * initView and initListener both need the binding that onCreateView has just set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved, and
     * any other failure is only printed, leaving the dialog not shown.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
