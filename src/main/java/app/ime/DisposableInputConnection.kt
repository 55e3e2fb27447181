package app.ime

import android.view.inputmethod.InputConnection

/** An input connection whose delegate can be dropped. */
internal interface DisposableInputConnection : InputConnection {
    fun disposeDelegate()
}
