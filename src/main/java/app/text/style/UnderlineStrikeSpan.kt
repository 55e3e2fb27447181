/*
 * Sets the underline and strike-through flags at draw time only. Passing false clears either flag
 * if it was already set on the paint.
 */
package app.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(private val underlineText: Boolean, private val strikeThroughText: Boolean) : CharacterStyle(){

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underlineText
        textPaint.isStrikeThruText = strikeThroughText
    }
}
