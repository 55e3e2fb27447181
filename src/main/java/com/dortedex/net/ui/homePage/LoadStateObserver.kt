/*
 * Clears the shared home state message whenever the observed state reports FAILED or IDLE; other
 * statuses leave it untouched.
 */
package com.dortedex.net.ui.homePage

import androidx.lifecycle.Observer
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Prog
import state.HomeStateResult

private object LoadStateObserver : Observer<HomeStateResult> {
    override fun onChanged(it: HomeStateResult) {
        if (it.status == Prog.FAILED || it.status == Prog.IDLE) {
            Consta.setHomeStateMessage("")
        }
    }
}
