/*
 * Shows a full-screen level-change result from intent extras and reports it to analytics. initUI
 * registers the back handler, copies the extras into fields, then renders. An exact "level_up"
 * type gets the level-up layout and every other value gets the level-down layout. The analytics
 * call then maps the same type to "upgrade", "downgrade" or "stay". Pressing back or tapping
 * confirm ends the screen with RESULT_OK.
 */
package com.dortedex.net.features.lordenix.ui.level

import analytics.lordenix.LordenixTracker as LordenixAnalytics
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.AlifetimeLevelStatusBinding

class LordenixLevelStatusActivity : BaseActivity() {

    companion object {
        const val LEVEL_UP = "level_up"
        const val LEVEL_DOWN = "level_down"
        const val STATUS_LEVEL_UP = "upgrade"
        const val STATUS_LEVEL_DOWN = "downgrade"
        const val STATUS_LEVEL_STAY = "stay"
    }

    /**
     * Nullable, so every binding?.run or binding?.apply block does nothing when inflation has not
     * happened yet.
     */
    private var binding: AlifetimeLevelStatusBinding? = null
    private var icon: String = ""
    private var title: String = ""
    private var subtitle: String = ""
    private var level: String = ""
    private var type: String = ""
    private var levelNamePrevious: String = ""
    private var levelNameNew: String = ""

    override fun getContext(): Context {
        return this
    }

    override fun onCreateStuff() {
        binding = AlifetimeLevelStatusBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initUI() {
        // Order matters: setContent reads the fields that loadData fills, so loadData must run
        // first.
        initOnBackPressedHandler()
        loadData()
        setContent()
    }

    override fun initListener() {
        binding?.apply {
            btnConfirm.setOnClickListener(this@LordenixLevelStatusActivity)
        }
    }

    override fun onClick(view: View?) {
        binding?.run {
            when (view) {
                btnConfirm -> {
                    // The confirm tap goes through dispatchBackPressed, so it ends the screen the
                    // same way the system back button does.
                    this@LordenixLevelStatusActivity.dispatchBackPressed()
                }
            }
        }
    }

    /**
     * orEmpty turns a missing extra into "", so the views and the analytics call never get null.
     */
    private fun loadData() {
        intent.getStringExtra("icon").orEmpty().also { icon = it }
        intent.getStringExtra("level").orEmpty().also { level = it }
        intent.getStringExtra("title").orEmpty().also { title = it }
        intent.getStringExtra("subtitle").orEmpty().also { subtitle = it }
        intent.getStringExtra("type").orEmpty().also { type = it }
        intent.getStringExtra("level_previous").orEmpty().also { levelNamePrevious = it }
        intent.getStringExtra("level_new").orEmpty().also { levelNameNew = it }
    }

    private fun setContent() {
        // Only an exact LEVEL_UP match picks the up view, so LEVEL_DOWN, "" or a misspelled type
        // all show the down view.
        if (type == LEVEL_UP) {
            setLevelUpView()
        } else {
            setLevelDownView()
        }

        // The reported status can differ from the view shown: type "" renders the level-down view
        // but is tracked as "stay".
        LordenixAnalytics.trackLordenixLevel(setStatusLevel(type), levelNameNew, levelNamePrevious)
    }

    /**
     * Maps the intent type to the analytics status string, and any value other than the two known
     * types becomes STATUS_LEVEL_STAY.
     */
    private fun setStatusLevel(type: String) : String {
        return when(type) {
            LEVEL_UP -> {
                STATUS_LEVEL_UP
            }
            LEVEL_DOWN -> {
                STATUS_LEVEL_DOWN
            }
            else -> {
                STATUS_LEVEL_STAY
            }
        }
    }

    private fun setLevelDownView() {
        binding?.run {
            Glide.with(this@LordenixLevelStatusActivity)
                .load(ContextCompat.getDrawable(this@LordenixLevelStatusActivity, R.drawable.bg_level_dot))
                .into(ivWrapper)
            Glide.with(this@LordenixLevelStatusActivity)
                .load(icon)
                .placeholder(ColorDrawable(Color.TRANSPARENT))
                .into(ivIcon)
            // INVISIBLE hides the level row but keeps its space, so the views below it do not
            // shift up.
            llLevel.visibility = View.INVISIBLE
            tvLevelTitle.text = getString(R.string.membership_title_status_level_down)
            tvLevelName.text = title
            tvLevelDescription.text = subtitle
            btnConfirm.text = getString(R.string.membership_button_notification)
        }
    }

    private fun setLevelUpView() {
        binding?.run {
            Glide.with(this@LordenixLevelStatusActivity)
                .load(icon)
                .placeholder(ColorDrawable(Color.TRANSPARENT))
                .into(ivIcon)
            tvLevelTitle.text = getString(R.string.membership_title_status_level_up)
            tvLevelName.text = title
            tvLevelDescription.text = subtitle
            btnConfirm.text = getString(R.string.membership_button_confirm)
        }
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // Returns RESULT_OK whether the screen was closed with back or with confirm, so the
            // caller learns only that it was dismissed.
            setResult(RESULT_OK)
            finish()
        }
    }
}
