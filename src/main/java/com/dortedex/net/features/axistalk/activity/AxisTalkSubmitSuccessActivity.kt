/*
 * Shows the confirmation screen after an AxisTalk submission: it reads an AxisTalkSubmitModel from
 * the launching intent, fills a title, subtitle and preview card, and wires the share, see-others,
 * back and terms actions. render injects dependencies before initView runs, so prefs and the view
 * model factory are set before anything reads them. Submit-success analytics go both through the
 * view model and through AxisTalkAnalytics. The first-time flag in prefs is read and then cleared.
 * Sharing logs the same analytics twice, then hands the content, color and username to
 * AxisTalkShareActivity.
 */
package com.dortedex.net.features.axistalk.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.axistalk.models.AxisTalkSubmitModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.selnovel.tracker.SelnovelTracker
import com.dortedex.net.helper.SharedPreferencesHelper
import androidx.core.graphics.toColorInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.AxisTalkAnalytics
import com.dortedex.net.databinding.AxisTalkSubmitSuccessBinding
import java.util.Locale
import javax.inject.Inject

class AxisTalkSubmitSuccessActivity : CoreActivity() {

    /**
     * The axisTalkViewModel delegate reads this factory, so it must be injected before the view
     * model is first accessed.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Lazy, so inflation waits until initView first touches binding.
     */
    private val binding by lazy {
        AxisTalkSubmitSuccessBinding.inflate(layoutInflater)
    }

    private val axisTalkViewModel: AxisTalkViewModel by viewModels { viewModelFactory }


    /**
     * Injection comes first because setTracker uses prefs and the view model; calling initView
     * earlier would read uninitialized lateinit properties.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        viewComponent.inject(this@AxisTalkSubmitSuccessActivity)
        initView()
    }

    private fun initView() {
        // The content view is set before the toolbar and buttons are configured, so those views
        // are attached when their setup runs.
        setContentView(binding.root)
        setToolbar()
        getExtras()
        setTracker()
    }

    private fun getExtras() {
        // A missing extra gives null; populateDate then keeps the layout's own title and subtitle
        // and uses the fallback color and button text.
        val data = intent.getExtraCompat("axistalk_submit", AxisTalkSubmitModel::class.java)
        populateDate(data)
    }

    private fun setTracker() {
        val label = "Selnovel"

        // The flag is read before it is cleared, so only the first successful submission reports
        // true and every later one reports false.
        val firstTime = prefs.isFirstTimeSubmitAxistalk()
        if(firstTime) {
            prefs.setFirstTimeSubmitAxistalk(false)
        }
        val submissionRequest = AxisTalkAnalytics.getSuccessSubmit(firstTime, label)
        axisTalkViewModel.sendAnalytics(submissionRequest)
        AxisTalkAnalytics.trackSuccessSubmit(firstTime, label)
    }

    private fun populateDate(model: AxisTalkSubmitModel?) {
        with(binding) {
            // Title and subtitle are replaced only when present, while content and username below
            // are always overwritten, with empty text when missing.
            model?.title?.let { viewTitle.text = it }
            model?.description?.let { viewSubtitle.text = it }

            loadAxisTalkPreView(model)
            loadShareBtnView(model)
            loadOtherBtnView(model?.buttonText.orEmpty())
        }
    }

    private fun loadAxisTalkPreView(model: AxisTalkSubmitModel?) {
        with(binding) {
            viewContent.text = model?.content.orEmpty()
            username.text = model?.username.orEmpty()

            // Falls back to the default preview color when none is given
            val backgroundColor = model?.backgroundColor.orEmpty().ifBlank { "#CDFF50" }
            container.setBackgroundColor(backgroundColor.toColorInt())
        }
    }

    private fun loadShareBtnView(model: AxisTalkSubmitModel?) {
        binding.shareBtnCv.setupButton(
            type = ButtonType.SECONDARY_OUTLINE,
            text = getString(R.string.text_share).uppercase(Locale.ROOT),
            size = ButtonSize.DEFAULT,
            onClick = {
                handleShareAxisTalk(model)
            }
        )
    }

    private fun loadOtherBtnView(text: String) {
        binding.seeOthersBtnCV.setupButton(
            type = ButtonType.PRIMARY_ROUNDED,
            text = text.ifBlank { getString(R.string.action_see_other_axistalk) }.uppercase(Locale.ROOT),
            size = ButtonSize.DEFAULT,
            onClick = {
                trackOpenSelnovel()
                dispatchBackPressed()
            }

        )
    }

    /**
     * The same five values feed both the view model request and trackShareContent, so both
     * analytics channels get matching data.
     */
    private fun handleShareAxisTalk(model: AxisTalkSubmitModel?) {
        val content = model?.content.orEmpty()
        val status = "Submission"
        val shareMediaPlatform = ""
        val theme = ""
        val username = ""

        val shareRequest = AxisTalkAnalytics.getShareContentRequest(
            shareMediaPlatform,
            content,
            status,
            theme,
            username
        )
        axisTalkViewModel.sendAnalytics(shareRequest)
        AxisTalkAnalytics.trackShareContent(
            shareMediaPlatform,
            content,
            status,
            theme,
            username
        )

        startActivity(
            Intent(this, AxisTalkShareActivity::class.java)
                .apply {
                    putExtra("extras_content", model?.content.orEmpty())
                    // The background color string travels under the "extras_background_url" key.
                    putExtra("extras_background_url", model?.backgroundColor.orEmpty())
                    putExtra("extras_username", model?.username.orEmpty())
                }
        )
    }

    private fun trackOpenSelnovel() {
        val source = "Axistalk"
        val platform = "semua"
        // Unlike the submit flag in setTracker, this flag is only read here and never cleared.
        val firstTimeSelnovel = prefs.isFirstSelnoVel()

        SelnovelTracker.trackOpenSelnovel(
            source,
            platform,
            firstTimeSelnovel
        )
    }

    private fun setToolbar() {
        with(binding.toolbar) {
            setToolbarTitle(getString(R.string.title_success_axistalk_submit))

            setLeftIcon {
                dispatchBackPressed()
            }

            setRightIcon {
                openTnCAxisTalk()
            }
        }
    }

    private fun openTnCAxisTalk() {
        val intent = Intent(this, LanvaTecActivity::class.java).apply {
            putExtra("tnc", "axis_talk_submission")
        }
        startActivity(intent)
    }
}
