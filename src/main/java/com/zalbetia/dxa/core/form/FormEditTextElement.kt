/*
 * Tracks an EditText form field. Construction installs the shared focus timing from
 * BaseFormElement, and enableListeners adds a text watcher and an IME Done handler. Both handlers
 * set fieldView.de to the milliseconds elapsed since fieldView.st, but only while de is still
 * zero, so whichever comes first, the first text change or Done, fixes the value.
 */
package com.zalbetia.dxa.core.form

import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.afterTextChanged
import com.zalbetia.dxa.common.extensions.onAction
import com.zalbetia.dxa.common.log.DXALogger

class FormEditTextElement(
    view: View,
    fieldView: FieldView,
    private val textWatcherMap: MutableMap<String, TextWatcher?>,
    private val logger: DXALogger,
) :
    BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormEditTextElement-init"))
        enableFocusChangeListener()
    }

    private fun enableAfterTextChangedListener() {
        (view as EditText).afterTextChanged { text, textWatcher ->
            logger.log(getMessage("enableAfterTextChangedListener", mapOf("text" to text)))
            if (fieldView.de == 0L) {
                // fieldView.s must be non-null here or the !! throws; the watcher is stored under
                // that key so code holding the shared map can reach this field's watcher.
                textWatcherMap[fieldView.s!!] = textWatcher
                logger.log(
                    getMessage(
                        "enableAfterTextChangedListener",
                        mapOf("textWatcherMap" to textWatcherMap.toString())
                    )
                )
                logger.log(
                    getMessage(
                        "enableAfterTextChangedListener",
                        mapOf("fieldView" to fieldView.s.toString()),
                        "Setting delay for"
                    )
                )
                // With st at 1000 and the clock at 1350, de becomes 350; a result of 0 within the
                // same millisecond leaves the guard open for the next event.
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }

    private fun enableEditorActionListener() {
        logger.log(getMessage("enableEditorActionListener"))
        (view as EditText).onAction(EditorInfo.IME_ACTION_DONE) {
            if (fieldView.de == 0L) {
                logger.log(
                    getMessage(
                        "enableEditorActionListener",
                        mapOf("fieldView" to fieldView.s.toString()),
                        "Setting delay for ",
                    )
                )
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }

    override fun enableListeners() {
        enableAfterTextChangedListener()
        enableEditorActionListener()
    }
}
