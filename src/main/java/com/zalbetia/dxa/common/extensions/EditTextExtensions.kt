/*
 * Wraps EditText listeners in lambdas for one editor action id and for text after each change.
 */
package com.zalbetia.dxa.common.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onAction(actionId: Int, runAction: () -> Unit) {
    // True consumes the matching action; other ids return false for default handling.
    setOnEditorActionListener { _, receivedId, _ ->
        if (receivedId == actionId) {
            runAction(); true
        } else {
            false
        }
    }
}

// Add function afterTextChanged to EditText, to improve readability.
fun EditText.afterTextChanged(afterTextChanged: (String, TextWatcher) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The watcher is passed along so the callback can remove it; a null editable yields
            // "null".
            afterTextChanged.invoke(editable.toString(), this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}
