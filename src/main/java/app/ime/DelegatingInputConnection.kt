/*
 * Wraps an InputConnection so the editor side can be cut off at any time. Every call goes to the
 * current delegate, and once disposeDelegate or closeConnection drops it, the same calls return
 * false, null or 0 without touching anything. closeConnection disposes first and then reports this
 * connection through onConnectionClosed. Both steps happen only while a delegate is still held,
 * and nothing sets it again, so the callback fires at most once. Subclasses choose how a delegate
 * is shut down through closeDelegate, and can reach the live delegate through currentConnection.
 */
package app.ime

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

/**
 * Passes every call to its delegate while it has one; once disposed, calls answer false/null/0.
 * Closing disposes the delegate and reports this connection to [onConnectionClosed].
 */
internal abstract class DelegatingInputConnection(
    private var delegate: InputConnection?,
    private val onConnectionClosed: (DisposableInputConnection) -> Unit,
) : DisposableInputConnection {

    /**
     * Null after disposal, so a subclass must check it on every use rather than caching the
     * reference.
     */
    protected val currentConnection: InputConnection? get() = delegate

    /**
     * Receives the delegate while it is still held, before the reference is cleared; it is not
     * called again once the delegate is gone.
     */
    protected abstract fun closeDelegate(delegate: InputConnection)

    /**
     * A second call finds delegate null and only clears it again; disposing this way never fires
     * onConnectionClosed.
     */
    final override fun disposeDelegate() {
        delegate?.let { closeDelegate(it) }
        delegate = null
    }

    /**
     * The null check makes repeated closes do nothing, so onConnectionClosed runs once, and only
     * after the delegate has already been released.
     */
    final override fun closeConnection() {
        if (delegate != null) {
            disposeDelegate()
            onConnectionClosed(this)
        }
    }

    /**
     * The forwarders below share one pattern: the delegate's own answer while attached, and null,
     * false or 0 after disposal.
     */
    override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence? = delegate?.getTextBeforeCursor(n, flags)
    override fun getTextAfterCursor(n: Int, flags: Int): CharSequence? = delegate?.getTextAfterCursor(n, flags)
    override fun getSelectedText(flags: Int): CharSequence? = delegate?.getSelectedText(flags)
    /**
     * 0 stands for no caps modes when no delegate is left.
     */
    override fun getCursorCapsMode(reqModes: Int): Int = delegate?.getCursorCapsMode(reqModes) ?: 0
    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? = delegate?.getExtractedText(request, flags)
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean = delegate?.deleteSurroundingText(beforeLength, afterLength) ?: false
    /**
     * Always false, even with a live delegate: this call is not passed on.
     */
    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean = false
    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean = delegate?.setComposingText(text, newCursorPosition) ?: false
    override fun setComposingRegion(start: Int, end: Int): Boolean = delegate?.setComposingRegion(start, end) ?: false
    override fun finishComposingText(): Boolean = delegate?.finishComposingText() ?: false
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean = delegate?.commitText(text, newCursorPosition) ?: false
    override fun commitCompletion(text: CompletionInfo?): Boolean = delegate?.commitCompletion(text) ?: false
    override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean = delegate?.commitCorrection(correctionInfo) ?: false
    override fun setSelection(start: Int, end: Int): Boolean = delegate?.setSelection(start, end) ?: false
    override fun performEditorAction(editorAction: Int): Boolean = delegate?.performEditorAction(editorAction) ?: false
    override fun performContextMenuAction(id: Int): Boolean = delegate?.performContextMenuAction(id) ?: false
    override fun beginBatchEdit(): Boolean = delegate?.beginBatchEdit() ?: false
    override fun endBatchEdit(): Boolean = delegate?.endBatchEdit() ?: false
    override fun sendKeyEvent(event: KeyEvent?): Boolean = delegate?.sendKeyEvent(event) ?: false
    override fun clearMetaKeyStates(states: Int): Boolean = delegate?.clearMetaKeyStates(states) ?: false
    override fun reportFullscreenMode(enabled: Boolean): Boolean = delegate?.reportFullscreenMode(enabled) ?: false
    override fun performPrivateCommand(action: String?, data: Bundle?): Boolean = delegate?.performPrivateCommand(action, data) ?: false
    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean = delegate?.requestCursorUpdates(cursorUpdateMode) ?: false
    /**
     * Always null, whatever the delegate would return.
     */
    override fun getHandler(): Handler? = null
    /**
     * Always false without reaching the delegate, so content commits are refused.
     */
    override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean = false
}
