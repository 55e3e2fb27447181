/*
 * Tracks a switch field, either a platform Switch or a SwitchCompat. Construction installs the
 * focus timing, and enableListeners attaches a checked-change handler that closes the first
 * interval into ti and sets de.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.enums.FormWidgetsElementType
import com.zalbetia.dxa.common.log.DXALogger

class FormSwitchElement(view: View, fieldView: FieldView, private val logger: DXALogger) :
    BaseFormElement<String>(view, fieldView, logger) {

    init {
        logger.log(getMessage("FormSwitch-init"))
        enableFocusChangeListener()
    }

    /**
     * When the view is not a SwitchCompat and its class has no simple name, as with an anonymous
     * class, the !! in the name check throws NullPointerException.
     */
    private fun enableOnCheckedChangeListener() {
        // A SwitchCompat instance, or a lowercased runtime class name containing SWITCH_COMPAT's
        // value, picks the SwitchCompat cast; anything else is treated as Switch.
        val isSwitchAppCompat = view is SwitchCompat ||
            view.javaClass.kotlin.simpleName
                ?.lowercase()
                ?.contains(FormWidgetsElementType.SWITCH_COMPAT.value)!!
        // Because T is reified, the cast is checked, so a view of neither type throws
        // ClassCastException; both results are widened to CompoundButton to share one listener.
        val switch: CompoundButton =
            if (isSwitchAppCompat) view.genericCast<SwitchCompat>() else view.genericCast<Switch>()
        switch.setOnCheckedChangeListener { _, bool ->
            logger.log(getMessage("enableOnCheckedChangeListener",
                mapOf("${fieldView.s} isChecked" to bool.toString())))
            // This follows the seek bar's rule: once de is nonzero, later toggles are only logged.
            if (fieldView.de == 0L) {
                        fieldView.et = System.currentTimeMillis()
                        fieldView.ti += fieldView.et - fieldView.st
                        fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }

    private inline fun <reified T> Any.genericCast(): T = this as T

    override fun enableListeners() {
        enableOnCheckedChangeListener()
    }
}
