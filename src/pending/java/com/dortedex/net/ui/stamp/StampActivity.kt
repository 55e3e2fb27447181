/*
 * Shows a stamp card screen with a fixed four-column grid of stamps, a card title and a countdown
 * to the end of the current period. onCreate sets up the toolbar, gets StampViewModel and starts a
 * fetch whose state changes go to StampStateObserver. That observer stores period and level
 * through the Launcher companion, starts the countdown and attaches StampLayoutListener, which
 * installs StampAdapter once the grid has a size. Tapping a cell opens a stamp dialog, and its
 * answer leads either to a payment screen or to the default home item. A RESULT_OK from any
 * activity started for a result triggers a fresh fetch.
 */
package com.dortedex.net.ui.stamp

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dortedex.net.R
import com.dortedex.net.api.response.axisplay.Stamp
import com.dortedex.net.models.HomeItem
import com.dortedex.net.models.AppDefaults
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.StampDialogs
import com.dortedex.net.ui.payment.PaymentActivity
import com.dortedex.net.ui.playinfo.PlayInfoActivity
import com.dortedex.net.ui.producttour.ProductTourActivity
import com.dortedex.net.utils.Tracker
import com.dortedex.net.viewmodel.StampViewModel
import com.squareup.picasso.Picasso
import kotlinx.android.extensions.LayoutContainer
import java.util.Calendar

class StampActivity : BaseActivity() {

  private lateinit var viewModel: StampViewModel
  /**
   * Set only from StampStateObserver on COMPLETED through setPeriod; proceedStamp reads it, so if
   * the dialog answers before the first completed load, Kotlin throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var period: String
  /**
   * Same rule as period: set on COMPLETED through setLevel and read by proceedStamp.
   */
  private lateinit var level: String

  /**
   * Kept so that a new countdown and onDestroy can cancel the one that is running.
   */
  private var countDownTimer: CountDownTimer? = null

  /**
   * Gives StampStateObserver, a separate class, access to the private viewModel, period and level,
   * which it could not reach directly.
   */
  companion object Launcher {
    /**
     * Passed to startActivityForResult; onActivityResult below does not compare against it.
     */
    private var requestCode: Int = 69
    private const val MAX_STAMPS: Int = 40
    fun getRequestCodeValue() = requestCode
    fun getViewModel(activity: StampActivity): StampViewModel = activity.viewModel
    fun setPeriod(activity: StampActivity, value: String) {
      activity.period = value
    }

    fun setLevel(activity: StampActivity, value: String) {
      activity.level = value
    }

    fun start(activity: Activity) {
      activity.startActivityForResult(
          Intent(activity, StampActivity::class.java),
          getRequestCodeValue()
      )
    }
  }

  override fun onResume() {
    super.onResume()
    Tracker.trackScreen(this, "STAMP CARD")
  }

  override fun onDestroy() {
    // Cancelled before super so that no later tick writes to the views of a destroyed activity.
    countDownTimer?.cancel()
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_stamp)
    findViewById<AppCompatTextView>(R.id.vToolbarTitle).text = "STAMP CARD"
    findViewById<AppCompatTextView>(R.id.vToolbarTitle).setTextColor(
        ContextCompat.getColor(
            this,
            R.color.white
        )
    )
    findViewById<Toolbar>(R.id.vToolbar).navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_chevron_left_white)
    findViewById<Toolbar>(R.id.vToolbar).inflateMenu(R.menu.menu_gigahunt)
    // Any menu item opens the stamp info screen; returning false reports the click as not
    // consumed.
    findViewById<Toolbar>(R.id.vToolbar).setOnMenuItemClickListener {
      PlayInfoActivity.start(this, PlayInfoActivity.InfoType.STAMP)
      return@setOnMenuItemClickListener false
    }

    findViewById<Toolbar>(R.id.vToolbar).setNavigationOnClickListener {
      finish()
    }

    viewModel = ViewModelProviders.of(this).get(StampViewModel::class.java)

    findViewById<RecyclerView>(R.id.vGridStamp).apply {
      // Vertical scrolling is turned off, so StampLayoutListener sizes each cell to a fifth of the
      // grid height and the whole card fits on screen.
      layoutManager = object : GridLayoutManager(this@StampActivity, 4) {
        override fun canScrollVertically(): Boolean = false
      }
    }

    observeStamps()

    ProductTourActivity.launch(this, ProductTourActivity.ProductTourType.STAMP)
  }

  private fun observeStamps() {
    // Starts the load first; the observer, bound to this activity's lifecycle, then handles the
    // Resource states it produces.
    viewModel.stampRepository.fetch()
    viewModel.getStampState().observe(this, StampStateObserver(this))
  }

  fun showStampDialog(stamp: Stamp) {
    // The dialog's callback hands back the stamp and a quota flag, and proceedStamp branches on
    // that flag.
    StampDialogs.show(supportFragmentManager, "stamp", stamp) { s, quota ->
      proceedStamp(s, quota)
    }
  }

  fun proceedStamp(stamp: Stamp, quota: String) {
    // Only the exact string "y" leads to payment; any other value sends the user to the default
    // home item.
    if (quota == "y") {
      // Reward stamps are claimed and other stamps are bought; both paths pass the stamp converted
      // with the stored period and level.
      if (stamp.isReward())
        PaymentActivity.start(
            this, PaymentActivity.PaymentType.CLAIMSTAMP,
            stamp.toMenuModel(
                period,
                level
            )
        )
      else PaymentActivity.start(this,
          PaymentActivity.PaymentType.BUYSTAMP, stamp.toMenuModel(
              period, level
          ))
    } else {
      HomeItem(AppDefaults.homeItemId()).navigate(this)
    }
  }

  // Counts down to 23:59 of the last day of the period.
  fun startCountdown(duration: Int) {
    val calendar: Calendar = Calendar.getInstance()
    // With duration 3 the date moves 2 days ahead, so today counts as the first day; 0 or less
    // keeps today. Seconds and milliseconds keep their current values, so at 10:15:30 with
    // duration 1 the target is today at 23:59:30, about 13 h 44 m away.
    if (duration > 0) calendar.add(Calendar.DAY_OF_YEAR, duration - 1)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    val future: Long = calendar.timeInMillis - System.currentTimeMillis()
    // Every COMPLETED update calls this again; cancelling first keeps two timers from writing to
    // the same views.
    countDownTimer?.cancel()
    // Ticks once a minute, which is why the screen shows only days, hours and minutes.
    countDownTimer = object : CountDownTimer(future, 60000) {
      @SuppressLint("SetTextI18n")
      override fun onTick(millisUntilFinished: Long) {
        // For example, 90,061,000 ms left splits into 1 d, 1 h, 1 m and 1 s.
        val sec: Long = millisUntilFinished / 1000 % 60
        val min: Long = millisUntilFinished / (1000 * 60) % 60
        val hour: Long = millisUntilFinished / (1000 * 60 * 60) % 24
        val day: Long = millisUntilFinished / (1000 * 60 * 60 * 24)
        findViewById<AppCompatTextView>(R.id.vDay).text = "$day d"
        findViewById<AppCompatTextView>(R.id.vHour).text = "$hour h"
        findViewById<AppCompatTextView>(R.id.vMinute).text = "$min m"
      }

      override fun onFinish() {

      }
    }.start()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Refetches after any OK result, whatever the requestCode, so the grid reloads when, for
    // example, a payment screen returns OK.
    if (resultCode == Activity.RESULT_OK) {
      viewModel.stampRepository.fetch()
    }
  }

  /**
   * Binds stamps into cells of a fixed size; width and height come from StampLayoutListener, and
   * each tap passes its stamp to clickListener.
   */
  class StampAdapter(
    private val context: Context,
    private val stamps: List<Stamp>,
    private val itemHeight: Int,
    private val itemWidth: Int,
    private val clickListener: (Stamp) -> Unit
  ) : RecyclerView.Adapter<StampAdapter.StampViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
      val layoutInflater: LayoutInflater =
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val view: View = layoutInflater.inflate(R.layout.row_stamp, parent, false)
      // Replaces the inflated params with the exact cell size, so every row has the same height
      // whatever its content.
      view.layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
      return StampViewHolder(view, clickListener)
    }

    override fun getItemCount(): Int = stamps.size
    override fun onBindViewHolder(holder: StampViewHolder, position: Int) {
      holder.bind(stamps[position])
    }

    class StampViewHolder(
      override val containerView: View,
      val clickListener: ((Stamp) -> Unit)
    ) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
      fun bind(stamp: Stamp) {
        // Set on every bind because a holder is reused for other positions.
        containerView.setOnClickListener { clickListener(stamp) }
        val context: Context = containerView.context

        // Reward cells get a grey circle, no rank label, a remote image and a gold badge; status 1
        // and 3 show one badge picture and status 2 shows another.
        if (stamp.getTypeText() == "reward") {
          containerView.findViewById<AppCompatImageView>(R.id.vBg).setImageResource(R.drawable.circle_grey)
          containerView.findViewById<AppCompatTextView>(R.id.vLblGB).visibility = View.GONE
          Picasso.with(context).load(stamp.getImageUrl())
              .placeholder(R.drawable.icon_stamp_mission_off)
              .into(containerView.findViewById<AppCompatImageView>(R.id.vLogo))
          containerView.findViewById<AppCompatImageView>(R.id.vCheck).setBackgroundResource(R.drawable.circle_gold)
          containerView.findViewById<AppCompatImageView>(R.id.vCheck).visibility = View.VISIBLE

          when (stamp.getStatusValue()) {
            1 -> containerView.findViewById<AppCompatImageView>(R.id.vCheck).setImageResource(R.drawable.badge_stamp_beli)
            2 -> containerView.findViewById<AppCompatImageView>(R.id.vCheck).setImageResource(R.drawable.badge_stamp_reward)
            3 -> containerView.findViewById<AppCompatImageView>(R.id.vCheck).setImageResource(R.drawable.badge_stamp_beli)
          }
        } else {
          containerView.findViewById<AppCompatImageView>(R.id.vBg).setImageResource(android.R.color.transparent)
          containerView.findViewById<AppCompatTextView>(R.id.vLblGB).text = stamp.getRankText()
          // Non-reward cells show a local icon, and only status 1 gets the "on" icon.
          Picasso.with(context)
              .load(if (stamp.getStatusValue() == 1) R.drawable.icon_stamp_mission_on1 else R.drawable.icon_stamp_mission_off)
              .placeholder(R.drawable.icon_stamp_mission_off)
              .into(containerView.findViewById<AppCompatImageView>(R.id.vLogo))

          // Status 1 and 3 show the rank label and hide the check; status 2 does the reverse.
          when (stamp.getStatusValue()) {
            1 -> {
              containerView.findViewById<AppCompatTextView>(R.id.vLblGB).visibility = View.VISIBLE
              containerView.findViewById<AppCompatImageView>(R.id.vCheck).visibility = View.GONE
            }
            2 -> {
              containerView.findViewById<AppCompatTextView>(R.id.vLblGB).visibility = View.GONE
              containerView.findViewById<AppCompatImageView>(R.id.vCheck).visibility = View.VISIBLE
            }
            3 -> {
              containerView.findViewById<AppCompatImageView>(R.id.vCheck).visibility = View.GONE
              containerView.findViewById<AppCompatTextView>(R.id.vLblGB).visibility = View.VISIBLE
            }
          }
        }

        // In both branches, status 1 is drawn at full opacity and any other status at half.
        containerView.findViewById<AppCompatImageView>(R.id.vLogo)
            .alpha = if (stamp.getStatusValue() == 1) 1.0f else 0.5f
      }
    }
  }
}
