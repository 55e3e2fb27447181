/*
 * Shows which line services are locked (voice, SMS, data, VAS, mobile banking) and lets the user
 * toggle them and save. Saved lock data is loaded first and the API only when it is missing or too
 * old. Two view-model LiveData streams drive the screen: one for the status fetch, which toggles
 * loading, error and content views, and one for the change request, which shows a dialog and then
 * a popup. Each toggle updates the view model's current status list, and the progress bar and
 * label are recomputed from that list. A successful save records a timestamp, which blocks another
 * save until the configured time has passed.
 */
package com.dortedex.net.features.lockUnlock.ui

import analytics.AnalyticsTracker
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter.elapsedSince
import com.dortedex.net.features.lockUnlock.utils.LockTypeEnum
import com.dortedex.net.features.lockUnlock.utils.LockUnlockMapper
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel
import com.dortedex.net.features.lockUnlock.views.LockStatusCV
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.bumptech.glide.Glide
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.ActivityLockUnlockBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lockstatus.LockStatusData
import com.dortedex.net.core.Resource
import decoration.WindowDecorationHelper.applyWindowDecoration
import app.util2.setProgressColors
import dateformat.DateFormatHelper
import dialog.LoadingDialog
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import javax.inject.Inject

class LockUnlockActivity : CoreActivity() {

    @Inject
    lateinit var viewModel: LockUnlockViewModel

    private val binding by lazy { ActivityLockUnlockBinding.inflate(layoutInflater) }
    /**
     * Stays null until render creates it, so every read uses a safe call and falls back to the
     * elapsedSince default or a null value.
     */
    private var prefs: SharedPreferencesHelper? = null
    /**
     * Remote config entries that supply each lock type's title and description. They are matched
     * by key in setLockStatusView.
     */
    private val lockUnlockRC by lazy { LockUnlockMapper.getLockStatusRC() }
    private val dialogLoading by lazy { LoadingDialog(this) }

    /**
     * Observers are registered before loadLockUnlockData so a result posted by the first fetch
     * reaches them. initView must run before the custom views are configured because it sets the
     * content view.
     */
    override fun render() = launch(Dispatchers.Main) {
        viewModel = LockUnlockViewModel(application)

        prefs = SharedPreferencesHelper(this@LockUnlockActivity)
        registerObserver()
        initView()
        setUpErrorView()
        setUpButton()
        loadLockUnlockData()
    }

    private fun getLockUnlockAPI() {
        viewModel.userLockStatus()
    }

    /**
     * The loading dialog is dismissed before the popup, and a blank or null message shows no popup
     * at all.
     */
    private fun handleFailedChangeStatus(message: String?) {
        hideActivateLoading()

        showSnackBarMessage(
            message = message,
            popupType = Consta.errorType(),
            resDrawable = R.drawable.image_popup_failed
        )
    }

    /**
     * The stored change time is what validateChangeLockStatus checks to block a new save. The
     * status is then fetched again so the screen shows the saved state.
     */
    private fun handleSuccessChangeStatus() {
        hideActivateLoading()

        val message = getString(2132018413)
        showSnackBarMessage(
            message = message,
            popupType = Consta.successType(),
            resDrawable = R.drawable.image_ic_button_success_alert
        )
        prefs?.changeLockUnlockTime = System.currentTimeMillis()

        // The tracked name is the keys of the filtered flags joined with ", ", for example "voice,
        // sms" (illustrative).
        val lockTypeName = LockUnlockMapper.getFilteredFlags(viewModel.currentLockStatusList)
            .joinToString(", ") { it.first.key }

        AnalyticsTracker.trackChangeLockStatus(lockTypeName)
        getLockUnlockAPI()
    }

    /**
     * Dismissing a dialog that is not attached can throw, so any exception is printed and ignored.
     */
    private fun hideActivateLoading() {
        try {
            dialogLoading.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        setContentView(binding.root)

        loadToolbarView()
        loadWindowDecorationView()
    }

    /**
     * The time since the last saved fetch is compared with the configured duration, and the call
     * picks either the saved JSON or a network fetch.
     */
    private fun loadLockUnlockData() {
        DateFormatHelper.checkCacheExpired(
            lastTime = prefs?.lockUnlockTime.elapsedSince(),
            duration = LockUnlockMapper.getLockUnlockCacheConfigTime(),
            findCache = ::loadLockUnlockDataPrefs,
            notFoundCache = ::getLockUnlockAPI,
        )
    }

    /**
     * If the stored JSON is missing or does not parse to LockStatusData, the API is used instead.
     */
    private fun loadLockUnlockDataPrefs() {
        val data = prefs?.lockUnlock
            ?.let { Utils.fromJsonClass(it, LockStatusData::class.java) }

        if (data != null) {
            showSuccessView(data)
        } else {
            getLockUnlockAPI()
        }
    }

    private fun loadToolbarView() {
        binding.toolbarCv.apply {
            val lockUnlockTitle = getString(R.string.lbl_atur_lock_btn)
            setToolbarTitle(lockUnlockTitle)
            setLeftIcon {
                finish()
            }
        }

    }

    private fun loadWindowDecorationView() {
        applyWindowDecoration(this)
    }

    private fun registerObserver() {
        viewModel.run {
            // All three views are hidden first so exactly one of loading, content or error is
            // visible after each emission.
            lockStatusState.observe(this@LockUnlockActivity) { result ->
                binding.run {
                    lockLoadingCv.stopLoading()
                    lockLoadingCv.hide()
                    lockErrorCv.hide()
                    lockContentCv.hide()

                    when (result) {
                        is Resource.Loading -> showLoadingView()
                        is Resource.Success -> showSuccessView(result.data)
                        is Resource.Error -> {
                            // A blank throwable message is replaced with the global error text so
                            // the error view always has text to show.
                            var message = result.throwable.message
                            if (message.isNullOrBlank())
                                message = getString(R.string.error_message_global)
                            showErrorView(message)
                        }
                        else -> showLoginPage()
                    }
                }
            }
            // Loading shows a modal dialog. Success and error each dismiss it through their
            // handlers.
            changeLockStatusState.observe(this@LockUnlockActivity) { result ->
                when (result) {
                    is Resource.Loading -> showActivateLoading()
                    is Resource.Success -> handleSuccessChangeStatus()
                    is Resource.Error -> handleFailedChangeStatus(result.throwable.message)
                    else -> showLoginPage()
                }
            }
        }
    }

    /**
     * The config entry is found by a case-insensitive key match. If no entry matches, the title
     * and subtitle are both empty strings.
     */
    private fun setLockStatusView(
        lockType: LockTypeEnum,
        image: Int,
        signControllerView: LockStatusCV,
        isLocked: Boolean
    ) {
        val navBar = lockUnlockRC.find { lockType.key.equals(it.key, true) }
        val title = navBar?.text.orEmpty()
        val subTitle = lockUnlockRC.find { lockType.key.equals(it.key, true) }?.description

        signControllerView.bind(title, subTitle.orEmpty(), image, isLocked) { isChecked ->
            viewModel.updateLockStatus(lockType, if (isChecked) 0 else 1)
            setProgressBarView()
        }
    }

    private fun setProgressBarView() {
        val lockUnlockStatusUpdated = LockUnlockMapper.getFilteredFlags(viewModel.currentLockStatusList)
        val lockStatus = LockUnlockMapper.getLockStatusByFlags(lockUnlockStatusUpdated)

        binding.run {
            lockProgressBar.apply {
                // Integer percentage of filtered flags over all flags. For example, 2 of 5 gives
                // 40 and 1 of 3 gives 33. At 0 the bar is hidden and keeps its old colors.
                val progressPercent = (lockUnlockStatusUpdated.size * 100) / viewModel.currentLockStatusList.size
                progress = progressPercent
                visibility = if (progressPercent > 0) View.VISIBLE else View.GONE

                if (progressPercent > 0) {
                    setProgressColors(lockStatus.backgroundColor, lockStatus.progressColor)
                }
            }

            lockStatusTv.apply {
                text = lockStatus.text
                setTextColor(ContextCompat.getColor(this@LockUnlockActivity, lockStatus.color))
            }

            // The status icon is reloaded on every recalculation, so it follows the same status as
            // the label text.
            Glide.with(this@LockUnlockActivity)
                .load(lockStatus.icon)
                .into(lockStatusIv)
        }
    }

    private fun setUpButton() {
        binding.saveButtonCv.apply {
            val title = getString(R.string.lbl_simpan)
            setup(text = title) {
                validateChangeLockStatus()
            }
        }
    }

    private fun setUpErrorView() {
        binding.lockErrorCv.apply {
            setErrorImage(R.drawable.image_error_axi)
            val title = getString(R.string.title_error_global)
            setErrorTitle(title)
            val buttonTryAgain = getString(R.string.cobalagi)
            // Retry always calls the API and skips the saved copy.
            setButton(buttonTryAgain) { getLockUnlockAPI() }
            hide()
        }
    }

    private fun showActivateLoading() {
        try {
            // The isShowing check stops a second Loading emission from showing the dialog again.
            if (!dialogLoading.isShowing) {
                dialogLoading.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorView(message: String?) {
        // Blank messages are dropped, so the error view stays hidden when there is no text.
        if (message.isNullOrBlank()) return

        binding.lockErrorCv.apply {
            setErrorMessage(message)
            show()
        }
    }

    private fun showLoadingView() {
        binding.lockLoadingCv.run {
            startLoading()
            show()
        }
    }

    private fun showLoginPage() {
        Utils.moveToLogin(this)
    }

    private fun showSnackBarMessage(message: String?, popupType: String, @DrawableRes resDrawable: Int) {
        if (message.isNullOrBlank()) return

        try {
            Utils.showNotificationPopup(
                this@LockUnlockActivity,
                binding.root,
                message,
                resources.getResourceEntryName(resDrawable),
                popupType
            )
        } catch (e: Exception) {
            // If the popup throws, the message goes to CoreUtils.showToast instead.
            CoreUtils.showToast(this@LockUnlockActivity, message)
        }
    }

    /**
     * A null payload is treated as an error and shows the global error message.
     */
    private fun showSuccessView(data: LockStatusData?) {
        if (data == null) {
            val errorMessage = getString(R.string.error_message_global)
            showErrorView(errorMessage)
            return
        }

        binding.run {
            lockContentCv.show()

            // The full list is mapped once, and the filtered flags drive the saved status key, the
            // joined type names and the analytics value.
            val lockStatusResponse = LockUnlockMapper.mapStatusModelToList(data)
            val filteredLockUnlockStatus = LockUnlockMapper.getFilteredFlags(lockStatusResponse)

            val lockTypeName = filteredLockUnlockStatus.joinToString(", ") { it.first.key }

            viewModel.saveLocalUserLockStatus(LockUnlockMapper.getLockStatusByFlags(filteredLockUnlockStatus).key)
            viewModel.saveLocalUserLockTypes(lockTypeName)
            // This list must be set before setProgressBarView, which reads it for both the count
            // and the divisor.
            viewModel.currentLockStatusList = lockStatusResponse
            // Kept in the view model so later toggles and saves work from the latest fetched data.
            viewModel.lockStatusData = data

            MoeUserAttributes.trackSecurityLevel(lockTypeName)
            setProgressBarView()

            setLockStatusView(
                lockType = LockTypeEnum.VOICE,
                isLocked = LockUnlockMapper.isLocked(data.voice),
                image = 2131231619,
                signControllerView = voiceCv
            )

            setLockStatusView(
                lockType = LockTypeEnum.SMS,
                isLocked = LockUnlockMapper.isLocked(data.sms),
                image = 2131231624,
                signControllerView = smsCv
            )

            setLockStatusView(
                lockType = LockTypeEnum.DATA,
                isLocked = LockUnlockMapper.isLocked(data.data),
                image = 2131231620,
                signControllerView = dataCv
            )

            setLockStatusView(
                lockType = LockTypeEnum.VAS,
                isLocked = LockUnlockMapper.isLocked(data.vasTraditional),
                image = 2131231621,
                signControllerView = vasCv
            )

            setLockStatusView(
                lockType = LockTypeEnum.MOBILE_BANKING,
                isLocked = LockUnlockMapper.isLocked(data.mBanking),
                image = 2131231622,
                signControllerView = mbankingCv
            )
        }
    }

    /**
     * configTime / 60 is integer division, so 300 gives 5 and 90 gives 1. That value fills the
     * format argument of the blocking message.
     */
    private fun validateChangeLockStatus() {
        val configTime = LockUnlockMapper.getLockUnlockCacheConfigTime()
        val minutes = configTime / 60
        // Within the duration since the last successful save, only the error popup is shown. After
        // it, the view model sends the change.
        DateFormatHelper.checkCacheExpired(
            lastTime = prefs?.changeLockUnlockTime.elapsedSince(),
            duration = configTime,
            findCache = {
                val message = getString(2132018402, minutes)

                showSnackBarMessage(
                    message = message,
                    popupType = Consta.errorType(),
                    resDrawable = R.drawable.image_popup_failed
                )
            },
            notFoundCache = viewModel::changeLockStatus,
        )
    }

    override fun onDestroy() {
        // The loading animation is stopped before super.onDestroy, while the binding's views are
        // still available.
        binding.lockLoadingCv.stopLoading()
        super.onDestroy()
    }
}
