/*
 * Shows one page of the home screen's package slider: either an order card built from the
 * datapayrostatus JSON, with a countdown to its expiry, or a package card with name, end date,
 * remaining quota and a usage bar. Arguments choose the layout in setContentView, and
 * onActivityCreated fills it, then starts the countdown or requests a quota check from the view
 * model. The check result reaches responseObserver, which saves the parsed totals to prefs, copies
 * colours into Consta's shared fields and picks a warning variant that bindPackageStyle applies.
 * Clicks lead to package detail, package purchase or the invoice screen, and onDestroyView cancels
 * the running countdown.
 */
package com.dortedex.net.ui.homePage.home.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenStatusResponse
import com.dortedex.net.ui.homePage.home.models.DataBarQuote
import com.dortedex.net.ui.homePage.home.viewModel.SliderYourPackageViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson

import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper

import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import com.dortedex.net.HomeFragmentDirections

import quota.CheckQuotaLimitResponse

import utils.QuotaHelper
import viewutils.ViewVisibilityHelper

class SliderFragmentYourPackage : BaseFragment() {
    /**
     * Read only by bindPackageStyle. "A" and "B" pick a warning style, while this default and any
     * other value fall to the plain purple progress bar. It is replaced on every non-null quota
     * response, just before binding.
     */
    private var variantType: String = "DEFAULT"

    /**
     * At most one timer is kept. startCountdown cancels the old one before storing the new one,
     * and onDestroyView cancels and clears it so no tick writes to a destroyed view.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Runs once per quota-limit response. The bucket list is read from arguments on every call,
     * before the null check. A null response leaves the views, prefs and Consta untouched.
     */
    private val responseObserver = Observer<CheckQuotaLimitResponse?> { data ->
        val bucket = arguments?.getSerializable("bucketRemainings") as ArrayList<DataBarQuote>
        if (data != null) {
            trackPackageTypeEvent(data)
            // The response colours go into Consta's shared fields before any styling, so they are
            // updated even when the variant turns out to be neither A nor B.
            Consta.txtSisaAColor = data.txt_sisaA_color
            Consta.txtSisaBColor = data.txt_sisaB_color
            Consta.progressTintA = data.progressTintA
            Consta.progressBgTintA = data.progressBgTintA
            Consta.progressTintB = data.progressTintB
            Consta.progressBgTintB = data.progressBgTintB

            val defaultItem = DataBarQuote(0,0)
            // Missing quota strings become "" before parsing. Both results are saved to prefs,
            // replacing the zeros written in onActivityCreated.
            val totalQuota = QuotaHelper.parseQuota(data.total_quota_check ?: "")
            val remainingQuota = QuotaHelper.parseQuota(data.remain_quota_check ?: "")

            prefs.saveTotalQuotaCheck(totalQuota)
            prefs.saveRemainQuotaCheck(remainingQuota)

            // QuotaHelper computes the level from the parsed total and remaining quota together
            // with the bucket list taken from arguments.
            val position = QuotaHelper.calculateQuotaLevel(
                totalQuota,
                remainingQuota,
                bucket,
                defaultItem,
                1
            )
            // variantType must be assigned before bindPackageStyle, which switches on this field
            // and not on position. The style follows the quota level, while the tracking above
            // follows data.type, so the two can differ.
            variantType = QuotaHelper.variantFor(position)
            bindPackageStyle(position, data)
        }
    }

    /**
     * Errors are only logged, so the card keeps whatever style it already has.
     */
    private val errorObserver = Observer<String> { message ->
        logQuotaError(message)
    }

    /**
     * Resolved on first use and passed to every quota check request.
     */
    private val remoteConfig: RemoteConfig by lazy {
        RemoteConfig
    }

    /**
     * Read from arguments in onActivityCreated, defaulting to "" when the key is absent. It is
     * passed with serviceId when opening package detail.
     */
    private lateinit var type: String

    /**
     * Assigned in onActivityCreated. onClick and both variant stylers read it, so they must run
     * after that assignment, or the lateinit access throws.
     */
    private lateinit var serviceId: String

    private lateinit var moHelper: MoEngageHelper

    /**
     * Created in onActivityCreated. responseObserver, onClick and onPause all read it.
     */
    private lateinit var prefs: SharedPreferencesHelper
    /**
     * Injected, then overwritten in onActivityCreated with a new instance built from the
     * application. That new instance is the one observed and queried.
     */
    @Inject
    lateinit var sliderYourPackageViewModel: SliderYourPackageViewModel

    companion object {}

    /**
     * Uses item_pay_ro only when ispayro is true and position is 0, which is also the default when
     * the key is absent. Every other case uses item_yours_package; for example, ispayro true at
     * position 2 still gets the package card.
     */
    override fun setContentView(): Int {
        return if (arguments?.getBoolean("ispayro",false) == true){
            if (arguments?.getInt("position",0) == 0){
                R.layout.item_pay_ro
            }else{
                R.layout.item_yours_package
            }
        }else{
            R.layout.item_yours_package
        }
    }

    override fun initUI() {
    }

    /**
     * Each wired view sends its clicks to this fragment's onClick. Position falls back to 0 when
     * arguments or the key are missing.
     */
    override fun initListener() {
        val position = arguments?.getInt("position",0) ?: 0

        // Positions above 0 always inflate item_yours_package, so its four clickable views are
        // wired.
        if (position > 0){
            requireView().findViewById<AppCompatTextView>(R.id.ic_btn_detail_package).setOnClickListener(this)
            requireView().findViewById<CardView>(R.id.btn_buy_package).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package).setOnClickListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.ic_close_warning_quota).setOnClickListener(this)
        }else{
            // At position 0 either layout may be present. A non-null bt_bayarkan marks the order
            // card, and only that button is wired; otherwise the package card's four views are
            // wired.
            if (requireView().findViewById<CardView>(R.id.bt_bayarkan) != null){
                requireView().findViewById<CardView>(R.id.bt_bayarkan).setOnClickListener(this)
            }else {
                requireView().findViewById<AppCompatTextView>(R.id.ic_btn_detail_package)
                    .setOnClickListener(this)
                requireView().findViewById<CardView>(R.id.btn_buy_package).setOnClickListener(this)
                requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package)
                    .setOnClickListener(this)
                requireView().findViewById<AppCompatImageView>(R.id.ic_close_warning_quota)
                    .setOnClickListener(this)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated() {
        // prefs and moHelper must exist before viewModel() subscribes, because the observers and
        // onClick use them.
        prefs = SharedPreferencesHelper(requireContext())
        moHelper = MoEngageHelper(requireActivity().application)
        sliderYourPackageViewModel = SliderYourPackageViewModel(requireActivity().application)
        // Until a new response is saved, the stored totals read 0 rather than the values from an
        // earlier check.
        prefs.saveTotalQuotaCheck(0)
        prefs.saveRemainQuotaCheck(0)

        viewModel()

        serviceId = arguments?.getString(
            AxisnetTag.ServiceId.value, ""
        ) as String
        type = arguments?.getString(
            "type", ""
        ) as String
        // Everything below runs inside one try. An exception at any step is swallowed, and the
        // steps after it, including the quota request, do not run.
        arguments?.apply {
            try {
                // Written straight into the progress bar. It falls back to 0 when the key is
                // missing.
                var percentUsed = getInt(AxisnetTag.PercentUsed.value, 0)
                val id = getBoolean("ispayro",false)
                // The ispayro/position checks mirror setContentView: only the order card at
                // position 0 reads the status JSON, and every other page binds package data.
                if (id){
                    val idx = getInt("position",0)
                    if (idx == 0){
                        try {
                            val gson = Gson()
                            // Any failure while parsing the JSON or the date is caught below. The
                            // timer text then stays as the layout defines it.
                            val dataMelderen = gson.fromJson(arguments?.getString("datapayrostatus",""), MeldeRenStatusResponse::class.java)

                            val expiredateString = dataMelderen.data.expiredTime
                            val formatDate = "yyyy-MM-ddHH:mm:ss.SSS"
                            val simpleDateFormat = SimpleDateFormat(formatDate)
                            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

                            val dateCurrent = System.currentTimeMillis()
                            // The pattern has no separator between date and time, so the 'T'
                            // separator and the 'Z' suffix are stripped first. The formatter
                            // is set to UTC, which the stripped 'Z' stood for.
                            val dateExpired = simpleDateFormat.parse(expiredateString.replace("T","").replace("Z",""))
                            // Milliseconds left until expiry. When the order has already expired
                            // this is zero or negative, and CountDownTimer.start then calls
                            // onFinish at once, so the expired state is shown.
                            val time = dateExpired!!.time - dateCurrent

                            var textView = requireView().findViewById<AppCompatTextView>(R.id.txtTimerMelderenTop)
                            startCountdown(time,textView)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }else{
                        // This block repeats the package-card binding of the outer else branch. A
                        // change to one needs the same change in the other.
                        requireView().findViewById<AppCompatTextView>(R.id.txt_namePckg).text =
                            getString(AxisnetTag.PackageName.value, "")
                        requireView().findViewById<AppCompatTextView>(R.id.txt_success_package_actived_until).text =
                            getString(AxisnetTag.ActiveUntil.value, "")

                        // Unlimited packages blur the quota text and show the icon instead of an
                        // amount. The flag is false when the key is absent.
                        if (getBoolean(Consta.keyUnlimited)) {
                            val textviewQuota =
                                requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage)
                            ViewVisibilityHelper.toBlurred(textviewQuota)

                            val imageView =
                                requireView().findViewById<AppCompatImageView>(R.id.unlimitedIcon)
                            imageView.apply {
                                ViewVisibilityHelper.show(this)
                            }
                        } else {
                            // The text is the sisa string resource, a space, then the UsedQuota
                            // argument.
                            requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage).text =
                                getString(R.string.sisa) + " " + getString(
                                    AxisnetTag.UsedQuota.value, ""
                                )
                        }

                        requireView().findViewById<ProgressBar>(R.id.progress_bar).progress =
                            percentUsed

                        // The result arrives in responseObserver, which may restyle this card.
                        sliderYourPackageViewModel.getCheckQuotaLimit(remoteConfig)
                    }
                }else{
                    // Same binding as above, for pages created without ispayro.
                    requireView().findViewById<AppCompatTextView>(R.id.txt_namePckg).text =
                        getString(AxisnetTag.PackageName.value, "")
                    requireView().findViewById<AppCompatTextView>(R.id.txt_success_package_actived_until).text =
                        getString(AxisnetTag.ActiveUntil.value, "")

                    if (getBoolean(Consta.keyUnlimited)) {
                        val textviewQuota =
                            requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage)
                        ViewVisibilityHelper.toBlurred(textviewQuota)

                        val imageView =
                            requireView().findViewById<AppCompatImageView>(R.id.unlimitedIcon)
                        imageView.apply {
                            ViewVisibilityHelper.show(this)
                        }
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage).text =
                            getString(R.string.sisa) + " " + getString(
                                AxisnetTag.UsedQuota.value, ""
                            )
                    }

                    requireView().findViewById<ProgressBar>(R.id.progress_bar).progress =
                        percentUsed

                    sliderYourPackageViewModel.getCheckQuotaLimit(remoteConfig)
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Both streams are bound to viewLifecycleOwner. The observers detach when the view is
     * destroyed and are not doubled when the view is recreated.
     */
    private fun viewModel() {
        sliderYourPackageViewModel.responseCheckQuotaLimits.observe(viewLifecycleOwner, responseObserver)
        sliderYourPackageViewModel.throwablwCehckQuotaLimits.observe(viewLifecycleOwner, errorObserver)
    }

    /**
     * Ticks once per second. It keeps the fragment so that onFinish can look up views other than
     * timerView.
     */
    private class PaymentCountdownTimer(
        millisInFuture: Long,
        private val timerView: TextView,
        private val fragment: SliderFragmentYourPackage
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The shared flag is set on every tick and cleared only in onFinish. cancel() does not
            // call onFinish, so cancelling leaves the flag as it was last set.
            Consta.isMeldeRenTimerRunning = true
            // Prints days:hours:minutes:seconds. For example, 90,061,000 ms is 25 hours: days 1,
            // hours 25-24=1, minutes 1501-1500=1, seconds 90061-90060=1, giving "01:01:01:01". The
            // day field has no upper width, so 100 days prints "100".
            val hms = String.format(
                "%02d:%02d:%02d:%02d",
                TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(
                    TimeUnit.MILLISECONDS.toDays(
                        millisUntilFinished
                    )
                ),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millisUntilFinished
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    )
                )
            )

            timerView.text = hms
        }

        /**
         * Shows the expired state: a fixed message, an empty order timer, a zeroed top timer and a
         * gray, disabled pay button. Lookups use view?, so each step is skipped once the view is
         * gone, and other exceptions are printed.
         */
        override fun onFinish() {
            Consta.isMeldeRenTimerRunning = false
            try {
                val tvMessage = fragment.view?.findViewById<TextView>(R.id.title_countDown)
                tvMessage?.text = "Waktu Pembayaran telah habis"

                val tvTime = fragment.view?.findViewById<TextView>(R.id.timerOrder)
                tvTime?.text = ""

                val tvTimer = fragment.view?.findViewById<TextView>(R.id.txtTimerMelderenTop)
                tvTimer?.text = "00:00:00"

                val btnBayarkan = fragment.view?.findViewById<CardView>(R.id.bt_bayarkan)
                btnBayarkan?.setCardBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.gray))
                // While disabled, the card's clicks no longer reach onClick.
                fragment.view?.findViewById<CardView>(R.id.bt_bayarkan)?.isEnabled = false

            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * The old timer is cancelled before its reference is overwritten, because only the stored
     * timer is ever cancelled later.
     */
    private fun startCountdown(timeInMillis: Long, timerView: TextView) {
        val timer = PaymentCountdownTimer(timeInMillis, timerView, this)
        countdownTimer?.cancel()
        countdownTimer = timer
        timer.start()
    }

    /**
     * Reports time on the page as whole seconds since the start time saved in prefs. For example,
     * 12,500 ms gives "12" because Long division truncates. The parameter named firebaseHelper
     * hides the inherited field, so the call goes through this.firebaseHelper.
     */
    private fun trackTimedEvent(firebaseHelper: String, packageOptionTitle: String, packageOption: String, activity: Activity, context: Context) {
        val currentTime = System.currentTimeMillis()
        val timePage = (currentTime - prefs.getPageStartTime()) / 1000
        this.firebaseHelper.trackPageDuration(firebaseHelper, packageOptionTitle, packageOption, timePage.toString(), activity, context)
    }

    /**
     * Records in Consta that the next screen was opened from this slider, and from which position.
     * It is called right after navigating.
     */
    private fun updateSelectionState() {
        Consta.isFromSliderPackage = true
        val position = arguments?.getInt("position", 0) ?: 0
        Consta.sliderPackagePosition = position
    }

    /**
     * The number from prefs, or "" if absent, is formatted and encrypted, and "" is sent if
     * encryption returns null. Types other than A and B send no event.
     */
    private fun trackPackageTypeEvent(data: CheckQuotaLimitResponse) {
        if (data.type == "A") {
            firebaseHelper.trackQuotaWarningA(
                requireActivity(),
                CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
            )
        }
        if (data.type == "B") {
            firebaseHelper.trackQuotaWarningB(
                requireActivity(),
                CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
            )
        }
    }

    private fun logQuotaError(message: String) {
        Log.d("REMOTE_CHECK_QUOTA", "ERROR CHECK QUOTA: $message")
    }

    /**
     * position is only forwarded to storeDisplayState; the style depends on variantType alone.
     */
    private fun bindPackageStyle(position: Int, data: CheckQuotaLimitResponse) {
        when (variantType) {
            "A" -> {
                bindVariantAStyle(
                    bgCardUrl = data.url_bg_dialogA,
                    warningIcon = data.emojiA,
                    shadowColor = data.bg_outline_cardA,
                    title = data.messageA,
                    subtitle = data.txt_buy,
                    subtitleColor = data.txt_messageA_color,
                    actionTextColor = data.txt_buyA_color,
                    quotaTextColor = data.txt_sisaA_color,
                    progressColor = data.progressTintA,
                    progressBgColor = data.progressBgTintA
                )
                // The message and level are stored for other readers of Consta. The default branch
                // stores nothing, so values from an earlier response remain there.
                storeDisplayState(position, data.messageA)
            }
            "B" -> {
                bindVariantBStyle(
                    bgCardUrl = data.url_bg_dialogB,
                    warningIcon = data.emojiB,
                    shadowColor = data.bg_outline_cardB,
                    title = data.messageB,
                    subtitle = data.txt_buy,
                    subtitleColor = data.txt_messageB_color,
                    actionTextColor = data.txt_buyB_color,
                    quotaTextColor = data.txt_sisaB_color,
                    progressColor = data.progressTintB,
                    progressBgColor = data.progressBgTintB
                )
                storeDisplayState(position, data.messageB)
            }
            else -> {
                // Only the drawable is swapped here; tint lists set by an earlier A or B styling
                // are not reset.
                requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .apply {
                        progressDrawable =
                            requireContext().resources.getDrawable(R.drawable.custom_progress_bar_purple, null)
                    }
            }
        }
    }

    private fun storeDisplayState(position: Int, title: String) {
        Consta.quotaWarningPosition = position
        Consta.quotaWarningMessage = title
    }

    /**
     * Applies the red warning style. Color.parseColor throws IllegalArgumentException for strings
     * it cannot parse; the two progress colours are parsed first, so a bad one throws before any
     * view changes, and nothing in this method or the observer catches it.
     */
    private fun bindVariantAStyle(
        bgCardUrl: String,
        warningIcon: String,
        shadowColor: String,
        title: String,
        subtitle: String,
        subtitleColor: String,
        actionTextColor: String,
        quotaTextColor: String,
        progressColor: String,
        progressBgColor: String
    ) {
        val progressTint = Color.parseColor(progressColor)
        val progressBgTint = Color.parseColor(progressBgColor)
        // Set before any load, so the card is red when the URL is blank or the load fails.
        requireView().findViewById<RelativeLayout>(R.id.layout_warning_quota)
            .setBackgroundResource(R.drawable.warning_quota_red)
        // The image loads asynchronously and is bound to this fragment's lifecycle. The red
        // background set above shows until onResourceReady replaces it.
        if (bgCardUrl.isNotBlank()) {
            try {
                Glide
                    .with(this)
                    .load(bgCardUrl)
                    .placeholder(R.drawable.warning_quota_red)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The callback can arrive after the view is gone; the lookup then
                            // yields null and the drawable is dropped.
                            val layoutParams =
                                this@SliderFragmentYourPackage.view?.findViewById<RelativeLayout>(R.id.layout_warning_quota)
                            layoutParams?.background = resource
                        }

                        // Nothing is reset when the request is cleared, so the last loaded
                        // drawable stays as the background.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        val mainLayout = requireView().findViewById<AppCompatImageView>(R.id.imgAlert)
        // Both gradient stops use shadowColor, which gives a solid fill.
        mainLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(shadowColor),
                Color.parseColor(shadowColor)
            )
        )

        // The tint lists apply the response's colours on top of the red drawable.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
            progressDrawable = requireContext().resources.getDrawable(R.drawable.custom_progress_bar_red_all, null)
            progressTintList = android.content.res.ColorStateList.valueOf(progressTint)
            progressBackgroundTintList = android.content.res.ColorStateList.valueOf(progressBgTint)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage)
            .setTextColor(Color.parseColor(quotaTextColor))

        requireView().findViewById<AppCompatTextView>(R.id.txtOverLimit).apply {
            text = warningIcon
        }

        requireView().findViewById<AppCompatTextView>(R.id.txt_warning_quota).apply {
            text = title
            setTextColor(Color.parseColor(subtitleColor))
        }

        requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package).apply {
            text = subtitle
            setTextColor(Color.parseColor(actionTextColor))
        }

        // The buy text is hidden without a service id, and nothing here makes it visible again, so
        // a later styling call with an id does not bring it back.
        if (serviceId.isBlank()) {
            requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package).visibility = View.GONE
        }

        // Shown only after all its content is set. The close button hides it again until the next
        // styling call.
        requireView().findViewById<RelativeLayout>(R.id.layout_warning_quota)
            .visibility = View.VISIBLE
    }

    /**
     * Same steps as bindVariantAStyle, with warning_quota_yellow and custom_progress_bar_yellow in
     * place of the red resources. Change both methods together.
     */
    private fun bindVariantBStyle(
        bgCardUrl: String,
        warningIcon: String,
        shadowColor: String,
        title: String,
        subtitle: String,
        subtitleColor: String,
        actionTextColor: String,
        quotaTextColor: String,
        progressColor: String,
        progressBgColor: String
    ) {
        val progressTint = Color.parseColor(progressColor)
        val progressBgTint = Color.parseColor(progressBgColor)
        requireView().findViewById<RelativeLayout>(R.id.layout_warning_quota)
            .setBackgroundResource(R.drawable.warning_quota_yellow)
        // The image loads asynchronously. The yellow background set above stays until the loaded
        // drawable replaces it.
        if (bgCardUrl.isNotBlank()) {
            try {
                Glide
                    .with(this)
                    .load(bgCardUrl)
                    .placeholder(R.drawable.warning_quota_yellow)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val layoutParams =
                                this@SliderFragmentYourPackage.view?.findViewById<RelativeLayout>(R.id.layout_warning_quota)
                            layoutParams?.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        val mainLayout = requireView().findViewById<AppCompatImageView>(R.id.imgAlert)
        mainLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(shadowColor),
                Color.parseColor(shadowColor)
            )
        )

        requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
            progressDrawable = requireContext().resources.getDrawable(R.drawable.custom_progress_bar_yellow, null)
            progressTintList = android.content.res.ColorStateList.valueOf(progressTint)
            progressBackgroundTintList =
                android.content.res.ColorStateList.valueOf(progressBgTint)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvLastPackage)
            .setTextColor(Color.parseColor(quotaTextColor))

        requireView().findViewById<AppCompatTextView>(R.id.txtOverLimit).apply {
            text = warningIcon
        }

        requireView().findViewById<AppCompatTextView>(R.id.txt_warning_quota).apply {
            text = title
            setTextColor(Color.parseColor(subtitleColor))
        }

        requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package).apply {
            text = subtitle
            setTextColor(Color.parseColor(actionTextColor))
        }

        if (serviceId.isBlank()) {
            requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package).visibility = View.GONE
        }

        requireView().findViewById<RelativeLayout>(R.id.layout_warning_quota)
            .visibility = View.VISIBLE
    }

    /**
     * Compares the clicked view by reference with fresh lookups in the current view, one branch
     * per wired view.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<AppCompatTextView>(R.id.ic_buy_package)) {
            // With a service id, package detail opens for that id and type. Otherwise the
            // buy-package screen opens.
            if (serviceId.isNotBlank()) {
                val action = HomeFragmentDirections.actionActionBerandaToDetailPackageFragment2()
                    .apply {
                        this.setServiceId(
                            serviceId
                        )
                    }.apply {
                        this.setType(type)
                    }
                navigate(action)
            } else {
                NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.actionActionBerandaToBuyPackageFragment())
            }
        } else if (v == requireView().findViewById<AppCompatImageView>(R.id.ic_close_warning_quota)) {
            requireView().findViewById<RelativeLayout>(R.id.layout_warning_quota).visibility =
                View.GONE
        } else if (v == requireView().findViewById<AppCompatTextView>(R.id.ic_btn_detail_package)) {
            // Navigates only while the current destination is action_beranda. NavController throws
            // for an action not defined from the current destination, so a second quick tap after
            // navigating finds another destination and does nothing.
            if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.action_beranda) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_action_beranda_to_detailPackageFragment)

                // Selection state and tracking run only after a successful navigate call, once per
                // navigation.
                updateSelectionState()
                firebaseHelper.trackDetailPackageClick(
                    requireActivity(),
                    CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
                )
                appsFlayerHelper.trackDetailPackage()
                trackTimedEvent(
                    ConstaPageView.homePage,
                    ConstaPageView.homePage,
                    ConstaPageView.detailPackagePage,
                    requireActivity(),
                    requireContext()
                )
            }
        } else if (v == requireView().findViewById<CardView>(R.id.btn_buy_package)) {
            // Same steps as the detail-text branch above.
            if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.action_beranda) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_action_beranda_to_detailPackageFragment)

                updateSelectionState()
                firebaseHelper.trackDetailPackageClick(
                    requireActivity(),
                    CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
                )
                appsFlayerHelper.trackDetailPackage()
                trackTimedEvent(
                    ConstaPageView.homePage,
                    ConstaPageView.homePage,
                    ConstaPageView.detailPackagePage,
                    requireActivity(),
                    requireContext()
                )
            }
        }else if(v == requireView().findViewById<CardView>(R.id.bt_bayarkan)){
            // Re-reads the order status JSON from arguments. Any failure is ignored by the outer
            // catch.
            try {
                val gson = Gson()
                val dataMelderen = gson.fromJson(arguments?.getString("datapayrostatus",""), MeldeRenStatusResponse::class.java)
                // An empty orderId shows a short toast and does not navigate.
                if (dataMelderen.data.orderId.length  > 0){
                    try {
                        val intent = HomeFragmentDirections.actionActionBerandaToMeldeRenInvoiceFragment().apply {
                            this.setDataMelderenStatus(
                                dataMelderen
                            )
                        }
                        // Navigation runs first. If amount is not an integer, parseInt throws and
                        // both the tracking call and setMeldeRenActive(false) are skipped.
                        navigate(intent)

                        moHelper.trackMeldeRenPayment(prefs.getSubsId(),dataMelderen.data.productName, Integer.parseInt(dataMelderen.data.amount))
                        prefs.setMeldeRenActive(false)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    Toast.makeText(requireContext(),"order id nul",Toast.LENGTH_SHORT).show()
                }
            }catch (e:Exception){

            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so no tick or onFinish runs against the view being torn down.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stores the pause time under the MyPackage key on every pause.
        prefs.saveTimestamp(
            AxisnetTag.MyPackage.value,
            System.currentTimeMillis()
        )
    }
}
