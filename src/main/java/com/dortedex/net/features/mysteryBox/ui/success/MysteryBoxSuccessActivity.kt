/*
 * Shows the outcome of a mystery box redemption from the redeem model passed in the intent: icon,
 * title, subtitle and a button layout chosen by whether the product is paid. initUI must read the
 * intent extra before setSuccessView and the analytics call, because both read redeemModel. A paid
 * product gets a buy button that opens the payment detail screen plus a secondary button that goes
 * back; otherwise a single button goes back. The back action registered here sets RESULT_OK before
 * finishing.
 */
package com.dortedex.net.features.mysteryBox.ui.success

import viewutils.ViewVisibilityHelper
import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.mysteryBox.models.MysteryBoxProductModel
import com.dortedex.net.features.mysteryBox.models.MysteryBoxRedeemModel
import com.dortedex.net.features.mysteryBox.viewModels.MysteryBoxViewModel
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import javax.inject.Inject
import com.dortedex.net.databinding.MysteryBoxSuccessBinding
import app.model2.InAppRatingModel as InAppRatingConfig

class MysteryBoxSuccessActivity : BaseActivity() {

    private var binding: MysteryBoxSuccessBinding? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var redeemModel: MysteryBoxRedeemModel? = null

    @Inject
    lateinit var viewModel: MysteryBoxViewModel

    private val remoteConfig by lazy { RemoteConfig }

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        binding = MysteryBoxSuccessBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
        // Both injected fields are overwritten with instances built directly from this activity
        // and its application.
        viewModel = MysteryBoxViewModel(this.application)

        initOnBackPressedHandler()
        // Must run before setSuccessView and tracking: it fills redeemModel, and without it the
        // title and subtitle are empty and tracking gets an empty id.
        registerObserver()
        setSuccessView()
        // A missing product id is tracked as an empty string rather than skipped.
        AnalyticsTracker.trackSuccessZalbetia(redeemModel?.productModel?.productId ?: "")
        checkInAppRating()
    }

    private fun checkInAppRating() {
        // Exceptions from reading the remote config or requesting the review are caught and
        // printed, so a rating problem does not stop the success screen.
        try {
            val inAppRatingConfig = remoteConfig.getObjectByClass(
                "in_app_rating_config",
                InAppRatingConfig::class.java
            )
            // A missing config gives false for the mystery box switch and a null setting.
            val showInAppRating = UIHelper.isInActiveSchedule(
                this,
                inAppRatingConfig?.mysteryBox == true,
                inAppRatingConfig?.setting
            )
            if (showInAppRating) {
                UIHelper.requestReviewInfo(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // The caller sees RESULT_OK even when the user leaves without buying.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initListener() {
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        binding?.let {
            when (view) {
                it.btnBack -> dispatchBackPressed()
            }
        }
    }

    private fun setSuccessView() {
        binding?.apply {
            Glide.with(this@MysteryBoxSuccessActivity)
                .load(redeemModel?.icon.orEmpty())
                .placeholder(R.drawable.ic_ms_placeholder)
                .into(ivIcon)
            tvTitle.text = redeemModel?.title.orEmpty()
            tvSubtitle.text = redeemModel?.subtitle.orEmpty()
            setButtonView()
        }
    }

    private fun setButtonView() {
        val isPaid = redeemModel?.productModel?.isPaid
        // A null isPaid from a missing model or product is passed on unchanged, so PriceFormatter
        // decides which buttons that case gets.
        if (PriceFormatter.isPaidProduct(isPaid)) {
            setBuyProductButtonView()
        } else {
            setDefaultButtonView()
        }
    }

    private fun setBuyProductButtonView() {
        binding?.apply {
            btnPrimary?.setupButton(
                text = getString(R.string.action_buy_package).uppercase()
            ) {
                // Does nothing when the model has no product.
                redeemModel?.productModel?.let { openProductDetail(it) }
            }

            btnSecondary?.apply {
                // Shown explicitly because setDefaultButtonView hides this same button.
                ViewVisibilityHelper.show(
                    this
                )
                setupButton(
                    ButtonType.WHITE_NO_OUTLINE,
                    getString(R.string.gak_dulu).uppercase()
                ) {
                    dispatchBackPressed()
                }
            }
        }
    }

    private fun openProductDetail(item: MysteryBoxProductModel) {
        PaymentDetailNavigator.navigateToDetail(
            this,
            PDDataModel(
                item.productId,
                item.type,
                item.location,
                isMccm = item.isMccm
            )
        )
    }

    private fun setDefaultButtonView() {
        binding?.apply {
            btnPrimary?.setupButton(
                text = getString(R.string.oke)
            ) {
                dispatchBackPressed()
            }

            btnSecondary?.apply {
                ViewVisibilityHelper.hide(
                    this
                )
            }
        }
    }

    private fun registerObserver() {
        // redeemModel stays null when the extra is absent or not readable as
        // MysteryBoxRedeemModel; the key must match the one the caller uses.
        intent.getExtraCompat("mystery_box_redeem_model", MysteryBoxRedeemModel::class.java)?.let {
            redeemModel = it
        }
    }
}
