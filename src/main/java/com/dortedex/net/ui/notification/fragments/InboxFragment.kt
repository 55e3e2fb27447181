/*
 * Shows the notification inbox as a list backed by a content provider query, and turns taps on
 * inbox entries into purchases or in-app navigation. On start the fragment registers a content
 * observer and starts a cursor loader keyed by its own identity hash. The loader queries the inbox
 * URI, optionally filtered by a tag, and its result drives the adapter and the switch between the
 * list and the empty view. Provider changes reach the loader through the observer on the URI or
 * through the one on a non-empty cursor, and either one triggers a reload. After the activity is
 * created, a buy listener and an action listener are installed on the inbox manager's adapter: the
 * first checks the stored balance against the offer price before opening the confirm screen, and
 * the second maps an action string to a navigation target.
 */
package com.dortedex.net.ui.notification.fragments

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.myProfile.MyProfileActivity
import com.dortedex.net.ui.notification.moengageNotification.CustomMoengageAdapter
import com.dortedex.net.ui.notification.viewModel.NotificationViewModel
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.addon.inbox.InboxManager
import com.moengage.addon.inbox.c_2

import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import core.MoEngageKeys
import inbox.InboxContract
import logging.Logger

import javax.inject.Inject

/**
 * onCreateView creates the list, the empty view and the adapter, and onLoadFinished, onLoaderReset
 * and the content observer dereference them with !!, so the loader callbacks rely on onCreateView
 * having run first.
 */
class InboxFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    private var listView: ListView? = null
    private var emptyView: View? = null
    private var inboxAdapter: c_2? = null
    /**
     * Holds the last offer chosen through the buy listener; it is overwritten on each purchase
     * attempt, even when the balance check then fails.
     */
    private var serviceId: String = ""
    private var packageName: String = ""
    private var packageDesc: String = ""
    private var offerType: String? = null

    /**
     * Assigned a new helper in onActivityCreated; the buy listener reads the balance from it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var moHelper: CoreViewModel
    /**
     * Receives each fresh cursor from InboxCursorLoader, including results after reloads triggered
     * by either content observer.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        inboxAdapter!!.j(data)
        // Switches to the empty state for an empty result and back to the list otherwise.
        if (data == null || data.count == 0) {
            listView!!.visibility = View.GONE
            emptyView!!.visibility = View.VISIBLE
        } else {
            listView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
        }
    }

    /**
     * Runs the inbox query off the main thread, holding the application context that
     * onCreateLoader passes in so that the loader does not keep the activity alive.
     */
    class InboxCursorLoader(mContext: Context, private val msgTag: String?) :
        CursorLoader(
            mContext
        ) {
        private val context: Context
        /**
         * Reloads this loader when the returned cursor reports a change; it belongs to the loader
         * instance, so each query registers the same observer again.
         */
        private val cursorObserver: Loader<Cursor>.ForceLoadContentObserver = ForceLoadContentObserver()
        override fun loadInBackground(): Cursor? {
            // Restrict the query to one message tag when a filter was given
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            if (msgTag != null) {
                selectionArgs = arrayOf(msgTag)
                // The tag is bound as an argument rather than concatenated, so a tag of "promo"
                // matches only rows whose msg_tag equals "promo" exactly.
                selection = "msg_tag = ?"
            }
            val resolver = context.contentResolver
            // Rows are sorted by gtime descending, so the row with the largest gtime comes first;
            // a null filter returns every row.
            val cursor = resolver.query(
                InboxContract.contentUri(context),
                InboxContract.PROJECTION,
                selection,
                selectionArgs,
                "gtime DESC"
            )
            // Only a non-empty cursor gets the observer; an empty or null result relies on the
            // fragment's URI observer to notice new messages.
            if (cursor != null && cursor.count > 0) {
                cursor.registerContentObserver(cursorObserver)
            }
            return cursor
        }

        init {
            context = mContext
        }
    }

    /**
     * Reads the filter tag from whichever bundle onStart or onCreateView passed; a null bundle or
     * a missing key gives an unfiltered loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var tag: String? = null
        if (args != null && args.containsKey(InboxFragment.Companion.ARG_BUNDLE_TAG)) {
            tag = args.getString(InboxFragment.Companion.ARG_BUNDLE_TAG)
        }
        val activity = requireActivity()
        val applicationContext: Context = activity.applicationContext
        return InboxCursorLoader(applicationContext, tag)
    }

    /**
     * Runs after onCreateView. The cast below throws ClassCastException unless the inbox manager's
     * adapter is a CustomMoengageAdapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prefs = SharedPreferencesHelper(requireContext())
        Log.d("CEKINBOX", "onActivityCreated: ")
        moHelper = CoreViewModel(
            requireActivity().application
        )
        NotificationViewModel(
            requireActivity().application)
        // Stores the chosen offer in the fragment fields, records analytics, then compares the
        // balance with the price.
        val buyPackageListener: CustomMoengageAdapter.OnBuyPackageListener =
            object : CustomMoengageAdapter.OnBuyPackageListener {
                override fun onBuyPackage(
                    serviceId: String,
                    packageNames: String,
                    packageDescs: String,
                    kuotaConfig: String?,
                    offerTypes: String,
                    campaignIdList: String
                ) {
                    Consta.setBuyPackageSource("Promosi")
                    this@InboxFragment.serviceId = serviceId
                    packageName = packageNames
                    packageDesc = packageDescs
                    offerType = offerTypes
                    // String.format inserts the values unchanged, e.g. serviceId "S1" and
                    // campaignIdList "C1,C2" give {"campaignID":"S1", "campaignIdList":"C1,C2"};
                    // note that the campaignID field carries the service id.
                    val jsonAnalitic =
                        java.lang.String.format(
                            "{\"campaignID\":\"%s\", \"campaignIdList\":\"%s\"}",
                            serviceId,
                            campaignIdList
                        )
                    CryptoConfig.setAnalyticsJson(jsonAnalitic)
                    // Dots are stripped before parsing, so a stored balance of "12.500" becomes
                    // 12500; a null balance throws at the !! and a non-numeric one throws
                    // NumberFormatException.
                    val myPoint =
                        Integer.parseInt(prefs.getBalance()!!.replace(".", ""))
                    // Without a price the offer costs 0, so any non-negative balance passes the
                    // check.
                    val price = if (kuotaConfig != null) {
                        Integer.parseInt(kuotaConfig)
                    } else {
                        0
                    }
                    // Equal values pass: a balance of 10000 against a price of 10000 opens the
                    // confirm screen, while 9999 shows the toast.
                    if (myPoint >= price) {
                        // The promo and inbox flags are set before navigating, so they are already
                        // in place when the confirm screen is reached.
                        Consta.setFromPromoOffer(true)
                        Consta.setFromInbox(true)
                        moHelper.sendEvent(
                            requireContext(),
                            Consta.getPromoEventName(),
                            Consta.getPromoEventAction(),
                            Consta.getPromoEventLabel()
                        )
                        // The directions carry the same service id and price that passed the
                        // check, together with the campaign list.
                        val actionToForm =
                            NotificationParentFragmentDirections.actionNotificationToAcceptOfferConfirmFragment()
                        actionToForm.setCampaignIdList(campaignIdList)
                        actionToForm.setServiceId(this@InboxFragment.serviceId)
                        actionToForm.setPackageData(
                            Package(
                                packageDesc, id = this@InboxFragment.serviceId,
                                name = packageName, price = price
                            )
                        )
                        navigateTo(actionToForm)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Maaf, Pulsa Anda Tidak mencukupi",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        // Every action string coming from the adapter is routed through handleMoEngageIntent.
        val moengageListener: CustomMoengageAdapter.OnActionListener =
            object : CustomMoengageAdapter.OnActionListener {
                override fun onAction(action: String) {
                    handleMoEngageIntent(action)
                }
            }
        (InboxManager.getInstance().getInboxAdapter() as CustomMoengageAdapter).setListeners(
            buyPackageListener,
            moengageListener
        )
        showFeedbackForm()
    }

    /**
     * A non-empty form id shows the form once. FormCallback clears the id on either outcome, so
     * the form is not shown again until something sets a new id.
     */
    private fun showFeedbackForm() {
        if (Consta.getFeedbackFormId().isNotEmpty()) {
            ZalbetiaDigital.showForm(Consta.getFeedbackFormId(), FormCallback())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.moe_inbox, container, false)
        listView = v.findViewById<View>(R.id.MOEInboxList) as ListView
        // The adapter starts with no cursor, so the list stays empty until the loader delivers
        // one.
        inboxAdapter =
            c_2(
                activity,
                null
            )
        listView!!.adapter = inboxAdapter
        emptyView = v.findViewById(R.id.emptyBox)
        val bundle = arguments
        // When the arguments carry a filter tag, the loader is restarted, which discards any
        // earlier loader under this id so the new tag takes effect; without a tag, loading waits
        // for onStart.
        if (null != bundle) {
            if (bundle.containsKey(ARG_BUNDLE_TAG)) {
                requireActivity().supportLoaderManager
                    .restartLoader(currentLoaderId,
                        bundle, this
                    )
            }
        }
        return v
    }

    override fun onStart() {
        super.onStart()
        // Watches the inbox URI and its descendants (the true argument), so changes still arrive
        // when no cursor observer is registered.
        requireActivity().contentResolver
            .registerContentObserver(
                InboxContract.contentUri(requireActivity().applicationContext),
                true,
                contentObserver
            )
        // The loader started here gets the fragment arguments when they carry a filter tag,
        // otherwise the activity's intent extras.
        requireActivity().supportLoaderManager.initLoader(
            currentLoaderId,
            if (arguments?.containsKey(ARG_BUNDLE_TAG) == true) arguments else requireActivity().intent.extras,
            this
        )
    }

    /**
     * Because the loader is destroyed here, the initLoader call in the next onStart builds a new
     * one and queries again.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().contentResolver.unregisterContentObserver(contentObserver)
        requireActivity().supportLoaderManager.destroyLoader(currentLoaderId)
    }

    /**
     * Reached when the loader is destroyed in onStop or otherwise reset; it hands null to the same
     * adapter call that onLoadFinished uses.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        inboxAdapter!!.j(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One loader id per fragment instance, so two inbox fragments in the same activity keep
     * separate loaders in the activity's loader manager.
     */
    private val currentLoaderId = System.identityHashCode(this)
    /**
     * Handler() binds the callbacks to the looper of the thread that constructs the fragment.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            // Forwards to the two-argument overload, so both callback paths run the same logic.
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // Ignores changes that arrive while the fragment is not attached to an activity.
            if (activity == null) return
            val loader = requireActivity().supportLoaderManager.getLoader<Cursor>(
                currentLoaderId
            )
            if (loader != null) {
                Logger.debug("Chat Content changed")
                // The list is shown as soon as a change arrives; the following onLoadFinished
                // switches back to the empty view if the new result has no rows.
                loader.onContentChanged()
                listView!!.visibility = View.VISIBLE
                emptyView!!.visibility = View.GONE
            }
        }
    }

    private fun handleMoEngageIntent(
        action: String,
    ) {
        Log.d("CEKACTION", "handleMoEngageIntent: $action ")
        // Checks run in order and the first match wins; an action that matches none of them does
        // nothing. Branches that call findNavController().navigate directly skip the guard in
        // navigateTo, and Navigation throws IllegalArgumentException when it cannot resolve such
        // an id from the current destination.
        when {
            action == MoEngageKeys.getActionEntertainment() -> {
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionPlay() -> {
                findNavController().navigate(R.id.action_play)
            }
            action == MoEngageKeys.getActionMyAxis() -> {
                findNavController().navigate(R.id.action_my_axis)
            }
            action == MoEngageKeys.getActionSureprizeRaffle() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToSureprizeRaffleFragment())
            }

            action == MoEngageKeys.getActionRedeemAigo() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToAigoCheckActivity().also { it ->
                    it.setTag(AxisnetTag.REDEEM_AIGO.value)
                })
            }

            action == MoEngageKeys.getActionCheckAigo() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToAigoCheckActivity().also { it ->
                    it.setTag(AxisnetTag.CHECK_AIGO.value)
                })
            }

            action == MoEngageKeys.getActionReload() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToReload())
            }

            action == MoEngageKeys.getActionProfile() -> {
                startActivity(Intent(requireActivity(), MyProfileActivity::class.java))
            }

            action == MoEngageKeys.getActionNotification() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToNotificationFragment())
            }

            action == MoEngageKeys.getActionHistory() -> {
                Consta.setHistoryFromHome(false)
                navigateTo(NotificationParentFragmentDirections.actionNotificationToNewHistoryFragment())
            }

            action == MoEngageKeys.getActionHelp() -> {
                startActivity(Intent(requireActivity(), HelpActivity::class.java))
            }
            action == MoEngageKeys.getActionDetailPackage() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToDetailPackageFragment())
            }
            action == MoEngageKeys.getActionAutoActivation() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToAutomaticActivationFragment())
            }
            action == MoEngageKeys.getActionHome() -> {
                findNavController().navigate(R.id.action_beranda)
            }

            action == MoEngageKeys.getActionByop() -> {
                navigateTo(NotificationParentFragmentDirections.actionNotificationToByopFragment())
            }

            // Each home variant sets its own Consta flag and then goes to the same destination as
            // the home action.
            action == MoEngageKeys.getActionHomeQuiz() -> {
                Consta.setOpenHomeQuiz(true)
                (findNavController()).navigate(R.id.action_beranda)
            }

            action == MoEngageKeys.getActionHomeVoucher() -> {
                Consta.setOpenHomeVoucher(true)
                (findNavController()).navigate(R.id.action_beranda)
            }

            action == MoEngageKeys.getActionHomeBonus() -> {
                Consta.setOpenHomeBonus(true)
                (findNavController()).navigate(R.id.action_beranda)
            }

            action == MoEngageKeys.getActionHomeReward() -> {
                Consta.setOpenHomeReward(true)
                (findNavController()).navigate(R.id.action_beranda)
            }

            action == MoEngageKeys.getActionZenvaVik() -> {
                Consta.setOpenZenvaVik(true)
                navigateTo(NotificationParentFragmentDirections.actionNotificationToListZenvaVikFragment())
            }
            // Same pattern for entertainment: a flag for each category, then the destination used
            // by the entertainment action.
            action == MoEngageKeys.getActionGame() -> {
                Consta.setOpenGame(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionVideo() -> {
                Consta.setOpenVideo(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionMusic() -> {
                Consta.setOpenMusic(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }

            action == MoEngageKeys.getActionMovie() -> {
                Consta.setOpenMovie(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }

            action == MoEngageKeys.getActionComic() -> {
                Consta.setOpenComic(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionSport() -> {
                Consta.setOpenSport(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionKaraoke() -> {
                Consta.setOpenKaraoke(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionRadio() -> {
                Consta.setOpenRadio(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            action == MoEngageKeys.getActionPodcast() -> {
                Consta.setOpenPodcast(true)
                (findNavController()).navigate(R.id.action_hiburan)
            }
            // These two branches compare against fixed text, ignoring case, instead of
            // MoEngageKeys values.
            action.equals("Transfer kuota",true) ->{
                findNavController().navigate(R.id.action_action_notification_to_ixlaTroFragment)
            }
            action.equals("Bagi Pulsa",true) ->{
                findNavController().navigate(R.id.action_action_notification_to_transferPulsaFragment)
            }
        }
    }

    // Navigates only when the current destination knows the action, otherwise returns null
    fun navigateTo(destination: NavDirections): Unit? {
        // getAction also searches the enclosing graphs, so an action declared on a parent graph
        // counts as known.
        val controller: NavController = findNavController()
        val currentDestination = controller.currentDestination
        return if (currentDestination != null &&
            currentDestination.getAction(destination.actionId) != null
        ) {
            controller.navigate(destination)
        } else {
            null
        }
    }

    class FormCallback : MDResultCallback {
        override fun onError(mdExternalError: MDExternalError?) {
            Consta.setFeedbackFormId("")
            // A null error logs an empty message after the prefix.
            Log.e("TAG", "Not Showing Form : " + (mdExternalError?.message ?: ""))
        }

        override fun onSuccess() {
            Log.d("TAG", "SHOWING FORM")
            Consta.setFeedbackFormId("")
        }
    }

    companion object {
        /**
         * The same key is looked up in the fragment arguments and, when it is absent there, in the
         * activity's intent extras.
         */
        const val ARG_BUNDLE_TAG = "filter"
    }
}
