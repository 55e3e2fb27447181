package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.CheckBox
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.log.DXALogger

class FormCheckboxElement(view: View, fieldView: FieldView, private val logger: DXALogger) :
    BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormCheckbox-init"))
        enableFocusChangeListener()
    }

    private fun enableOnCheckedChangeListener() {
        (view as CheckBox).setOnCheckedChangeListener { compoundButton, bool ->
            logger.log(
                getMessage(
                    "enableOnCheckedChangeListener",
                    mapOf("${fieldView.s} isChecked" to bool.toString())
                )
            )
            // Only the first checked change while de is zero closes the interval since st into ti
            // and sets de; later toggles are only logged. While the checkbox holds focus, its
            // focus loss adds that interval instead.
            if (fieldView.de == 0L) {
                fieldView.apply {
                    // et is stamped before ti reads it, e.g. st 2000 and now 2300 add 300 to ti
                    // and give de about 300.
                    et = System.currentTimeMillis()
                    if (!this@FormCheckboxElement.view.isFocused) ti += et - st
                    de = System.currentTimeMillis() - st
                }
            }
        }
    }

    override fun enableListeners() {
        enableOnCheckedChangeListener()
    }
}
