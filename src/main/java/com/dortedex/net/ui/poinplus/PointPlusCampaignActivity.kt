/*
 * Shows a two-column grid of campaign rows read from the default Realm and lets the user claim
 * one. The list refreshes through UltronHandler.getCampaigns, then the activity queries all
 * Campaign rows itself and hands the live RealmResults to CampaignAdapter. A tap on an enabled row
 * calls claimCampaign, waits a fixed two seconds, shows the notification dialog and marks the
 * campaign disabled in a Realm transaction. Because the adapter auto-updates on Realm changes,
 * that row then redraws dimmed.
 */
package com.dortedex.net.ui.poinplus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dortedex.net.R
import com.dortedex.net.module.ImageLoader
import com.dortedex.net.repo.ultron.UltronHandler
import com.dortedex.net.repo.ultron.model.Campaign
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.NotificationDialog
import com.dortedex.net.utils.Logger
import com.vicpin.krealmextensions.transaction

import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

import kotlinx.android.extensions.LayoutContainer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PointPlusCampaignActivity : BaseActivity() {

  companion object Launcher {
    fun start(ctx: Activity) {
      ctx.startActivity(Intent(ctx, PointPlusCampaignActivity::class.java))
    }
  }

  lateinit var dialogNotification: NotificationDialog

  /**
   * This text is the dialog's initial message and is set again after every claim.
   */
  var loadingMessage =
      "Content sedang di siapkan, ditunggu beberapa saat lagi ya..."
    private set

  /**
   * Opened when the activity is constructed and closed in onDestroy; the live results handed to
   * the adapter depend on it staying open until then.
   */
  val realm: Realm =
      Realm.getDefaultInstance()!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_poin_plus_campaign)
    findViewById<Toolbar>(R.id.vToolbar)?.setNavigationOnClickListener {
      finish()
    }
    dialogNotification =
        NotificationDialog(this, loadingMessage, 0)
    loadCampaigns()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (!realm.isClosed) realm.close()
  }

  fun loadCampaigns() {
    showLoading(true)
    findViewById<RecyclerView>(R.id.vGrid).layoutManager =
        GridLayoutManager(this, 2)
    // The callback's status only decides between the list and the empty view; the rows themselves
    // come from a fresh local query, not from the callback.
    UltronHandler.getCampaigns { status, _ ->
      showLoading(false)
      val value = realm.where(Campaign::class.java).findAll()
      when {
        // The list is shown only when status is true and at least one row exists, so a successful
        // call that stores zero rows still shows vEmpty.
        status && value?.isNotEmpty() == true ->
          showCampaigns(value)
        else ->
          findViewById<LinearLayout>(R.id.vEmpty).visibility = View.VISIBLE
      }
    }
  }

  fun showCampaigns(list: RealmResults<Campaign>) {
    Logger.log(
        this::class.java.simpleName,
        "list size ${list.size}"
    )
    // Each call installs a new adapter over the given results rather than updating the old one.
    findViewById<RecyclerView>(R.id.vGrid).adapter =
        CampaignAdapter(this, list) { c ->
          onCampaignClicked(c)
        }
  }

  fun onCampaignClicked(campaign: Campaign) {
    if (campaign.isEnabled()) {
      showLoading(true)
      // The claim reply is ignored; the flow below continues after a fixed 2000 ms delay whatever
      // the outcome.
      UltronHandler.claimCampaign(campaign.getCampaignId()) { _, _ -> }
      GlobalScope.launch {
        delay(2000)
        showLoading(false)
        // The coroutine runs on GlobalScope's default dispatcher, so the view and dialog work is
        // posted back to the main thread.
        runOnUiThread {
          findViewById<RecyclerView>(R.id.vGrid).adapter?.notifyDataSetChanged()
          dialogNotification.showMessage(loadingMessage)
          // Dismissing first makes the following show() redisplay the dialog with the new message.
          if (dialogNotification.isShowing) {
            dialogNotification.dismiss()
          }
          dialogNotification.show()
          // The write runs in a Realm transaction, and the auto-updating adapter then rebinds the
          // row with the disabled alpha.
          transaction { campaign.setEnabled(false) }
        }
      }
    } else {
      // For a disabled campaign the dialog's message is set to the wait string.
      getString(R.string.lbl_tunggu_campaign)
          .let { dialogNotification.showMessage(it) }
    }
  }

  /**
   * The two true flags make the adapter refresh automatically when the results change or any shown
   * object is modified.
   */
  private class CampaignAdapter(
      private val context: Context,
      private val items: OrderedRealmCollection<Campaign>,
      private val clickListener: ((Campaign) -> Unit)
  ) : RealmRecyclerViewAdapter<Campaign, CampaignViewHolder>(items, true, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
      return CampaignViewHolder(LayoutInflater.from(context).inflate(R.layout.row_ultron_campaign, parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
      holder.bind(items[position])
    }

    override fun getItemCount(): Int = this.data?.size ?: 0

    /**
     * Ids are positions, so they identify slots, not campaigns.
     */
    override fun getItemId(position: Int): Long {
      return position.toLong()
    }
  }

  private class CampaignViewHolder(override val containerView: View, val clickListener: (Campaign) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(campaign: Campaign) {
      containerView.setOnClickListener { clickListener(campaign) }

      // An empty URL skips the network load and shows the bundled default image directly.
      val urlLength = campaign.getUrl().length
      val img = containerView.findViewById<ImageView>(R.id.img)
      if (urlLength > 0) {
        ImageLoader.with(img)
            .loadUrl(campaign.getUrl())
            .placeholder(R.drawable.default_image_tambah_point)
            .into(img)
      } else {
        ImageLoader.with(img)
            .loadResource(R.drawable.default_image_tambah_point)
            .into(img)
      }

      containerView.findViewById<TextView>(R.id.price).text = campaign.getTitle()

      // The play icon appears only when the type is exactly "v".
      containerView.findViewById<ImageView>(R.id.vPlay).visibility =
          if (campaign.getType() == "v") {
            View.VISIBLE
          } else {
            View.GONE
          }

      // Disabled campaigns are drawn at 40% opacity, e.g. after a successful tap sets enabled to
      // false.
      if (campaign.isEnabled()) {
        containerView.findViewById<ImageView>(R.id.img).alpha = 1.0f
        containerView.findViewById<TextView>(R.id.price).alpha = 1.0f
      } else {
        containerView.findViewById<ImageView>(R.id.img).alpha = 0.4f
        containerView.findViewById<TextView>(R.id.price).alpha = 0.4f
      }
    }
  }
}
