/*
 * Shows the result of one order as a receipt screen and reports it to analytics. The transaction
 * reference comes from intent extras, a deep-link order_id query parameter or a stored wallet
 * reference. With a reference it asks OrderViewModel for the status over the API; otherwise it
 * builds the status locally from the passed type, status and PCDataModel. orderStatusView switches
 * between the loading, error and success views, while orderStatusResponse fills the receipt,
 * caches the model and its attributes in fields, and then fires tracking. The tracking helpers
 * read those cached fields and the shared Consta state, which onDestroy resets.
 */
package com.dortedex.net.features.order.ui.receipt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.ui.homePage.myAxis.fragments.NewLordenixFragment
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.features.order.enums.OrderStatusEnum
import com.dortedex.net.features.order.enums.TrxStatusEnum
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.other.DeletePackageTracker
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.HelperConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.OrderReceiptBinding
import decoration.WindowDecorationHelper
import app.data.model2.IouHistoryModel as IouHistoryResponse
import analytics.IouAnalytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapper.ReceiptMapper
import zalbetia.ZalbetiaParams
import navigation.CompassNavigator
import app.order.OrderStatusResponse as OrderStatusModel
import app.model2.InAppRatingModel as InAppRatingConfig
import com.dortedex.net.core.Resource
import analytics.AnalyticsTracker
import tracker.ReceiptTracker
import app.analytics5.EventTracker
import app.util2.copyToClipboard
import tracking.MedalliaTracker
import tracking.PurchaseState
import viewutils.ViewVisibilityHelper

/**
 * Extends CoreActivity, whose render hook starts everything; render and onDestroy are the only
 * overrides here.
 */
class OrderReceiptActivity : CoreActivity() {

    companion object {
        /**
         * These names are looked up through getAttributesValue in the attributes map built by
         * populateData; a missing attribute reads as an empty string.
         */
        const val KEY_PRODUCT_NAME = "Paket"
        const val KEY_TARGET_NUMBER = "Nomor Tujuan"
        const val KEY_PAYMENT_METHOD = "Metode Aktivasi"
        /**
         * Query parameter read by processDeeplink; a non-blank value replaces any reference id
         * passed in the extras.
         */
        const val KEY_ORDER_ID = "order_id"

        /**
         * Values returned by getLocalQuotaType, which matches Consta.localQuotaType against the
         * first two case-insensitively and falls back to NAT.
         */
        const val LOCAL_QUOTA_TYPE_BIG_BRO = "BIGBRO"
        const val LOCAL_QUOTA_TYPE_BOY = "BOY"
        const val LOCAL_QUOTA_TYPE_NAT = "NAT"

        /**
         * Matched as a substring of the intent's data string in handleOrderIdManual to choose the
         * stored GoPay reference id.
         */
        const val KEY_GOPAY = "AXISNETGOPAY"
        /**
         * Fallback for trxStatus when the loaded order has no trxStatus or no order was returned.
         */
        const val TRX_STATUS_IN_PROGRESS = "inprogress"

        /**
         * Chooser title and image file name passed to Utils.shareImage by
         * shareReceiptToAnotherApp.
         */
        const val RECEIPT_SHARE_TITLE = "Share receipt with"
        const val RECEIPT_NAME_PICTURE = "receipt_axisnet.png"

        /**
         * Compared with exact, case-sensitive equality against serviceType in the tracking
         * helpers; BLN also decides between purchase and reload in checkZalbetia.
         */
        const val SERVICE_TYPE_SUBSCRIPTION = "SUBSCRIPTION"
        const val SERVICE_TYPE_LIMITED = "LMT"
        const val SERVICE_TYPE_BALANCE = "BLN"
    }

    /**
     * Lazy, so inflation waits until render first reads binding.root; every view helper below goes
     * through this one instance.
     */
    private val binding by lazy {
        OrderReceiptBinding.inflate(layoutInflater)
    }

    /**
     * Field injection only happens inside render, so nothing may read this before
     * viewComponent.inject runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Read in checkInAppRating for the in_app_rating_config object.
     */
    private val remoteConfig: RemoteConfig by lazy { RemoteConfig }
    /**
     * Built with the injected factory, so the first access must come after injection;
     * registerObserver is that first access.
     */
    private val iouViewModel: IouViewModel by viewModels { viewModelFactory }
    /**
     * Uses the default factory, unlike iouViewModel.
     */
    val viewModel: OrderViewModel by viewModels()

    /**
     * Last model received from orderStatusResponse; trackFirebaseEvent and trackOpenLinkVidio read
     * it from here rather than from a parameter.
     */
    private var orderStatus: OrderStatusModel? = null
    /**
     * Maps each attribute name to its first value and is rebuilt by populateData; it is null until
     * an order arrives, so getAttributesValue returns empty strings before that.
     */
    private var attributes: Map<String, String>? = null

    /**
     * Reference id used for the status API; filled from extras, then possibly replaced by
     * processDeeplink or handleOrderIdManual.
     */
    private var trxId = ""
    /**
     * Starts from the extra and is overwritten by populateData once an order model arrives, so
     * later reads see the order's own status.
     */
    private var trxStatus = ""
    private var trxType = ""
    /**
     * Transaction detail from the extras, used only when there is no reference id and the status
     * must be built locally.
     */
    private var trxData: PCDataModel? = null

    /**
     * Runs on the main dispatcher; the content is set and dependencies are injected before initUI,
     * whose observers and view-model access depend on both.
     */
    override fun render(): Job = launch(Dispatchers.Main) {

        setContentView(binding.root)

        // Must precede initUI, because iouViewModel's factory and the injected fields are only
        // available after this call.
        viewComponent.inject(this@OrderReceiptActivity)

        initUI()

        initListener()

    }

    /**
     * Order matters: observers are attached before any load starts, processArguments fills the trx
     * fields that processDeeplink may override, and onCheckArguments and
     * setIntervalShowReloadButton then read the final values.
     */
    private fun initUI() {

        // Replaces the injected prefs with a new helper bound to this activity; every later prefs
        // read in this class goes through this instance.
        prefs = SharedPreferencesHelper(this)

        WindowDecorationHelper.decorate(this)

        initOnBackPressedHandler()

        registerObserver()

        processArguments()

        processDeeplink()

        checkInAppRating()

        onCheckArguments()

        setIntervalShowReloadButton()

    }

    private fun initOnBackPressedHandler() {
        // Back presses run openHomePage instead of returning to the previous screen.
        addBackPressedAction {
            openHomePage()
        }
    }

    /**
     * Sharing sends its tracking event before the receipt image is captured.
     */
    private fun initListener() {
        binding.apply {
            historyButton.setOnClickListener { openHistoryPage() }
            homeButton.setOnClickListener { openHomePage() }
            shareIb.setOnClickListener { shareReceipt() }
        }
    }

    private fun openHistoryPage() {
        // Records the page view with the history page as the previous-page value before
        // navigating.
        trackPageView(ConstaPageView.getHistory())
        sendGoalZalbetiaDxa("click_cek_history")
        CompassNavigator.navigate(this, compass.openHistory())
    }

    private fun openHomePage() {
        // CLEAR_TASK together with NEW_TASK starts HomeActivity as the root of a fresh task, so
        // the receipt and the screens before it leave the back stack.
        val intent =
            Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        trackPageView(ConstaPageView.getHome())
        // Tracking runs before startActivity; trackFirebaseEvent reads the cached order fields,
        // which are still empty or zero if no order has loaded yet.
        trackFirebaseEvent(
            eventType = "beli_paket_new_receipt",
            eventName = "buy_product_new_receipt_home"
        )
        trackReturnToHomeEvent()

        startActivity(intent)
    }

    private fun processArguments() {

        // Missing extras become empty strings, which onCheckArguments treats as absent.
        trxId = intent.getStringExtra("reference_id") ?: ""

        trxStatus = intent.getStringExtra("status") ?: ""

        trxType = intent.getStringExtra("type") ?: ""

        // Typed read of the data extra, used only by the local status path in onCheckArguments.
        trxData = intent.getExtraCompat("data", PCDataModel::class.java)

    }

    private fun processDeeplink() {

        // intent.data is null for launches without a link, which gives a null id here.
        val deeplinkOrderId = intent?.data?.getQueryParameter(KEY_ORDER_ID)

        // Example: a link carrying order_id=ABC123 sets trxId to ABC123 and skips the stored
        // wallet references.
        if (deeplinkOrderId != null && deeplinkOrderId.isNotBlank()) {

            trxId = deeplinkOrderId

        } else {

            // Without an order_id, the raw data string (or an empty string) is searched for the
            // GoPay marker, and the ShopeePay check in handleOrderIdManual still runs even when
            // there is no link.
            handleOrderIdManual(intent.dataString ?: "")

        }

    }

    private fun registerObserver() {

        // Drives which view is visible; a null value means the status could not be resolved.
        viewModel.orderStatusView.observe(this) {

            handleOrderStatusView(it)

        }

        // The value is a pair whose second element is the message. A null pair falls back to
        // (null, ""), and a null message becomes an empty string, which showErrorView turns into
        // its default text.
        viewModel.errorOrderStatus.observe(this) {

            val (_, msg) = it ?: null to ""

            showErrorView(msg ?: "")

        }

        // Carries the full model used for the receipt, the cached fields and tracking.
        viewModel.orderStatusResponse.observe(this) {

            handleOrderStatusResponse(it)

        }

        // Only Success results are used; the result arrives after trackTopUpBalanceSuccess
        // requests it through trackIoU.
        iouViewModel.historyData.observe(this) {

            if (it is Resource.Success)
                handleIoUHistory(it.data as IouHistoryResponse?)


        }
    }

    private fun handleOrderStatusView(orders: OrderStatusEnum?) {

        // Reuses whatever message errorOrderStatus currently holds, if any.
        if (orders == null) {

            val (_, msg) = (viewModel.errorOrderStatus.value) ?: null to ""

            showErrorView(msg ?: "")

            return

        }

        showSuccessView(orders)

    }

    private fun handleOrderIdManual(deeplinkId: String) {

        // GoPay wins when both apply; a blank stored reference leaves trxId blank.
        val fromGopay = deeplinkId.contains(KEY_GOPAY)

        // True only when a non-blank ShopeePay reference is stored; a missing value counts as
        // false.
        val fromShopee = prefs.getValueByKey(AxisnetTag.FROM_SHOPEEPAY_REFID.value)
            ?.isNotBlank()
            ?: false

        if (fromGopay) {

            // A null preference becomes empty, which sends onCheckArguments to the local or error
            // path.
            trxId = prefs.getPrefString(AxisnetTag.FROM_GOPAY_REFID.value) ?: ""

            // Overwrites the stored GoPay data with blanks once the reference has been read.
            prefs.saveGopayData(
                "",
                "",
                "",
                ""
            )

        } else if (fromShopee) {

            trxId = prefs.getValueByKey(AxisnetTag.FROM_SHOPEEPAY_REFID.value)
                ?: ""

            // Overwrites the stored ShopeePay data with blanks once the reference has been read.
            prefs.saveShopeepayData(
                "",
                "",
                "",
                ""
            )

        }

    }

    private fun onCheckArguments() {

        // A reference id always takes precedence, even when type, status and data extras are also
        // present.
        if (trxId.isNotBlank()) {

            loadStatusApi()

            return

        }

        val trxDetail = trxData

        // Type and status must both be non-blank; one alone is not enough.
        val less = this.trxStatus.isNotBlank() && this.trxType.isNotBlank()

        if (less && trxDetail != null) {

            // Builds the status from the passed data instead of calling the API; the results come
            // back through the same observers.
            viewModel.generateOrderStatusResponseData(
                this@OrderReceiptActivity.trxType,
                this@OrderReceiptActivity.trxStatus,
                trxDetail
            )

            return

        }

        // Neither path applies, so the error view shows its default connection message.
        showErrorView("")

    }

    private fun loadStatusApi() {

        // Hides the action, error and content views before the request, so only the loader shows.
        showLoading()

        viewModel.getOrderStatus(this@OrderReceiptActivity.trxId)

    }

    private fun showLoading() = binding.run {

        ViewVisibilityHelper.hide(actionView)

        ViewVisibilityHelper.hide(errorView)

        ViewVisibilityHelper.hide(contentView)

        ViewVisibilityHelper.show(loadingView)

        loadingView.startLoading()

    }

    private fun hideLoading() = binding.run {

        ViewVisibilityHelper.hide(loadingView)

        loadingView.stopLoading()

    }

    private fun handleOrderStatusResponse(model: OrderStatusModel?) {

        // populateData must run first, because handleTracker and the helpers it reaches read
        // orderStatus and attributes from the fields it sets.
        populateData(orderStatus = model)

        setReceiptView(model)

        handleTracker(model)

        // The dialog is shown last, after the receipt and tracking.
        showDynamicInformationDialog(model)

    }

    private fun handleTracker(orderStatus: OrderStatusModel?) {

        // The view model decides by service type whether to skip all three tracking groups; a null
        // type is passed as an empty string.
        if (viewModel.isSkippedTracker(orderStatus?.serviceType ?: "")) return

        trackOrderReceipt(orderStatus)

        trackGeneralReceipt(orderStatus)

        trackWithConsta()

    }

    private fun checkInAppRating() {

        // Any failure while reading the config or requesting a review is printed and ignored, so
        // the receipt still loads.
        try {

            val configRating = remoteConfig.getObjectByClass(
                "in_app_rating_config",
                InAppRatingConfig::class.java
            )

            // Enabled only when the config's receipt flag is exactly true; a null config or flag
            // means disabled.
            val shouldShow = UIHelper.isInActiveSchedule(
                this@OrderReceiptActivity,
                configEnabled = configRating?.receipt == true,
                schedule = configRating?.setting
            )

            if (shouldShow) {

                UIHelper.requestReviewInfo(this@OrderReceiptActivity)

            }

        } catch (exception: Exception) {

            exception.printStackTrace()

        }

    }

    private fun handleIoUHistory(history: IouHistoryResponse?) {

        // Only a history that carries an alert counts as an IOU payment.
        if (history != null && history.alert != null) {

            this@OrderReceiptActivity.trackReceiptIouPayment()

        }

    }

    private fun populateData(orderStatus: OrderStatusModel?) {

        this.orderStatus = orderStatus

        // Each attribute becomes its name mapped to its first value, and a null name or empty list
        // gives empty strings. With duplicate names, the later one wins. Example: Paket with
        // values A and B maps Paket to A.
        this.attributes = orderStatus?.attributes?.associate {
            (it.name.orEmpty()) to (it.value?.firstOrNull().orEmpty())
        }

        // Also applied when the model is null, so trxStatus ends up as inprogress.
        this.trxStatus = orderStatus?.trxStatus ?: TRX_STATUS_IN_PROGRESS

    }

    private fun showDynamicInformationDialog(orderStatus: OrderStatusModel?) {

        if (orderStatus == null) return

        // No dialog is shown unless the response carries informationDialog.
        val model = orderStatus.informationDialog ?: return

        val icon = model.imageUrl

        val title = model.title

        val desc = model.description

        // The button label is upper-cased; a null label gives empty button text.
        val text = model.textButton?.uppercase() ?: ""

        CustomAlertDialog
            .newInstance(srcUrl = icon, strTitle = title, strDescription = desc, strBtnPrimary = text)
            .apply {

                setOnPrimaryBtnClickListener {

                    // Dismisses without the state-saved check, so a tap while the activity is
                    // stopping does not throw.
                    dismissAllowingStateLoss()

                }

            }.show(supportFragmentManager, OrderReceiptActivity::class.java.name)

    }

    private fun showErrorView(msg: String) = binding.run {

        ViewVisibilityHelper.hide(actionView)

        ViewVisibilityHelper.show(errorView)

        ViewVisibilityHelper.hide(contentView)

        hideLoading()

        // Retry always goes through loadStatusApi with the current trxId.
        errorView.setButton(getString(R.string.cobalagi)) {

            loadStatusApi()

        }

        errorView.setErrorTitle(getString(R.string.title_error_global))

        // A blank message from any caller is replaced by the default connection-error text.
        errorView.setErrorMessage(
            msg.ifBlank {
                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
            }
        )

    }

    private fun showSuccessView(orderStatus: OrderStatusEnum) = binding.run {

        ViewVisibilityHelper.show(actionView)

        ViewVisibilityHelper.hide(errorView)

        ViewVisibilityHelper.show(contentView)

        hideLoading()

        // The background image comes from the status enum, not from the order model.
        Glide
            .with(this@OrderReceiptActivity)
            .load(orderStatus.background)
            .into(backgroundImage)

        topReceiptView.run {

            setIconDrawable(orderStatus.icon)

            val message: String

            val messageStatusTopup = TransactionType.TRANSFER_BALANCE

            val messageStatusSendQuota = TransactionType.TRANSFER_QUOTA

            // Successful transfers of balance or quota get their fixed receipt text, with type and
            // status compared case-insensitively. Example: a trxType matching TRANSFER_QUOTA.type
            // with a trxStatus matching the SUCCESS key gives TRANSFER_QUOTA.receipt. The same
            // type in a waiting state falls back to the enum's description.
            message = when {

                messageStatusTopup.type.equals(trxType, ignoreCase = true) &&

                        TrxStatusEnum.SUCCESS.key.equals(trxStatus, ignoreCase = true) ->

                    messageStatusTopup.receipt

                messageStatusSendQuota.type.equals(trxType, ignoreCase = true) &&

                        TrxStatusEnum.SUCCESS.key.equals(trxStatus, ignoreCase = true) ->

                    messageStatusSendQuota.receipt

                else -> orderStatus.description

            }

            setText(
                orderStatus.title,
                message
            )

        }

    }

    private fun setReceiptView(orderStatus: OrderStatusModel?) = binding.run {

        receiptView.run {

            // A null model renders blanks and empty lists rather than skipping the views.
            setTransactionDate(orderStatus?.createdAt ?: "")

            setTransactionId(orderStatus?.id ?: "")

            // Link taps open the browser, and trackOpenLinkVidio runs only when the URL is
            // non-blank.
            setLinks(orderStatus?.links ?: arrayListOf()) {

                openBrowser(it?.url)

            }

            setCopyId {

                setOnCopyId(orderStatus?.id ?: "")

            }

            setInfo(orderStatus?.informations ?: arrayListOf())

            setAttributes(orderStatus?.attributes ?: arrayListOf())

            setSummary(orderStatus?.summary ?: arrayListOf())

            setTotal(orderStatus?.formatted?.total ?: "")

            // Runs after every field is set, on the views the receipt view reports as maskable.
            maskingPiiData(receiptView.getMaskableViews())

        }

    }

    private fun maskingPiiData(views: List<View>) {

        // Masking is skipped when Zalbetia is disabled, and masking errors are only logged so the
        // receipt still renders.
        if (!MedalliaTracker.isEnabled()) return

        try {

            MedalliaTracker.maskPiiData(
                this@OrderReceiptActivity,
                views
            )

        } catch (exp: Exception) {

            exp.printStackTrace()

        }

    }

    private fun setOnCopyId(id: String) {

        // Copies the id, then confirms with a toast.
        copyToClipboard(id)

        CoreUtils.showToast(this@OrderReceiptActivity, getString(R.string.action_id_copied))

    }

    private fun shareReceipt() {

        trackShareReceipt()

        shareReceiptToAnotherApp()

    }

    private fun shareReceiptToAnotherApp() {

        // The share button and action view are hidden first so they are not in the capture;
        // loadBitmapFromView shows them again.
        shareUIVisibility(false)

        // Captures contentView only, at its current on-screen size.
        val bitmap = loadBitmapFromView(binding.contentView)

        Utils.shareImage(
            bitmap,
            prefs.getShareText(),
            RECEIPT_NAME_PICTURE,
            RECEIPT_SHARE_TITLE,
            this@OrderReceiptActivity
        )

    }

    /**
     * Inside apply, this is the bitmap, so layout and draw resolve to the scroll view through run,
     * and the view draws itself onto a canvas backed by the bitmap. The bitmap has the scroll
     * view's own width and height, not its full scrollable content.
     */
    private fun loadBitmapFromView(view: NestedScrollView) = view.run {

        Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        ).apply {

            layout(view.left, view.top, view.right, view.bottom)

            draw(Canvas(this))

            // Restored right after drawing, before the share intent starts.
            shareUIVisibility(true)

        }

    }

    private fun shareUIVisibility(isVisible: Boolean) = binding.run {

        shareIb.visibility = if (isVisible) View.VISIBLE else View.GONE

        actionView.visibility = if (isVisible) View.VISIBLE else View.GONE

    }

    private fun openBrowser(url: String?) {

        // Null or blank URLs are ignored, so nothing is tracked for them.
        if (url.isNullOrBlank()) return

        // ACTION_VIEW with the parsed URI lets the system choose the handling app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        trackOpenLinkVidio()

    }

    private fun trackShareReceipt() {

        // The phone number is normalised and salted-hashed before it is sent; a null hash becomes
        // empty.
        val phoneHash = CryptoTool.hashWithSalt(
            Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
        )

        val deviceId = Utils.getDeviceId(this@OrderReceiptActivity)

        DeletePackageTracker.trackReceiptShare(
            phoneNumber = phoneHash.orEmpty(),
            deviceId = deviceId
        )

    }

    private fun trackReturnToHomeEvent() {

        // Sends the current trxStatus, which reflects the loaded order once one has arrived.
        ReceiptTracker.trackReturnToHomeEvent(this@OrderReceiptActivity.trxStatus)

        sendGoalZalbetiaDxa("click_home")

    }

    private fun trackWithConsta() {

        // The limited, music, movie and Lordenix blocks each clear their own flag after sending,
        // so each event goes out once per time its flag is set.
        if (Consta.isFromLimited) {

            AnalyticsTracker.setMoengageBuyLimited(
                Consta.option,
                Consta.productNameLimited,
                Consta.masaAktifLimited,
                Consta.hargaNormal,
                Consta.hargaPromo,
                Consta.serviceIdLimited,
                Consta.urutanCard,
                prefs.isBuyLimitedOfferFirstTime(),
                prefs.getCityName() ?: ""
            )

            // The first-time flag is passed in and then cleared, so only the first limited-offer
            // purchase reports true.
            prefs.setBuyLimitedOfferFirstTime(false)

            Consta.isFromLimited = false

        }

        if (Consta.isBuyMusic) {

            AnalyticsTracker.setMoengageBuyMusicSection(
                Consta.playlistOrder,
                Consta.playlistNameSelnoVelMusic
            )

            Consta.isBuyMusic = false

        }

        if (Consta.isBuyMovie) {

            AnalyticsTracker.setMoengageBuyMovieSection(
                Consta.nontonPosition,
                Consta.titleMovie,
                Consta.ottNameMovie,
                Consta.nontonPosition
            )

            Consta.isBuyMovie = false
        }

        // This block clears the first-time preference but leaves Consta.isFromPremium as it is.
        if (Consta.isFromPremium) {

            AnalyticsTracker.trackEntertainmentPremiumSubscribe(
                prefs.isSubscribePremiumPackageFirstTime(),
                prefs.getIntByKey(AxisnetTag.DISCOUNT_PRICE.value),
                prefs.getBooleanByKey(AxisnetTag.IS_FLASHSALE.value)
            )

            prefs.setSubscribePremiumPackageFirstTime(false)

        }

        if (Consta.isClaimLordenix) {

            EventTracker.tracker.trackEvent(
                HelperConfig.appConfig(),
                NewLordenixFragment.getProperties()
            )

            Consta.isClaimLordenix = false

        }

    }

    /**
     * Maps the order plus the normalised phone, city and live-on flag into one receipt tracker
     * event; nothing is sent for a null order.
     */
    private fun trackGeneralReceipt(orderStatus: OrderStatusModel?) {

        if (orderStatus == null) return

        ReceiptTracker.trackReceipt(
            data = ReceiptMapper.mapOrderToReceiptTrackerModel(
                order = orderStatus,
                phoneNumber = Utils.normalizeToLocal(prefs.getMsisdn() ?: "").orEmpty(),
                city = prefs.getCityName().orEmpty(),
                isLiveOnUser = prefs.getIsLiveOnUser()
            )
        )

    }

    private fun trackOrderReceipt(orderStatus: OrderStatusModel?) {

        if (orderStatus == null) return

        // A status that matches none of these keys sends no status event, but checkZalbetia still
        // runs.
        when (orderStatus.status) {

            OrderStatusEnum.SUCCESS.key ->
                trackStatusSuccess(orderStatus)

            OrderStatusEnum.WAITING.key ->
                trackStatusWaiting(orderStatus)

            OrderStatusEnum.FAILED.key ->
                trackStatusFailed(orderStatus)

        }

        checkZalbetia(orderStatus)

    }

    private fun checkZalbetia(orderStatus: OrderStatusModel) {

        // Blank service ids are dropped inside sendServiceIdForZalbetia.
        orderStatus.serviceId?.let { sendServiceIdForZalbetia(it) }

        // Balance orders and reload flows count as reloads. Everything else is reported to
        // Zalbetia as a purchase.
        val isPurchase = orderStatus.serviceType != SERVICE_TYPE_BALANCE && !Consta.isFromReload

        if (isPurchase) sendPurchaseZalbetia() else sendReloadZalbetia()
    }

    private fun trackStatusSuccess(orderStatus: OrderStatusModel) {

        // Type-specific events go first, then the general purchase, Firebase and goal events; the
        // Aigo goal only fires for Aigo transactions.
        trackSuccessByType(orderStatus)

        trackReceiptPurchase(
            orderStatus = orderStatus,
            eventName = "Purchase Success"
        )

        trackFirebaseEvent(
            eventType = "beli_paket_new_receipt",
            eventName = "buy_product_new_receipt_success"
        )

        trackRedeemAigo("redeem_aigo_success")

        sendGoalZalbetiaDxa("transaksi_success")

        // A null isByop counts as false.
        if (orderStatus.isByop == true)
            trackByopSuccess(orderStatus)

    }

    private fun trackStatusWaiting(orderStatus: OrderStatusModel) {

        // Subscription is checked first, so a subscription order never reaches the balance branch
        // even when Consta.isFromReload is set.
        when {

            orderStatus.serviceType == SERVICE_TYPE_SUBSCRIPTION -> {

                trackWaitingEntertainment()

            }

            orderStatus.serviceType == SERVICE_TYPE_BALANCE ||
                    Consta.isFromReload -> {

                // Waiting balance or reload orders report through the same helper as successful
                // ones, which also starts the IOU history request.
                trackTopUpBalanceSuccess(orderStatus)

            }

        }

        trackReceiptPurchase(
            orderStatus = orderStatus,
            eventName = "Purchase - Inpogress"
        )

        sendGoalZalbetiaDxa("transaksi_in_progress")

        if (orderStatus.isByop == true)
            trackByopSuccess(orderStatus)
    }

    private fun trackSuccessByType(orderStatus: OrderStatusModel) {

        // The first matching branch wins. Example: BLN reports a top-up, LMT reports the
        // limited-offer event, and SUBSCRIPTION with isFromReload true reports only the
        // entertainment events.
        when {

            orderStatus.serviceType == SERVICE_TYPE_SUBSCRIPTION -> {

                trackSuccessEntertainment()

            }

            orderStatus.serviceType == SERVICE_TYPE_LIMITED -> {

                trackFirebaseEvent(
                    "Detail Limited Offer",
                    AddOnTypeConstants.limitedOfferName
                )

            }

            orderStatus.serviceType == SERVICE_TYPE_BALANCE ||
                    Consta.isFromReload -> {

                trackTopUpBalanceSuccess(orderStatus)

            }

        }

    }

    private fun trackSuccessEntertainment() {

        // The nonton voucher type gets its own event name; every other entertainment type uses the
        // premium voucher name.
        val eventName =

            if (AddOnTypeConstants.currentEntertainmentType ==
                AddOnTypeConstants.nontonEntertainmentType
            )

                "buy_product_nontonvoucherReceiptSuccess"

            else

                "buy_product_premiumvoucherReceiptSuccess"

        trackFirebaseEvent(
            eventType = "Entertainment",
            eventName = eventName
        )

        // Sent in addition to the type-specific event, so each successful subscription produces
        // two Entertainment events.
        trackFirebaseEvent(
            eventType = "Entertainment",
            eventName = "buy_product_premium_receipt_success"
        )

    }

    private fun trackStatusFailed(orderStatus: OrderStatusModel) {

        when {

            orderStatus.serviceType == SERVICE_TYPE_SUBSCRIPTION -> {

                trackFirebaseEvent(
                    eventType = "Entertainment",
                    eventName = "buy_product_premium_receipt_fail"
                )

            }

            orderStatus.serviceType == SERVICE_TYPE_BALANCE ||
                    Consta.isFromReload -> {

                // The price goes through toString().toIntOrNull(): 25000 stays 25000, a null price
                // becomes "null" and then 0, and a value beyond the Int range also gives 0.
                AnalyticsTracker.trackMoengageBalanceRechargeFailed(
                    prefs.getSubsId() ?: "",
                    orderStatus.price.toString().toIntOrNull() ?: 0,
                    orderStatus.price.toString().toIntOrNull() ?: 0,
                    getAttributesValue(KEY_PAYMENT_METHOD)
                )

            }

        }

        // Sent for every failed order, whatever its service type.
        trackFirebaseEvent(
            eventType = "beli_paket_new_receipt",
            eventName = "buy_product_new_receipt_failed"
        )

        trackRedeemAigo("redeem_aigo_failed")

        sendGoalZalbetiaDxa("transaksi_failed")

    }

    /**
     * Reads the cached orderStatus field and attributes, not a parameter, so it reports blanks and
     * a zero price until populateData has run.
     */
    private fun trackFirebaseEvent(eventType: String, eventName: String) {

        // selfNumber is true when the normalised account number equals the normalised
        // target-number attribute; contentType prefers serviceId and falls back to offerId.
        AnalyticsTracker.trackProductFirebase(
            fragment = this@OrderReceiptActivity,
            number = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
            selfNumber = Utils.normalizeToLocal(prefs.getMsisdn() ?: "") == Utils.normalizeToLocal(getAttributesValue(KEY_TARGET_NUMBER)),
            contentId = CryptoTool.hashWithSalt(Utils.normalizeToLocal(getAttributesValue(KEY_TARGET_NUMBER))) ?: "",
            contentType = orderStatus?.serviceId ?: orderStatus?.offerId.orEmpty(),
            productName = getAttributesValue(KEY_PRODUCT_NAME),
            totalPrice = orderStatus?.price.toString().toIntOrNull() ?: 0,
            paymentMethod = getAttributesValue(KEY_PAYMENT_METHOD),
            from = OrderReceiptActivity::class.java.simpleName,
            eventName = eventName,
            eventType = eventType,
        )

    }

    private fun trackReceiptPurchase(orderStatus: OrderStatusModel, eventName: String) {

        // The target number is encrypted and newlines are stripped from the result. A null summary
        // counts as one item, and total and price default to 0.
        AnalyticsTracker.trackReceiptPurchase(
            orderStatus.adminFee,
            orderStatus.total ?: 0L,
            Consta.userType,
            orderStatus.id,
            false,
            orderStatus.serviceType ?: "",
            orderStatus.serviceId,
            getAttributesValue(KEY_PAYMENT_METHOD),
            getAttributesValue(KEY_PRODUCT_NAME),
            orderStatus.price ?: 0L,
            isNumberEqualsWithMssidn(getAttributesValue(KEY_TARGET_NUMBER)),
            (CryptoTool.encryptDefault(getAttributesValue(KEY_TARGET_NUMBER)) ?: "").replace("\n", ""),
            orderStatus.summary?.size ?: 1,
            orderStatus.isMccm ?: false,
            orderStatus.offerId,
            prefs.isPurchaseFirstTime(),
            orderStatus.crossSellId,
            orderStatus.crossSellName,
            orderStatus.vouchers?.firstOrNull()?.name,
            eventName,
            prefs.getCityName() ?: ""
        )

    }

    private fun trackRedeemAigo(eventZalbetia: String) {

        // Only Aigo transactions send this goal, and the comparison is case-sensitive.
        if (this@OrderReceiptActivity.trxType != TransactionType.AIGO.type)
            return

        sendGoalZalbetiaDxa(eventZalbetia)

    }

    private fun trackWaitingEntertainment() {

        val eventName =

            if (AddOnTypeConstants.currentEntertainmentType ==
                AddOnTypeConstants.nontonEntertainmentType
            )

                "buy_product_nonton_receipt_inprog"

            else

                "buy_product_premiumvoucher_receiptInprog"

        trackFirebaseEvent(
            eventType = "beli_paket_new_receipt",
            eventName = eventName
        )

    }

    private fun trackIoU() {

        // Only starts the request; handleIoUHistory sends the payment event later if the history
        // has an alert.
        iouViewModel.getIouHistory()

    }

    private fun trackTopUpBalanceSuccess(orderStatus: OrderStatusModel) {

        // The price is passed twice and converted as in trackStatusFailed, so null or out-of-range
        // prices report 0.
        AnalyticsTracker.trackMoengageBalanceRechargeSuccess(
            prefs.getSubsId() ?: "",
            orderStatus.price.toString().toIntOrNull() ?: 0,
            orderStatus.price.toString().toIntOrNull() ?: 0,
            getAttributesValue(KEY_PAYMENT_METHOD),
            prefs.getCityName() ?: ""
        )

        AnalyticsTracker.trackSIsiPulsaReceipt(
            this@OrderReceiptActivity,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")).orEmpty(),
            orderStatus.price.toString().toIntOrNull() ?: 0,
            getAttributesValue(KEY_PAYMENT_METHOD)
        )

        trackIoU()

    }

    private fun trackReceiptIouPayment() {

        // The first-time flag is read before it is cleared, so only the first tracked IOU payment
        // reports true.
        IouAnalytics.trackPayIou(
            prefs.isFirstTimePayIou()
        )

        prefs.setFirstTimePayIou(false)

    }

    private fun trackOpenLinkVidio() {

        // No event at all, not even the claim event, when no order has loaded.
        val orderStatus = this.orderStatus ?: return

        DeletePackageTracker.trackClaimVidioBonus()

        val number = Utils.normalizeToLocal(prefs.getMsisdn() ?: "")

        AnalyticsTracker.trackOpenLinkVidio(
            fragment = this@OrderReceiptActivity,
            number = CryptoTool.hashWithSalt(number) ?: "",
            selfNumber = Utils.normalizeToLocal(prefs.getMsisdn() ?: "") == Utils.normalizeToLocal(getAttributesValue(KEY_TARGET_NUMBER)),
            contentId = CryptoTool.hashWithSalt(Utils.normalizeToLocal(getAttributesValue(KEY_TARGET_NUMBER))) ?: "",
            contentType = orderStatus.serviceId ?: orderStatus.offerId.orEmpty(),
            productName = getAttributesValue(KEY_PRODUCT_NAME),
            totalPrice = orderStatus.price.toString().toIntOrNull() ?: 0,
            paymentMethod = getAttributesValue(KEY_PAYMENT_METHOD),
            eventName = "buy_product_new_receipt_clickOTT1"
        )

    }

    private fun trackByopSuccess(orderStatus: OrderStatusModel) {

        // Most values come from shared Consta fields, which resetConstaValue zeroes when this
        // activity is destroyed.
        AnalyticsTracker.trackByopSuccess(
            masaAktifPaket = Consta.masaAktifPaket,
            kuotaUtama = Consta.kuotaUtama,
            localQuotaType = getLocalQuotaType(),
            kuotaBoy = Consta.kuotaBoy,
            kuotaBro = Consta.kuotaBigBro,
            serviceId = orderStatus.serviceId ?: "",
            byopPaymentMethod = getAttributesValue(KEY_PAYMENT_METHOD),
            takeCrossSellName = Consta.takeCrossSell,
            crossSellName = orderStatus.crossSellName ?: "",
            crossSellPrice = Consta.crossSellTotal,
            kuotaTambahanSosmedBund = Consta.kuotaTambahanVideo,
            kuotaTambahanYoutubeBund = Consta.kuotaTambahanSosmed,
            kuotaTambahanGameBund = Consta.kuotaTambahanGame,
            kuotaTambahanMusicBund = Consta.kuotaTambahanMusic,
            kuotaTambahanWhatsAppBund = Consta.kuotaTambahanChat,
            kuotaTambahanMalamBund = Consta.kuotaTambahanMalam,
            kuotaTambahanKomikBund = Consta.kuotaTambahanKomik,
            kuotaTambahanVideoSosmedBund = Consta.kuotaTambahanConference,
            totalKuotaTambahan = Consta.totalKuotaTambahan,
            totalPurchase = PriceFormatter.orZero(orderStatus.total),
            savedIn = Consta.savingPrice,
            isFirstTime = prefs.isByopSuccessFirstTime(),
            isMCCM = PriceFormatter.toMccmFlag(orderStatus.isMccm),
            packetName = getAttributesValue(KEY_PRODUCT_NAME),
            byopPackage = orderStatus.customName
        )

        // Cleared after sending, so later BYOP successes report isFirstTime false.
        prefs.setByopSuccessFirstTime(false)

    }

    private fun trackPageView(currentPage: String) {

        // The duration is whole seconds since the stored receipt time, truncated by integer
        // division: stored 1000 ms and now 6500 ms gives 5.
        val paymentReceiptTime = prefs.getPaymentReceiptPage()
        val timeDiff = (System.currentTimeMillis() - paymentReceiptTime) / 1000

        // The page view is always the payment receipt; the page being opened is passed as
        // previousPage.
        AnalyticsTracker.trackOnPageView(
            pageView = ConstaPageView.paymentReceipt,
            previousPage = currentPage,
            pageSource = ConstaPageView.paymentConfirm,
            durationPageView = "$timeDiff",
            username = prefs.getMsisdn(),
            deviceId = Utils.getDeviceId(this@OrderReceiptActivity)
        )

    }

    private fun getLocalQuotaType(): String {

        // Case-insensitive: bigbro yields BIGBRO, boy yields BOY, and anything else, including an
        // empty value, yields NAT.
        val type = when {

            Consta.localQuotaType.equals(
                LOCAL_QUOTA_TYPE_BIG_BRO,
                ignoreCase = true
            ) ->
                LOCAL_QUOTA_TYPE_BIG_BRO


            Consta.localQuotaType.equals(
                LOCAL_QUOTA_TYPE_BOY,
                ignoreCase = true
            ) ->
                LOCAL_QUOTA_TYPE_BOY


            else -> LOCAL_QUOTA_TYPE_NAT
        }

        return type

    }

    private fun resetConstaValue() {

        // Consta holds checkout state shared across screens; clearing it here keeps the next flow
        // from reading this order's values.
        Consta.apply {

            isFromReload = false
            gopayType = ""
            shopeePayType = ""
            packageToInAppReview = false
            setAppliedVoucher(null)

            kuotaTambahanSosmed = 0.0

            masaAktifPaket = 0.0
            kuotaUtama = 0.0
            kuotaBoy = 0.0
            kuotaBigBro = 0.0

            takeCrossSell = false
            crossSellTotal = 0

            // BYOP QUOTA
            kuotaTambahanVideo = 0.0
            kuotaTambahanSosmed = 0.0
            kuotaTambahanGame = 0.0
            kuotaTambahanMusic = 0.0
            kuotaTambahanChat = 0.0
            kuotaTambahanMalam = 0.0
            kuotaTambahanKomik = 0.0
            kuotaTambahanConference = 0.0
            totalKuotaTambahan = 0
            savingPrice = 0L
            gopayByopRefId = ""
        }

        // Voucher preferences are cleared after the shared fields.
        clearVoucher()

    }

    /**
     * The try keeps a failure while writing preferences from stopping onDestroy before
     * super.onDestroy runs.
     */
    private fun clearVoucher() = try {

        prefs.run {

            selectedVoucherPromo = ""

            setNewVoucherApplied(false)

        }

    } catch (exception: Exception) {

        // Do nothing ...

    }

    /**
     * A missing map or key gives an empty string, so callers never get null.
     */
    private fun getAttributesValue(key: String): String =

        attributes?.get(key) ?: ""

    private fun setIntervalShowReloadButton() {

        // Runs once at startup with the intent's type and status, before any order is loaded.
        if (!isReloadBtnEligible()) return

        // Stores the current time as the start of the interval and resets the hit interval.
        prefs.setIntervalShowMyPackage(System.currentTimeMillis())

        prefs.setIntervalHitMyPackage(0L) // 0 reset value

    }

    private fun isReloadBtnEligible(): Boolean {

        // Eligible only when the type is none of transfer quota, transfer balance, donation quota
        // or IOU, and the status is neither waiting nor failed, all compared case-insensitively.
        // Example: an empty type and status are eligible; a type matching IOU.type is not,
        // whatever the status.
        val satu = TransactionType.TRANSFER_QUOTA.type.equals(trxType, ignoreCase = true) ||
                TransactionType.TRANSFER_BALANCE.type.equals(trxType, ignoreCase = true) ||
                TransactionType.DONATION_QUOTA.type.equals(trxType, ignoreCase = true) ||
                TransactionType.IOU.type.equals(trxType, ignoreCase = true)

        val dua = TrxStatusEnum.WAITING.key.equals(trxStatus, ignoreCase = true) ||
                TrxStatusEnum.FAILED.key.equals(trxStatus, ignoreCase = true)

        return !satu && !dua

    }

    private fun isNumberEqualsWithMssidn(socketResult: String): Boolean {

        // Both sides are normalised before comparing; a null normalised msisdn becomes empty.
        val msisdn = Utils.normalizeToLocal(prefs.getMsisdn() ?: "") ?: ""

        return msisdn == Utils.normalizeToLocal(socketResult)

    }

    private fun sendGoalZalbetiaDxa(dxaKey: String) {

        // Every goal key in this class passes through here.
        MedalliaTracker.trackGoal(dxaKey)

    }

    private fun sendServiceIdForZalbetia(serviceId: String) {

        // Blank ids leave the custom parameter unset.
        if (serviceId.isBlank()) return

        ZalbetiaDigital.setCustomParameter(
            "Packet_id",
            serviceId
        )

    }

    private fun sendPurchaseZalbetia() {

        ZalbetiaDigital.setCustomParameter(
            ZalbetiaParams.purchaseParamName,
            ZalbetiaParams.purchaseParamValue
        )

        // Also resets the shared purchase state to false after tagging the purchase.
        PurchaseState.setPurchased(false)

    }

    private fun sendReloadZalbetia() {

        ZalbetiaDigital.setCustomParameter(
            ZalbetiaParams.reloadParamName,
            ZalbetiaParams.reloadParamValue
        )

    }

    override fun onDestroy() {

        // Clears the shared Consta checkout state and the voucher preferences each time this
        // activity is destroyed.
        resetConstaValue()

        super.onDestroy()

    }

}
