/*
 * Shows a bottom sheet that summarizes a quota transfer and cannot be dismissed by back press or
 * an outside tap. newInstance packs the transfer detail, phone number and selected quota into the
 * fragment arguments. onViewCreated wires the buttons, unpacks those arguments and fills four text
 * views from the transfer detail. The close icon and cancel button dismiss the sheet, while the
 * confirm button only runs the callback given to setOnConfirmListener.
 */
package com.dortedex.net.ui.ixlaTro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.ixlaTro.models.QuotaTransferedSelected
import com.dortedex.net.ui.ixlaTro.models.ResponseDetailIxlaTro
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DetailIxlaTroDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only from the arguments in onViewCreated; because it is lateinit, reading it when
     * the arguments lack the transfer entry throws.
     */
    lateinit var itemTransfer: ResponseDetailIxlaTro
    lateinit var quotaSelected: QuotaTransferedSelected
    /**
     * Stays null until setOnConfirmListener is called, and while null the confirm button does
     * nothing.
     */
    private var onConfirm: (() -> Unit)? = null
    private var phoneNum: String = ""

    /**
     * Looks views up through the fragment's view, which exists only after onCreateView returns, so
     * this must run from onViewCreated or later.
     */
    private fun initListener() {
        view?.findViewById<AppCompatImageView>(R.id.ic_close_det)?.setOnClickListener {
            onIconClick(it)
        }

        view?.findViewById<AppCompatButton>(R.id.ic_cancel)?.setOnClickListener {
            onCancelClick(it)
        }

        // Confirming does not dismiss the sheet; the listener decides what happens next.
        view?.findViewById<AppCompatButton>(R.id.ic_okay_detail)?.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before the dialog is built, or it is not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_dialog_detail_transfer_quota, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        // With this off, the close icon and cancel button are the only ways to close the sheet.
        setCancelable(false)
        arguments?.apply {
            // The phone number is read only when the transfer entry is present, so both come from
            // the same bundle that newInstance built.
            if (getSerializable(Consta.dataTransfer) != null) {
                itemTransfer = getSerializable(Consta.dataTransfer) as ResponseDetailIxlaTro
                phoneNum = getString(Consta.phoneNum) as String
            }

            if (getSerializable(Consta.dataQuotaSelected) != null) {
                quotaSelected = getSerializable(Consta.dataQuotaSelected) as QuotaTransferedSelected
            }
        }
        // These lines need itemTransfer to be set, which holds only when the dialog was created
        // through newInstance.
        view.findViewById<AppCompatTextView>(R.id.tv_ori_quota)?.text = itemTransfer.originQuota
        view.findViewById<AppCompatTextView>(R.id.tv_transfer)?.text = itemTransfer.transfer
        view.findViewById<AppCompatTextView>(R.id.tv_fee)?.text = itemTransfer.fee
        view.findViewById<AppCompatTextView>(R.id.tv_total_transfer)?.text = itemTransfer.totalTransfer
    }

    private fun onIconClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onConfirm?.invoke()
    }

    fun setOnConfirmListener(listener: (() -> Unit)?) {
        onConfirm = listener
    }

    companion object {
        fun newInstance(
            dataTransfer: ResponseDetailIxlaTro,
            phoneNum: String,
            dataQuotaSelected: QuotaTransferedSelected
        ): DetailIxlaTroDialog {
            val bundle = Bundle().apply {
                putSerializable(Consta.dataTransfer, dataTransfer)
                putString(Consta.phoneNum, phoneNum)
                putSerializable(Consta.dataQuotaSelected, dataQuotaSelected)
            }
            // Arguments are kept by the fragment framework, so the data is still there when the
            // fragment is recreated.
            return DetailIxlaTroDialog().apply { arguments = bundle }
        }
    }
}
