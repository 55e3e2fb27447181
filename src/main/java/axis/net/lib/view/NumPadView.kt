/*
 * Inflates a keypad of ten digit buttons and a backspace image into this RelativeLayout and turns
 * each tap into a call on the optional Callback. Digit taps pass the value 0 to 9 to
 * onNumberPressed, and backspace calls onBackspacePressed. The view keeps no entered text itself,
 * so the listener owns any input built up from the taps.
 */
package axis.net.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds

class NumPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Read at each tap, so it can be set or swapped any time after construction; while it is null,
     * taps are dropped.
     */
    var callback: Callback? = null

    init{
        // attachToRoot is true, so the layout's children land under this view and the lookups
        // below can find them; those lookups must run after this line.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, true)
        findViewById<AppCompatButton>(ViewIds.btnOne).setOnClickListener(::onKeyOneClick)
        findViewById<AppCompatButton>(ViewIds.btnTwo).setOnClickListener(::onKeyTwoClick)
        findViewById<AppCompatButton>(ViewIds.btnThree).setOnClickListener(::onKeyThreeClick)
        findViewById<AppCompatButton>(ViewIds.btnFour).setOnClickListener(::onKeyFourClick)
        findViewById<AppCompatButton>(ViewIds.btnFive).setOnClickListener(::onKeyFiveClick)
        findViewById<AppCompatButton>(ViewIds.btnSix).setOnClickListener(::onKeySixClick)
        findViewById<AppCompatButton>(ViewIds.btnSeven).setOnClickListener(::onKeySevenClick)
        findViewById<AppCompatButton>(ViewIds.btnEight).setOnClickListener(::onKeyEightClick)
        findViewById<AppCompatButton>(ViewIds.btnNine).setOnClickListener(::onKeyNineClick)
        findViewById<AppCompatButton>(ViewIds.btnZero).setOnClickListener(::onKeyZeroClick)
        // Backspace is looked up as an image view, not a button, so the layout must declare it
        // with a matching type.
        findViewById<AppCompatImageView>(ViewIds.btnBackspace).setOnClickListener(::onBackspaceClick)
    }

    private fun onKeyOneClick(view: View) {
        callback?.onNumberPressed(1)
    }

    private fun onKeyTwoClick(view: View) {
        callback?.onNumberPressed(2)
    }

    private fun onKeyThreeClick(view: View) {
        callback?.onNumberPressed(3)
    }

    private fun onKeyFourClick(view: View) {
        callback?.onNumberPressed(4)
    }

    private fun onKeyFiveClick(view: View) {
        callback?.onNumberPressed(5)
    }

    private fun onKeySixClick(view: View) {
        callback?.onNumberPressed(6)
    }

    private fun onKeySevenClick(view: View) {
        callback?.onNumberPressed(7)
    }

    private fun onKeyEightClick(view: View) {
        callback?.onNumberPressed(8)
    }

    private fun onKeyNineClick(view: View) {
        callback?.onNumberPressed(9)
    }

    private fun onKeyZeroClick(view: View) {
        callback?.onNumberPressed(0)
    }

    private fun onBackspaceClick(view: View) {
        callback?.onBackspacePressed()
    }

    interface Callback {
        fun onNumberPressed(number: Int)
        fun onBackspacePressed()
    }
}
