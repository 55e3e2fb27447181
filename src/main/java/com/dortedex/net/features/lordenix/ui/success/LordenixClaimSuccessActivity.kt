/*
 * Shows a claim-success screen whose icon, title, subtitle and button label come from intent
 * extras, with the title, subtitle and label falling back to string resources when the extra is
 * blank. `onCreateStuff` inflates the binding. `initUI` then registers the back action, reads the
 * extras, fills the views, sets two custom parameters on `ZalbetiaDigital` and may ask for an
 * in-app review. Both buttons dispatch a back press, so every exit through them or the back
 * gesture ends in the same registered action: set `RESULT_OK` and finish.
 */
package com.dortedex.net.features.lordenix.ui.success

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.text.HtmlCompat
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.databinding.AlifetimeClaimSuccessBinding
import javax.inject.Inject
import zalbetia.ZalbetiaParams

class LordenixClaimSuccessActivity : BaseActivity() {

    /**
     * Null until `onCreateStuff` runs; every use goes through `let`, so views, listeners and
     * clicks are skipped while it is null.
     */
    private var binding: AlifetimeClaimSuccessBinding? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    private val remoteConfig by lazy { RemoteConfig }

    /**
     * These fields are filled by `registerObserver`; a missing extra becomes an empty string,
     * which `setSuccessView` treats as blank and replaces with a default.
     */
    private var title = ""
    private var subtitle = ""
    private var icon = ""
    private var id = ""
    private var button = ""

    private fun checkLordenixSuccessInAppRating() {
        // The review request happens only when this remote flag is true; otherwise nothing is
        // shown.
        if (remoteConfig.getBoolean("lordenix_success_claim_app_rating")) {
            UIHelper.requestReviewInfo(this@LordenixClaimSuccessActivity)
        }
    }

    private fun initOnBackPressedHandler() {
        // This runs both for a real back press and for `dispatchBackPressed` from either button,
        // so the caller gets `RESULT_OK` on all these paths.
        addBackPressedAction {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun registerObserver() {
        icon = intent.getStringExtra("icon") ?: ""
        title = intent.getStringExtra("title") ?: ""
        subtitle = intent.getStringExtra("subtitle") ?: ""
        id = intent.getStringExtra("service_id") ?: ""
        button = intent.getStringExtra("button") ?: ""
    }

    private fun sendLordenixZalbetia() {
        ZalbetiaDigital.setCustomParameter(
            ZalbetiaParams.getFirstKey(),
            ZalbetiaParams.getFirstValue()
        )
        ZalbetiaDigital.setCustomParameter(
            ZalbetiaParams.getSecondKey(),
            ZalbetiaParams.getSecondValue()
        )
    }

    private fun setSuccessView(){
        // The icon URL goes to Glide, which shows the drawable as a placeholder while the URL
        // loads.
        binding?.let { binding ->
            Glide.with(this)
                .load(icon)
                .placeholder(R.drawable.icon_success_claim)
                .into(binding.ivIcon)

            // Title and subtitle are parsed as legacy HTML, so an extra of "<b>Done</b>" shows
            // bold "Done". A value of " " counts as blank and gets the resource text, which is
            // parsed as HTML too.
            binding.tvTitle.text = if (title.isNotBlank()) {
                HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                HtmlCompat.fromHtml(getString(R.string.ucapan_selamat_berhasil_klaim_hadiah), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            binding.tvSubtitle.text = if (subtitle.isNotBlank()) {
                HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                HtmlCompat.fromHtml(getString(R.string.selamat_lordenix_subtitle), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // The button label is set as plain text and is not parsed as HTML.
            binding.btnOke.text = if (button.isNotBlank()) {
                button
            } else {
                getString(R.string.oke)
            }
        }
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding?.let {
            it.btnOke.setOnClickListener(this)
            it.btnClose.setOnClickListener(this)
        }
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
        initOnBackPressedHandler()
        // This must run before `setSuccessView`, which reads the fields it fills; in the reverse
        // order, every view would show its default.
        registerObserver()
        setSuccessView()
        sendLordenixZalbetia()
        checkLordenixSuccessInAppRating()
    }

    override fun onClick(view: View?) {
        binding?.let {
            // The clicked view is matched against the binding's two buttons; any other view does
            // nothing.
            when(view){
                it.btnOke -> {
                    dispatchBackPressed()
                }
                it.btnClose -> {
                    dispatchBackPressed()
                }
            }
        }
    }

    override fun onCreateStuff() {
        binding = AlifetimeClaimSuccessBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }
}
