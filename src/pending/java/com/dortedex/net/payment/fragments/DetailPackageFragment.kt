/*
 * Holds the private callback classes and objects used with DetailPackageFragment, written as named
 * implementations of Kotlin function types. One navigates through the fragment's NavController,
 * three do nothing, and one sets an ActionNotesCV action that hands the note's redirection to the
 * fragment's isSureprize. Two Gson type tokens and a clickable link span complete the set.
 */
package com.dortedex.net.payment.fragments

import android.content.Context
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dortedex.net.payment.customviews.detail.ActionNotesCV
import com.dortedex.net.payment.models.ActionNotes
import com.dortedex.net.ui.homePage.buyPackage.models.Field
import com.google.gson.reflect.TypeToken

private class ShowThrowableNavigateBackAction(
    private val fragment: DetailPackageFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().w()
    }
}

private object ShowThrowableDismissAction : () -> Unit {
    override fun invoke() {}
}

private object ErrorInquiryDialogAction1 : () -> Unit {
    override fun invoke() {}
}

private object ErrorInquiryDialogAction2 : () -> Unit {
    override fun invoke() {}
}

private class ActionNotesBinder(
    private val cv: ActionNotesCV,
    private val notes: ActionNotes,
    private val fragment: DetailPackageFragment,
) : (Context) -> Unit {
    /**
     * Gives the view the note's action text, plus a click action that reads the redirection when
     * it runs.
     */
    override fun invoke(context: Context) {
        cv.setAction(
            notes.actionText,
            ActionNotesRedirectAction(notes, fragment),
        )
    }
}

private class ActionNotesRedirectAction(
    private val notes: ActionNotes,
    private val fragment: DetailPackageFragment,
) : () -> Unit {
    override fun invoke() {
        // A null redirection makes the click do nothing.
        val redirection = notes.redirection ?: return
        fragment.isSureprize(redirection)
    }
}

/**
 * Subclassing TypeToken keeps the full generic type that erasure would otherwise drop, so Gson can
 * read it.
 */
private class StringListTypeToken : TypeToken<List<String>>()

private class FieldListTypeToken : TypeToken<List<Field>>()

private class LinkClickableSpan(
    private val pair: Pair<String, View.OnClickListener>,
) : ClickableSpan() {
    override fun onClick(view: View) {
        val text = (view as TextView).text
        // Reset the selection so the clicked link does not stay highlighted
        Selection.setSelection(text as Spannable, 0)

        // Redraws the TextView now that its selection has been reset.
        view.invalidate()

        // The real click handling is left to the listener carried as the pair's second value.
        pair.second.onClick(view)
    }

    /**
     * super is not called, so ClickableSpan's default link color and underline are not applied,
     * and only the text color is set here.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        val color = Color.parseColor("#EB008B")

        textPaint.color = color
    }
}
