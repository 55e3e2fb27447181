/*
 * Error state for the quota list. setErrorMessage fills the failure label and shows the refresh
 * button only for a non-blank message, and onComponentListener runs the callback when refresh is
 * tapped.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.dortedex.net.R

class ListQuotaErrorCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_list_quota_error, this, true)
    }

    /**
     * A null message leaves the label and button as they were. A blank message such as "" still
     * sets the label but hides the refresh button.
     */
    fun setErrorMessage(messageError: String? = null) {
        messageError?.let {
            this.findViewById<AppCompatTextView>(R.id.lbl_package_failed)?.text = messageError
            this.findViewById<AppCompatTextView>(R.id.btnRefreshPaketKamuSaatIni)?.isVisible =
                messageError.isNotBlank()
        }
    }

    fun onComponentListener(onClick: () -> Unit) {
        this.findViewById<AppCompatTextView>(R.id.btnRefreshPaketKamuSaatIni)
            ?.setOnClickListener {
                onClick.invoke()
            }
    }
}
