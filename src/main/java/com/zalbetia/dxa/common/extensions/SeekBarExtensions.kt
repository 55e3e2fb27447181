/*
 * Forwards each progress change of a SeekBar to a lambda, whether the user or code made it.
 */
package com.zalbetia.dxa.common.extensions

import android.widget.SeekBar

fun SeekBar.afterProgressChanged(afterProgressChanged: (progress: Int) -> Unit) {
    // Replaces any listener set before; start and stop of tracking are ignored.
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                afterProgressChanged.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    })
}
