/*
 * Receives string updates and ignores each one, since onChanged is empty.
 */
package com.dortedex.net.ui.homePage

import androidx.lifecycle.Observer

private object MessageObserver : Observer<String> {
    override fun onChanged(it: String) {
    }
}
