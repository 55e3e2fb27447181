/*
 * Shows a limited-time promo card whose state depends on the clock. setSuccessView reads the
 * category's daily start and end times, such as "10:00". It reads them as today's hours in
 * Asia/Jakarta and converts them to epoch milliseconds, using java.time on API 26+ and Calendar
 * below that. It then shows either a teaser with the time range, or the ongoing texts with a
 * one-second countdown until the end. It also updates the shared Consta.isOngoing flag and fills a
 * horizontal package list. The view keeps at most one countdown in countDownTimer and cancels it
 * before showing the teaser or starting a new one.
 */
package com.dortedex.net.features.home.views

import adapter.PackageAdapter
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.buyPackage.models.Category
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.dynamic.ResponseConfigViewLimitedPromo as PromoData
import utils.AppUtils
import viewutils.ViewVisibilityHelper

class ForeverOnlineLimitedOfferCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {

    /**
     * Holds the countdown started by startCountDownLimitedPromoTeaser. It is cancelled before any
     * replacement, so two timers never write to the same timer text.
     */
    var countDownTimer: CountDownTimer? = null
    var onReloadLimitedOfferListener: (() -> Unit)? = null

    companion object {
        private const val TIMEZONE_JAKARTA = "Asia/Jakarta"
        /**
         * Layout type passed to PackageAdapter for every list built here.
         */
        private const val DEFAULT_LAYOUT = 1
        /**
         * Milliseconds per second. It scales epoch seconds to millis and is also the countdown
         * tick interval.
         */
        private const val VALUE_ONE_SECOND = 1000
    }

    init {
        // The layout is attached to this view, so every findViewById below looks up children
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.cv_forever_online_limited_offer, this, true)
    }

    /**
     * Running state: sets the ongoing title and description, the orange background and the orange
     * timer icon. The timer text itself is left for PromoCountDownTimer to fill.
     */
    private fun setCountDownLimitedPromoOngoingView(promoData: PromoData) {
        findViewById<AppCompatTextView>(R.id.tvWordingTime).text =
            context.getString(R.string.berakhir_dalam)
        findViewById<LinearLayoutCompat>(R.id.viewTimerLimitedPromo).setBackgroundResource(R.drawable.bdr_light_orange_rounded)
        findViewById<AppCompatTextView>(R.id.tvTitlePromoLimited).text =
            promoData.titlePromo.ongoing
        findViewById<AppCompatTextView>(R.id.tvDescPromoLimited).text = promoData.descPromo.ongoing
        findViewById<AppCompatTextView>(R.id.tvTimerLimitedPromo).let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.orangedark))
            it.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    it.context, R.drawable.ic_timer_dark_orange
                ), null, null, null
            )
        }
    }

    /**
     * Upcoming state: sets the teaser texts, the blue styling and a start-to-end range in place of
     * a countdown.
     */
    private fun setCountDownLimitedPromoTeaserView(
        promoData: PromoData,
        startTimeFormatted: String,
        endTimeFormatted: String
    ) {
        findViewById<AppCompatTextView>(R.id.tvWordingTime).text =
            context.getString(R.string.akan_hadir_pada)
        findViewById<LinearLayoutCompat>(R.id.viewTimerLimitedPromo).setBackgroundResource(R.drawable.bdr_light_blue_rounded)
        findViewById<AppCompatTextView>(R.id.tvTitlePromoLimited).text = promoData.titlePromo.teaser
        findViewById<AppCompatTextView>(R.id.tvDescPromoLimited).text = promoData.descPromo.teaser
        findViewById<AppCompatTextView>(R.id.tvTimerLimitedPromo).text =
            context.getString(
                R.string.period_of_time_wib_format,
                startTimeFormatted.dropLast(3),
                endTimeFormatted.dropLast(3)
            )

        findViewById<AppCompatTextView>(R.id.tvTimerLimitedPromo).let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.blue_3694D1))
            it.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    it.context, R.drawable.ic_timer_blue
                ), null, null, null
            )
        }
    }

    /**
     * Entry point. A null category leaves the card unchanged. ParseException is declared because
     * the pre-API-26 path parses dates with DateFormat.
     */
    @Throws(ParseException::class)
    fun setSuccessView(
        category: Category?,
        data: PromoData,
        onLimitedClick: ((pkg: Package, position: Int) -> Unit)? = null
    ) {
        // set limited section view
        category?.let {
            this@ForeverOnlineLimitedOfferCV.setLimitedSectionView(category, data)
        }

        // set list limited offer view
        category?.packages?.let {
            // If packages is null, the list is not touched.
            this@ForeverOnlineLimitedOfferCV.setLimitedListView(it, data, onLimitedClick)
        }
    }

    @Throws(ParseException::class)
    private fun setLimitedSectionView(category: Category, limitedData: PromoData) {
        // orEmpty turns a missing time into "". Splitting "" gives [""], whose hour and minute
        // fall back to 0, so the time becomes midnight Jakarta.
        this@ForeverOnlineLimitedOfferCV.setTimeForLimitedPromo(
            category.startTime.orEmpty(), category.endTime.orEmpty(), limitedData
        )
    }

    @Throws(ParseException::class)
    private fun setTimeForLimitedPromo(
        startTime: String, endTime: String, data: PromoData
    ) {
        // Only the first two parts, hour and minute, are used. Seconds and millis are always set
        // to zero.
        val arrayTimeStart = startTime.split(":").toList()
        val arrayTimeEnd = endTime.split(":").toList()
        // The short, non-daylight name of the device zone. It is compared with Consta.WIB to
        // choose the conversion branch.
        val localTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

        val presentTime: Long
        val endTimePromo: Long

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemDefaultZone = ZoneId.systemDefault()
            val targetTimeZone = ZoneId.of(TIMEZONE_JAKARTA)

            // Takes the current date in Jakarta, so both times fall on Jakarta's today even when
            // the device date differs.
            val currentJakartaTime = ZonedDateTime.now().withZoneSameInstant(targetTimeZone)

            // For example, "08:30" becomes 08:30:00.000 in Jakarta on today's date.
            val singleDateStart = ZonedDateTime.of(
                currentJakartaTime.year,
                currentJakartaTime.monthValue,
                currentJakartaTime.dayOfMonth,
                arrayTimeStart.firstOrNull()?.toIntOrNull() ?: 0,
                arrayTimeStart.getOrNull(1)?.toIntOrNull() ?: 0,
                Integer.parseInt("00"),
                0,
                targetTimeZone
            )

            val singleDateEnd = ZonedDateTime.of(
                currentJakartaTime.year,
                currentJakartaTime.monthValue,
                currentJakartaTime.dayOfMonth,
                arrayTimeEnd.firstOrNull()?.toIntOrNull() ?: 0,
                arrayTimeEnd.getOrNull(1)?.toIntOrNull() ?: 0,
                Integer.parseInt("00"),
                0,
                targetTimeZone
            )

            // device not on WIB: convert the Jakarta times to the device time zone
            if (!localTimeZone.equals(Consta.WIB, ignoreCase = true)) {
                // withZoneSameInstant keeps the same instant and changes only the zone shown.
                val jakartaToSystemDateStart = singleDateStart.withZoneSameInstant(systemDefaultZone)
                val jakartaToSystemDateEnd = singleDateEnd.withZoneSameInstant(systemDefaultZone)

                val presentTimeAttr = jakartaToSystemDateStart.toEpochSecond()
                val endTimePromoAttr = jakartaToSystemDateEnd.toEpochSecond()

                // toEpochSecond gives seconds, so multiplying by 1000 yields millis comparable
                // with System.currentTimeMillis.
                presentTime = presentTimeAttr * VALUE_ONE_SECOND
                endTimePromo = endTimePromoAttr * VALUE_ONE_SECOND
            } else {
                val presentTimeAttr = singleDateStart.toEpochSecond()
                val endTimePromoAttr = singleDateEnd.toEpochSecond()

                presentTime = presentTimeAttr * VALUE_ONE_SECOND
                endTimePromo = endTimePromoAttr * VALUE_ONE_SECOND
            }
        } else {
            // getInstance starts from the current moment in Jakarta. Only the time fields are
            // overwritten, so the date stays Jakarta's today.
            val calendarStart = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE_JAKARTA))
            calendarStart.set(Calendar.HOUR_OF_DAY, arrayTimeStart.firstOrNull()?.toIntOrNull() ?: 0)
            calendarStart.set(Calendar.MINUTE, arrayTimeStart.getOrNull(1)?.toIntOrNull() ?: 0)
            calendarStart.set(Calendar.SECOND, Integer.parseInt("00"))
            calendarStart.set(Calendar.MILLISECOND, 0)

            val calendarEnd = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE_JAKARTA))
            calendarEnd.set(Calendar.HOUR_OF_DAY, arrayTimeEnd.firstOrNull()?.toIntOrNull() ?: 0)
            calendarEnd.set(Calendar.MINUTE, arrayTimeEnd.getOrNull(1)?.toIntOrNull() ?: 0)
            calendarEnd.set(Calendar.SECOND, Integer.parseInt("00"))
            calendarEnd.set(Calendar.MILLISECOND, 0)

            if (!localTimeZone.equals(Consta.WIB, ignoreCase = true)) {
                // Formats each instant as device-local wall time in a 12-hour pattern with an
                // am/pm marker. It is parsed back below with a formatter in the default zone.
                val systemDefaultDateFormat =
                    SimpleDateFormat("dd-M-yyyy hh:mm:ss a").apply {
                        timeZone = TimeZone.getDefault()
                    }

                val presentTimeString: String = systemDefaultDateFormat.format(calendarStart.time)
                val endTimeString: String = systemDefaultDateFormat.format(calendarEnd.time)

                val formatter: DateFormat =
                    SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault())

                val presentTimeDate: Date? = formatter.parse(presentTimeString)
                val endTimeDate: Date? = formatter.parse(endTimeString)

                // If parse returns null, the time is 0, which makes it count as already past.
                presentTime = presentTimeDate?.time ?: 0
                endTimePromo = endTimeDate?.time ?: 0
            } else {
                presentTime = calendarStart.timeInMillis
                endTimePromo = calendarEnd.timeInMillis
            }
        }

        // Worked example with start 10:00 and end 12:00 Jakarta. At 09:00 the teaser is shown. At
        // 11:00 the ongoing view is shown with a 3,600,000 ms countdown. At 13:00 the ongoing view
        // is shown and no countdown is started.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis < presentTime) {
            Consta.isOngoing = true
            // Cancelling stops an earlier countdown from overwriting the teaser's time range.
            this.countDownTimer?.cancel()
            setCountDownLimitedPromoTeaserView(
                data, startTime, endTime
            )
        } else {
            setCountDownLimitedPromoOngoingView(data)
            Consta.isOngoing = false

            if (currentTimeMillis < endTimePromo) {
                this.countDownTimer?.cancel()
                // The remaining time is measured against a fresh clock reading rather than
                // currentTimeMillis taken above.
                this.startCountDownLimitedPromoTeaser(endTimePromo - System.currentTimeMillis())
            }
        }
    }

    /**
     * Builds a new horizontal adapter on every call, replacing any earlier one. Item clicks are
     * forwarded to onLimitedClick, or ignored when it is null.
     */
    private fun setLimitedListView(
        data: List<Package>,
        limitedData: PromoData,
        onLimitedClick: ((pkg: Package, position: Int) -> Unit)?
    ) {
        findViewById<RecyclerView>(R.id.rvLimitedPromo).let { rv ->
            ViewVisibilityHelper.show(rv)
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.adapter = PackageAdapter(data, DEFAULT_LAYOUT, limitedData) { pkg, position ->
                onLimitedClick?.invoke(pkg, position)
            }
        }
    }

    private fun startCountDownLimitedPromoTeaser(timeMillis: Long) {
        // start() returns the timer itself, so the field holds the running instance that later
        // calls cancel.
        countDownTimer = PromoCountDownTimer(timeMillis, owner = this).start()
    }

    /**
     * Ticks once per second over timeMillis and writes into owner's views. It keeps a reference to
     * owner while running.
     */
    class PromoCountDownTimer(timeMillis: Long, private val owner: ForeverOnlineLimitedOfferCV) :
        CountDownTimer(timeMillis, VALUE_ONE_SECOND.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            // Writes the remaining millis, formatted by AppUtils.formatCountDown.
            owner.findViewById<AppCompatTextView>(R.id.tvTimerLimitedPromo)?.text =
                AppUtils.formatCountDown(millisUntilFinished, owner.context)
        }

        override fun onFinish() {
            // On finishing, the wording switches to the promo-end text and the timer text is
            // hidden. Nothing is reloaded here.
            owner.findViewById<AppCompatTextView>(R.id.tvWordingTime)?.text = owner.resources?.getString(R.string.promo_end)
            owner.findViewById<AppCompatTextView>(R.id.tvTimerLimitedPromo)?.isVisible = false
        }
    }

}
