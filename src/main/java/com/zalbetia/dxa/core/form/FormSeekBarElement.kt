/*
 * Tracks a SeekBar field. Construction installs the focus timing, and enableListeners reacts to
 * progress changes through the afterProgressChanged extension.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.SeekBar
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.afterProgressChanged
import com.zalbetia.dxa.common.log.DXALogger

class FormSeekBarElement(view: View, fieldView: FieldView, private val logger: DXALogger) :
    BaseFormElement<String>(view, fieldView, logger) {

    init {
        logger.log(getMessage("FormSeekBar-init"))
        enableFocusChangeListener()
    }

    private fun enableOnSeekBarChangeListener() {
        getMessage("enableOnSeekBarChangeListener")
        (view as SeekBar)
            .afterProgressChanged { progress ->
                logger.log(getMessage("enableOnSeekBarChangeListener",
                    mapOf("${fieldView.s} progress" to progress.toString())))
                // Only the first progress change while de is zero closes the interval from st into
                // ti and sets de; later changes are only logged. With st at 2000 and the clock at
                // 2600, ti grows by 600 and de becomes 600.
                if (fieldView.de == 0L) {
                        fieldView.et = System.currentTimeMillis()
                        fieldView.ti += fieldView.et - fieldView.st
                        fieldView.de = System.currentTimeMillis() - fieldView.st
                }
            }
    }

    override fun enableListeners() {
        enableOnSeekBarChangeListener()
    }
}
