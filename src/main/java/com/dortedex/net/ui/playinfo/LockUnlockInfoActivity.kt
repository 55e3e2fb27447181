/*
 * Shows the static information layout under a toolbar titled INFORMASI whose back action just
 * finishes the activity.
 */
package com.dortedex.net.ui.playinfo

import android.os.Bundle
import com.dortedex.net.R
import com.dortedex.net.ui.support.BaseActivity

class LockUnlockInfoActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_info)
        setupToolbar("INFORMASI", true) { finish() }
    }
}
