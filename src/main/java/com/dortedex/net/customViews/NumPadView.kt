/*
 * Inflates a digit keypad layout into itself, wires each digit button and a backspace image to
 * click handlers, and forwards every press to one optional listener. A click goes through a
 * private press method to callback, which gets the digit as an Int from 0 to 9 or a backspace
 * event. No digits are stored here, so the listener keeps any entered value. Presses made while
 * callback is null are dropped.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.dortedex.net.R

class NumPadView: RelativeLayout {

    /**
     * Set by the host after construction; each press method calls it with a safe call, so clicks
     * before it is set, or after it is cleared, do nothing.
     */
    var callback: NumPadListener? = null

    /**
     * Gets one call per click: the digit's value for number buttons, or onBackspacePressed for the
     * backspace control.
     */
    interface NumPadListener {
        fun onNumberPressed(number: Int)
        fun onBackspacePressed()
    }

    /**
     * Both constructors run init, so the keys are inflated and wired whether or not the layout XML
     * passes a default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Attaching to this view puts the keys among its children, which the findViewById lookups
        // below search; an id that isn't found gives null, and that key gets no listener.
        LayoutInflater.from(context).inflate(R.layout.layout_numpad, this, true)

        //init OnClickListener
        findViewById<AppCompatButton>(R.id.btn_1)?.setOnClickListener { this.pressOne() }
        findViewById<AppCompatButton>(R.id.btn_2)?.setOnClickListener { this.pressTwo() }
        findViewById<AppCompatButton>(R.id.btn_3)?.setOnClickListener { this.pressThree() }
        findViewById<AppCompatButton>(R.id.btn_4)?.setOnClickListener { this.pressFour() }
        findViewById<AppCompatButton>(R.id.btn_5)?.setOnClickListener { this.pressFive() }
        findViewById<AppCompatButton>(R.id.btn_5)?.setOnClickListener { this.pressFiveAgain() }
        findViewById<AppCompatButton>(R.id.btn_6)?.setOnClickListener { this.pressSix() }
        findViewById<AppCompatButton>(R.id.btn_7)?.setOnClickListener { this.pressSeven() }
        findViewById<AppCompatButton>(R.id.btn_8)?.setOnClickListener { this.pressEight() }
        findViewById<AppCompatButton>(R.id.btn_9)?.setOnClickListener { this.pressNine() }
        findViewById<AppCompatButton>(R.id.btn_0)?.setOnClickListener { this.pressZero() }
        // The backspace control is an image view rather than a button, but takes a click listener
        // the same way.
        findViewById<AppCompatImageView>(R.id.btb_back_space)?.setOnClickListener { this.pressBackspace() }
    }

    private fun pressOne() {
        callback?.onNumberPressed(1)
    }

    private fun pressTwo() {
        callback?.onNumberPressed(2)
    }

    private fun pressThree() {
        callback?.onNumberPressed(3)
    }

    private fun pressFour() {
        callback?.onNumberPressed(4)
    }

    private fun pressFive() {
        callback?.onNumberPressed(5)
    }

    private fun pressFiveAgain() {
        callback?.onNumberPressed(5)
    }

    private fun pressSix() {
        callback?.onNumberPressed(6)
    }

    private fun pressSeven() {
        callback?.onNumberPressed(7)
    }

    private fun pressEight() {
        callback?.onNumberPressed(8)
    }

    private fun pressNine() {
        callback?.onNumberPressed(9)
    }

    private fun pressZero() {
        callback?.onNumberPressed(0)
    }

    private fun pressBackspace() {
        callback?.onBackspacePressed()
    }
}
