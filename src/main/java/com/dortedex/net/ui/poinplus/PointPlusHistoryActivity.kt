/*
 * Shows a paged-style list of point transactions for the stored user, with the current point total
 * passed in from the launcher. loadHistory is guarded by the loading flag, which setLoading keeps
 * in step with the spinner, so only one request runs at a time. Results are appended to
 * HistoryAdapter's own mutable list; an empty success shows the empty view and a failure shows an
 * error dialog that closes the screen.
 */
package com.dortedex.net.ui.poinplus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dortedex.net.R
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.ultron.UltronHandler
import com.dortedex.net.repo.ultron.model.HistoryItem
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.utils.Tracker
import com.vicpin.krealmextensions.queryFirst

import kotlinx.android.extensions.LayoutContainer

import pl.droidsonroids.gif.GifImageView

class PointPlusHistoryActivity : BaseActivity() {

  companion object Launcher {
    fun start(ctx: Activity, point: String) {
      ctx.startActivity(Intent(ctx, PointPlusHistoryActivity::class.java).putExtra("point", point))
    }
  }

  private var page = 0
  /**
   * Mirrors the spinner state and blocks overlapping loadHistory calls.
   */
  private var loading = false

  lateinit var adapter: HistoryAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_poin_plus_history)
    setupToolbar("HISTORY POIN+", true) { finish() }

    // The point text comes from the "point" extra set by start().
    val point = intent.getStringExtra("point")
    findViewById<AppCompatTextView>(R.id.vTbpoint).text = point
    findViewById<RecyclerView>(R.id.vRecView).layoutManager = LinearLayoutManager(this)
    adapter = HistoryAdapter(this, ArrayList())
    findViewById<RecyclerView>(R.id.vRecView).adapter = adapter
    loadHistory()
  }

  override fun onResume() {
    super.onResume()
    Tracker.trackScreen(this, "POINT+ HISTORY")
  }

  /**
   * Overrides the base hook so that the flag and the spinner can never disagree.
   */
  override fun setLoading(show: Boolean) {
    findViewById<GifImageView>(R.id.vLoading).visibility = if (show) View.VISIBLE else View.GONE
    loading = show
  }

  fun loadHistory() {
    if (!loading) {
      setLoading(true)
      page++
      val profile = ProfileData().queryFirst()
      if (profile != null) {
        UltronHandler.getHistory(this, profile.access_token_ultron, 20, 1) { success, message, value ->
          setLoading(false)
          when {
            success -> {
              // Only a successful reply with a non-empty list is appended; a successful empty or
              // null reply shows vEmpty instead.
              if (value != null && value.size > 0) {
                adapter.appendItems(value)
              } else {
                findViewById<LinearLayout>(R.id.vEmpty).visibility = View.VISIBLE
              }
            }
            else -> {
              // On failure the error dialog's callback finishes the activity.
              getString(R.string.server_mistake).let { text ->
                showErrorDialog(text) { finish() }
              }
            }
          }
        }
      }
    }
  }

  class HistoryAdapter(private val context: Context, private val items: MutableList<HistoryItem>) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
      return HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_history, parent, false))
    }

    fun appendItems(list: List<HistoryItem>) {
      // Captured before addAll so the range notification starts at the old end, e.g. 20 existing
      // rows plus 5 new ones notify inserts at 20 with count 5.
      val insertFrom = itemCount
      items.addAll(list)
      notifyItemRangeInserted(insertFrom, list.size)
    }

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
      holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    class HistoryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

      fun bind(item: HistoryItem) {
        containerView.findViewById<AppCompatTextView>(R.id.vDate).text = item.date
        containerView.findViewById<AppCompatTextView>(R.id.message).text = item.message
        // The sign comes from isNegative, not from the amount, so amount is shown as stored with
        // "-" or "+" prepended.
        val minus = if (item.isNegative) "-" else "+"
        val amount = "$minus${item.amount}"
        containerView.findViewById<AppCompatTextView>(R.id.amount).text = amount

        // Credits use the secondary color and debits use accentDarker; both branches set a color
        // because recycled rows keep whatever color they had before.
        if (!item.isNegative) {
          containerView.findViewById<AppCompatTextView>(R.id.amount)
              .setTextColor(ContextCompat.getColor(containerView.context, R.color.secondary))
        } else {
          containerView.findViewById<AppCompatTextView>(R.id.amount)
              .setTextColor(ContextCompat.getColor(containerView.context, R.color.accentDarker))
        }
      }
    }
  }
}
