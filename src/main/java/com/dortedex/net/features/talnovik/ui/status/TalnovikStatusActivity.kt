/*
 * Shows the result of a link or unlink and closes with RESULT_OK when its button is pressed. The
 * layout is built in code in onCreateStuff. initUI then reads the intent extras into the message,
 * and initListener wires the button. initUI and initListener use views that onCreateStuff creates,
 * so they must run after it.
 */
package com.dortedex.net.features.talnovik.ui.status

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.ui.BaseActivity

/**
 * The outcome of linking ("is_link" true) or unlinking an e-wallet: "status" says whether it
 * worked and "data" names the wallet. Its button closes the page with RESULT_OK.
 */
class TalnovikStatusActivity : BaseActivity() {

    private lateinit var messageTv: TextView
    private lateinit var doneBtn: Button

    override fun getContext(): Context = this

    /**
     * Builds a centred vertical layout with the message above the button; no XML layout is
     * inflated.
     */
    override fun onCreateStuff() {
        messageTv = TextView(this).apply { gravity = Gravity.CENTER }
        doneBtn = Button(this).apply { text = getString(R.string.ok) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(messageTv)
            addView(doneBtn)
        })
    }

    override fun initUI() {
        // A missing "data" extra gives an empty name, not null.
        val name = intent.getStringExtra("data").orEmpty()
        val isSuccess = intent.getBooleanExtra("status", false)
        // Missing extras default to false, so an intent without them shows the unlink-failed text.
        // Example: is_link true and status false picks talnovik_link_failed.
        val message = if (intent.getBooleanExtra("is_link", false)) {
            if (isSuccess) R.string.talnovik_link_success else R.string.talnovik_link_failed
        } else {
            if (isSuccess) R.string.talnovik_unlink_success else R.string.talnovik_unlink_failed
        }
        // The wallet name is passed as the format argument of the chosen string.
        messageTv.text = getString(message, name)
    }

    override fun initListener() {
        // The activity is the listener, and onClick below tells the button apart from other views.
        doneBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        if (v == doneBtn) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
