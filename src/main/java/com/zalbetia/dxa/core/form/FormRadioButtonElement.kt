/*
 * Tracks a RadioButton field. Construction installs the shared focus timing, and enableListeners
 * adds a click handler that only logs the click and never touches fieldView.de or ti.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.RadioButton
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.log.DXALogger

class FormRadioButtonElement(view: View, fieldView: FieldView, private val logger: DXALogger) :
    BaseFormElement<String>(view, fieldView, logger) {

    init {
        logger.log(getMessage("FormRadioButton-init"))
        enableFocusChangeListener()
    }

    private fun enableClickListener() {
        getMessage("enableClickListener")
        (view as RadioButton).setOnClickListener {
            // log message
            logger.log(getMessage("${fieldView.s} clicked"))
        }
    }

    override fun enableListeners() {
        enableClickListener()
    }
}
