/*
 * Shows the user's automatic repurchase entries in a list and lets the user stop one.
 * onActivityCreated builds the view model and preferences, subscribes observers to the view
 * model's list, loading, error and removal LiveData, then requests the list. The list observer
 * fills the recycler view, where an item click opens a confirm dialog and records that item in
 * selectedItem. Confirming sends the item's service id and soccd to the view model, and the
 * removal observer shows a green popup, reloads the list and tracks selectedItem. onPause stores
 * the current time in prefs, and sendDurationEvent reads prefs.autorepurchaseTime to compute a
 * duration in seconds.
 */
package com.dortedex.net.ui.automaticActivation.fragments

import activation.SelectedItem
import activation.trackSelection
import adapters.AutomaticActivationAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import entities.AutoRepurchaseItem
import models.RemoveAutoRepurchaseResponse
import com.dortedex.net.R
import com.dortedex.net.databinding.ActivityAutomaticActivationBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.automaticActivation.models.AutoActivationModel
import com.dortedex.net.ui.automaticActivation.views.AutoRepurchaseDialog
import com.dortedex.net.viewmodel.AutoRepurchaseViewModel
import com.google.gson.Gson
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import tracking.AutoRepurchaseTracker
import viewutils.ViewVisibilityHelper as ViewHelper

class AutomaticActivationFragment: BaseBindingFragment<ActivityAutomaticActivationBinding>(ActivityAutomaticActivationBinding::inflate) {

    /**
     * Set on every item click and read only by removeResponseObserver, so the removal is tracked
     * with the most recently clicked item.
     */
    private var selectedItem = SelectedItem()

    private val autoRepurchaseListObserver = object : Observer<List<AutoRepurchaseItem>> {
        override fun onChanged(value: List<AutoRepurchaseItem>) {
            // The data layout is made visible before the adapter is set, so an empty list shows an
            // empty recycler view rather than the empty-data layout.
            binding?.layoutData?.visibility = View.VISIBLE
            setupAutomaticActivationList(requireActivity().applicationContext, value)
        }
    }

    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            showDialogLoading(value)
        }
    }

    /**
     * A new dialog is created on each item click and replaces the previous one in this field.
     */
    private var autoRepurchaseDialog: AutoRepurchaseDialog? = null

    @Inject
    lateinit var autorepurchaseViewModel: AutoRepurchaseViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private val throwableObserver = object : Observer<Throwable> {
        override fun onChanged(value: Throwable) {
            try {
                binding?.apply {
                    val httpException = value as? HttpException
                    // Only a 404 gets the localized message, and any other HttpException shows its
                    // own message(). A throwable that is not an HttpException makes httpException
                    // null, so the text is set to null and the TextView shows empty.
                    textError.text = if (httpException?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        getString(R.string.error_404)
                    } else {
                        httpException?.message()
                    }
                    ViewHelper.gone(layoutData)
                    ViewHelper.visible(layoutEmptyData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val removeResponseObserver = object : Observer<RemoveAutoRepurchaseResponse> {
        override fun onChanged(value: RemoveAutoRepurchaseResponse) {
            binding?.layoutData?.visibility = View.VISIBLE
            binding?.container?.let {
                Utils.showGreenNotificationPopup(requireActivity().applicationContext, it, getString(R.string.desc_berhasil_berhenti_activation), resources.getResourceEntryName(R.drawable.ic_circle_check))
            }
            // Reloads the list so the removed entry disappears, and the new result arrives through
            // autoRepurchaseListObserver.
            autorepurchaseViewModel.getListAutoRepurchase(requireActivity().applicationContext)
            AutoRepurchaseTracker.trackSelection(selectedItem)

        }
    }

    private val removeLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            showDialogLoading(value)
        }

    }

    private fun openBuyPackage() {
        // The system resolves the deep link, and startActivity throws ActivityNotFoundException if
        // nothing handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link)))
    }

    private fun sendDurationEvent(page: String, activity: Activity, context: Context) {
        val timeNow = System.currentTimeMillis()
        val timeBefore = prefs.autorepurchaseTime
        // The values are in milliseconds and integer division truncates to whole seconds, so
        // 125_000 minus 5_000 gives 120.
        val duration = (timeNow - timeBefore) / 1_000
        firebaseHelper.trackDuration(spage = ConstaPageView.getAutoRepurchase(), bpage = ConstaPageView.getMyAxis(), page = page, duration = duration.toString() , activity= activity, context = context)
    }


    /**
     * Handles data list fetch from API into the adapter once data is found, show list on recycler view
     */
    private fun setupAutomaticActivationList(c: Context, list: List<AutoRepurchaseItem>) {
       binding?.apply {
           recyclerView.layoutManager = LinearLayoutManager(c)
           recyclerView.adapter = AutomaticActivationAdapter(
               c,
               list.toMutableList()
           ) { item ->
               val title = c.getString(R.string.berhenti_aktivasi_otomatis)
               val message = c.getString(R.string.desc_automatic_trans, item.name)
               showCustomDialog(title, message, item)
               // A null msisdn is normalized and hashed as an empty string, and a null hash is
               // sent as an empty string.
               firebaseHelper.trackSoc(requireActivity(), msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: ""))?: "", item.serviceId)
               // Only the digits of masa_aktif are kept, so "30 hari" gives 30 and a value with no
               // digits gives 0. The digits are joined, so "1 2" gives 12. A digit run too long
               // for an Int makes toInt throw.
               selectedItem = SelectedItem(item.name,item.price, item.masa_aktif.filter { it.isDigit() }.let { it.ifEmpty { "0" }.toInt()},"balance")
           }
       }
    }

    /**
     * Handles event dialog triggered once user hit batalkan
     */
    private fun showCustomDialog(title: String, message: String, item: AutoRepurchaseItem) {
        autoRepurchaseDialog = AutoRepurchaseDialog.newInstance(title, message)
        autoRepurchaseDialog?.setOnConfirmListener {
            // orEmpty turns a null service id or soccd into an empty string, so the request is
            // still sent.
            removeAutoRepurchase(item.serviceId.orEmpty(), item.soccd.orEmpty())
        }
        autoRepurchaseDialog?.show(requireActivity().supportFragmentManager, tag)
    }

    /**
     * Handles action executed once user hit confirm on dialog, remove trigger service_id and soccd then fetch new one
     */
    private fun removeAutoRepurchase(service_id: String, soccd: String) {
        val json = AutoActivationModel(
            service_id, soccd
        )
        // Gson turns the model into plain JSON text, and base64EncodeNoNewlines is applied to that
        // text before it is passed to the view model.
        val encryptedJson = Gson().toJson(json)
        val base64enc = CryptoTool.base64EncodeNoNewlines(encryptedJson)
        autorepurchaseViewModel.removeAutoRepurchase(requireActivity().applicationContext, base64enc)
        firebaseHelper.trackRemove(requireActivity(), msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: ""))?: "", service_id)
    }

    override fun initListener() {
        binding?.header?.backButton?.setOnClickListener(this)
        binding?.backButton?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // These assignments replace the injected instances, and they must come before the observe
        // calls and before sendDurationEvent, which uses prefs.
        autorepurchaseViewModel = AutoRepurchaseViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireActivity().application)
        autorepurchaseViewModel.apply {
            loadingAutoRepurchaseList.observe(viewLifecycleOwner, loadingObserver)
            responseAutoRepurchaseList.observe(viewLifecycleOwner, autoRepurchaseListObserver)
            throwableAutoRepurchaseList.observe(viewLifecycleOwner, throwableObserver)
            loadingRemoveAutoRepurchase.observe(viewLifecycleOwner, removeLoadingObserver)
            responseRemoveAutoRepurchase.observe(viewLifecycleOwner, removeResponseObserver)
            // The list is requested only after every observer is registered, so the loading, data
            // and error results all reach the screen.
            getListAutoRepurchase(requireActivity().applicationContext)
        }
        binding?.header?.title?.text = getString(R.string.automatic_recharge)
        firebaseHelper.trackView(requireActivity())
        val page = ConstaPageView.getBuyPackage()
        sendDurationEvent(page, requireActivity(), requireContext())

    }

    /**
     * Both back buttons use this fragment as their listener: the header button navigates up and
     * the other opens the buy-package link.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding?.header?.backButton -> {
                findNavController().navigateUp()
            }
            binding?.backButton -> {
                openBuyPackage()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the time the screen was paused under the Autorepurchase tag.
        prefs.putLongByName(AxisnetTag.Autorepurchase.value, System.currentTimeMillis())
    }

    companion object
}
