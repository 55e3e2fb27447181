/*
 * Shows the AIGO UMB offers screen: on creation it registers observers on the view model's check,
 * UMB-claim and reload-claim LiveData, starts the check request, and logs a page view and a screen
 * event. The check response fills the title, subtitle and a horizontal list, and tapping an item
 * starts either a UMB claim or a reload claim depending on its type. The tapped item's details are
 * stashed in Consta, and the claim success observers navigate home and read those details back for
 * the success log, so they must be set before a result arrives. Loading observers show a dialog
 * that the response and error observers hide. onPause stores the time that the next page-view log
 * measures from.
 */
package com.dortedex.net.ui.homePage.umbAigo

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R.id as ViewIds

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.aigo.viewModel.AigoViewModel

import com.dortedex.net.helper.MoEngageHelper as CoreViewModel

import claims.AigoReloadClaimResponse

import com.dortedex.net.ui.homePage.umbAigo.UmbAigoFragmentDirections

import adapter.AigoUmbAdapter
import adapter.OnItemClickListener

import aigoumb.AigoUmbCheckResponse
import aigoumb.AigoUmbItem

import java.net.HttpURLConnection
import javax.inject.Inject

import org.json.JSONObject

import retrofit2.HttpException

/**
 * BaseFragment's lifecycle hooks are mapped onto the local init methods: layout, empty state,
 * back-button listeners, and data and observer setup.
 */
class UmbAigoFragment : BaseFragment() {
    @Inject
    lateinit var prefs:SharedPreferencesHelper
    @Inject
    lateinit var aigoViewModel : AigoViewModel
    @Inject
    lateinit var moHelper: CoreViewModel

    /**
     * Per-item service ids, names and expiry strings are rebuilt on every check response and only
     * written to the log here; they hold a single "Empty" entry when the response has no items.
     */
    private var serviceIdList = ArrayList<String>()
    private var productNameList = ArrayList<String>()
    private var expiredDateList = ArrayList<String>()

    override fun setContentView(): Int = getLayoutId()

    override fun initUI() = initEmptyState()

    override fun initListener() = initListeners()

    override fun onActivityCreated() = initData()

    fun getLayoutId(): Int {
        return R.layout.fragment_umb_aigo
    }

    fun initEmptyState() {
    }

    fun initListeners() {
        requireView().findViewById<AppCompatImageView>(ViewIds.imgBackAigoUmb).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.txtBackAigoUmb).setOnClickListener(this)
    }

    /**
     * Replaces the injected prefs, aigoViewModel and moHelper with new instances built from the
     * context and application, so every later use in this class goes through these. Observers are
     * bound to viewLifecycleOwner, so they stop delivering once the view is destroyed. The check
     * observers are registered before checkAigoUmb is called.
     */
    fun initData() {
        prefs = SharedPreferencesHelper(requireContext())
        aigoViewModel = AigoViewModel(requireActivity().application)
        moHelper = CoreViewModel(requireActivity().application)
        aigoViewModel.responseCheckAigoUmb.observe(viewLifecycleOwner, checkAigoObserver)
        aigoViewModel.loadingCheckAigoUmb.observe(viewLifecycleOwner, checkLoadingObserver)
        aigoViewModel.throwableCheckAigoUmb.observe(viewLifecycleOwner, checkThrowableObserver)
        aigoViewModel.checkAigoUmb(requireContext())
        aigoViewModel.responseClaimAigoUmb.observe(viewLifecycleOwner, claimObserver)
        aigoViewModel.loadingClaimAigoUmb.observe(viewLifecycleOwner, claimLoadingObserver)
        aigoViewModel.throwableClaimAigoUmb.observe(viewLifecycleOwner, claimThrowableObserver)
        aigoViewModel.responseClaimAigoReload.observe(viewLifecycleOwner, reloadObserver)
        aigoViewModel.loadingClaimAigoReload.observe(viewLifecycleOwner, reloadLoadingObserver)
        aigoViewModel.throwableClaimAigoReload.observe(viewLifecycleOwner, reloadThrowableObserver)

        // Must run here, before onPause overwrites the stored last-visit time, because
        // sendPageView measures from that time.
        sendPageView(ConstaPageView.getUmbAigoPage(), ConstaPageView.getUmbAigoScreen(), requireActivity(), requireContext())

        // A failure in event tracking is printed and swallowed so it cannot stop the screen from
        // loading.
        try {
            moHelper.trackEvent(requireContext(), Consta.getScreenViewEvent(), "AIGO UMB")
        }catch (e: Exception){e.printStackTrace()}
    }

    /**
     * Matches the clicked view by identity against the two back views. Both navigate to the home
     * destination with previousPage from Consta.getPreviousPageBack(), and any other view does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            requireView().findViewById<AppCompatImageView>(ViewIds.imgBackAigoUmb) -> {
                val action = UmbAigoFragmentDirections.actionUmbAigoFragmentToBeranda()
                action.previousPage = Consta.getPreviousPageBack()
                findNavController().navigate(action)
            }
            requireView().findViewById<AppCompatTextView>(ViewIds.txtBackAigoUmb) -> {
                val action = UmbAigoFragmentDirections.actionUmbAigoFragmentToBeranda()
                action.previousPage = Consta.getPreviousPageBack()
                findNavController().navigate(action)
            }
        }
    }

    /**
     * The title and subtitle keep their layout text when the response field is empty. The adapter
     * and click listener are only set when the list has items, so an empty or null list leaves the
     * RecyclerView as it was.
     */
    private val checkAigoObserver = object : Observer<AigoUmbCheckResponse> {
        override fun onChanged(t: AigoUmbCheckResponse) {
            showDialogLoading(false)
            if (t.title.isNotEmpty())requireView().findViewById<TextView>(ViewIds.txtTitleAigoUmb).setText(t.title)
            if (t.substitle.isNotEmpty())requireView().findViewById<TextView>(ViewIds.txtSubtitleAigoUmb).setText(t.substitle)
            val list = t.list
            if (!list.isNullOrEmpty()) {
                val adapter = AigoUmbAdapter(list)
                requireView().findViewById<RecyclerView>(ViewIds.rvAigoUmb).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(ViewIds.rvAigoUmb).adapter = adapter
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(item: AigoUmbItem, position: Int) {
                        // Any type other than exactly "umb" takes the reload path, which also
                        // passes program_id.
                        if (item.type == "umb") {
                            aigoViewModel.claimAigoUmb(requireContext(), item.service_id)
                            // The stored msisdn is decrypted with CryptoConfig.keys and
                            // re-encrypted with CryptoTool before logging, with orEmpty turning a
                            // missing value into an empty string on both sides of that round trip.
                            firebaseHelper.logClaimUmbClick(requireActivity(), CryptoTool.encryptUserData(CryptoConfig.keys.decryptUserData(prefs.getMsisdn().orEmpty())).orEmpty(), item.service_id, item.name, "status:"+item.expired.status+"|time:"+item.expired.time)
                        }else {
                            aigoViewModel.claimAigoReload(requireContext(), item.program_id, item.service_id)
                            firebaseHelper.logClaimReloadClick(requireActivity(), CryptoTool.encryptUserData(CryptoConfig.keys.decryptUserData(prefs.getMsisdn().orEmpty())).orEmpty(), item.service_id, item.name, "status:"+item.expired.status+"|time:"+item.expired.time)
                        }
                        // These are stored in Consta because claimObserver and reloadObserver read
                        // them back when the claim result arrives. The expiry string has the form
                        // "status:X|time:Y", so status active and time 3d give
                        // "status:active|time:3d".
                        Consta.setClaimType(item.type)
                        Consta.setClaimServiceId(item.service_id)
                        Consta.setClaimProductName(item.name)
                        Consta.setClaimExpiredInfo("status:"+item.expired.status+"|time:"+item.expired.time)
                    }
                })
            }
            // The lists are cleared first so that entries from an earlier response are not kept
            // alongside the new ones.
            serviceIdList.clear()
            productNameList.clear()
            expiredDateList.clear()
            val list1 = t.list
            if (list1.isNullOrEmpty()) {
                serviceIdList.add("Empty")
                productNameList.add("Empty")
                expiredDateList.add("Empty")
            }
            if (!list1.isNullOrEmpty()) {
                for (element in list1) {
                    serviceIdList.add(element.service_id)
                    productNameList.add(element.name)
                    expiredDateList.add("status"+":"+element.expired.status+"|time"+":"+element.expired.time)
                }
            }
            Log.i("serviceIdList", serviceIdList.joinToString())
            Log.i("productNameList", productNameList.joinToString())
            Log.i("expiredDate", expiredDateList.joinToString())
        }
    }

    /**
     * Shows the dialog on every emission, whatever the value. The matching response or error
     * observer is what hides it.
     */
    private val checkLoadingObserver = object : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            showDialogLoading(true)
        }
    }

    /**
     * A null or non-HttpException value, a missing error body, or a body that is not JSON throws
     * inside the try and falls through to the generic error dialog. Because the body is parsed
     * before the code is checked, this also applies to 401 and 404 responses. Otherwise, a 401
     * goes to handleUnauthorized, a 404 navigates home, and other codes show the body's message
     * under the key from R.string.error_message.
     */
    private val checkThrowableObserver = object : Observer<Throwable?> {
        override fun onChanged(t: Throwable?) {
            showDialogLoading(false)
            try {
                val error = t as HttpException
                val jsonObject = JSONObject(error.response()!!.errorBody()!!.string())
                if (error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    CryptoConfig.keys.handleUnauthorized(requireActivity())
                }else{
                    if (error.code() == HttpURLConnection.HTTP_NOT_FOUND){
                        findNavController().navigate(R.id.action_umbAigoFragment_to_beranda)
                    }else {
                        CryptoConfig.keys.showErrorDialog(requireContext(), getString(R.string.oops), jsonObject.getString(getString(R.string.error_message)), resources.getResourceEntryName(R.drawable.emoji_sad))
                    }
                }
            }catch (e : Exception) {
                e.printStackTrace()
                CryptoConfig.keys.showErrorDialog(requireContext(), getString(R.string.oops), getString(R.string.error_message_global), resources.getResourceEntryName(R.drawable.emoji_sad))
            }
        }
    }

    /**
     * Navigates home with the claim previous-page marker, then logs either a UMB success or a
     * package success depending on the claim type stored at click time. The response value itself
     * is not read.
     */
    private val claimObserver = object : Observer<ResponseBuyPackage?>{
        override fun onChanged(rbp: ResponseBuyPackage?) {
            showDialogLoading(false)
            val action = UmbAigoFragmentDirections.actionUmbAigoFragmentToBeranda()
            action.previousPage = Consta.getPreviousPageClaim()
            findNavController().navigate(action)
            if (Consta.getClaimType() == "umb") firebaseHelper.logClaimUmbSuccess(requireActivity(), CryptoTool.encryptUserData(CryptoConfig.keys.decryptUserData(prefs.getMsisdn().orEmpty())).orEmpty(), Consta.getClaimServiceId(), Consta.getClaimProductName(), Consta.getClaimExpiredInfo()) else firebaseHelper.logClaimPackageSuccess(requireActivity(), CryptoTool.encryptUserData(CryptoConfig.keys.decryptUserData(prefs.getMsisdn().orEmpty())).orEmpty(), Consta.getClaimServiceId(), Consta.getClaimProductName(), Consta.getClaimExpiredInfo())
        }
    }

    private val claimLoadingObserver = object : Observer<Boolean?>{
        override fun onChanged(t: Boolean?) {
            showDialogLoading(true)
        }
    }

    /**
     * Claim errors arrive from the view model as plain strings and are shown directly as a short
     * toast.
     */
    private val claimThrowableObserver = object : Observer<String?>{
        override fun onChanged(t: String?) {
            showDialogLoading(false)
            Toast.makeText(requireContext(), t, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same flow as claimObserver, but always logs a reload success, using the details
     * stored when the item was tapped.
     */
    private val reloadObserver = object : Observer<AigoReloadClaimResponse?>{
        override fun onChanged(t: AigoReloadClaimResponse?) {
            showDialogLoading(false)
            val action = UmbAigoFragmentDirections.actionUmbAigoFragmentToBeranda()
            action.previousPage = Consta.getPreviousPageClaim()
            findNavController().navigate(action)
            firebaseHelper.logClaimReloadSuccess(requireActivity(), CryptoTool.encryptUserData(CryptoConfig.keys.decryptUserData(prefs.getMsisdn().orEmpty())).orEmpty(), Consta.getClaimServiceId(), Consta.getClaimProductName(), Consta.getClaimExpiredInfo())
        }
    }

    private val reloadLoadingObserver = object : Observer<Boolean?>{
        override fun onChanged(t: Boolean?) {
            showDialogLoading(true)
        }
    }

    private val reloadThrowableObserver = object : Observer<String?>{
        override fun onChanged(t: String?) {
            showDialogLoading(false)
            Toast.makeText(requireContext(), t, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records the leave time under the Umb_Aigo tag, which sendPageView subtracts from the current
     * time on the next visit.
     */
    override fun onPause() {
        super.onPause()
        prefs.saveLastVisit(AxisnetTag.Umb_Aigo.value, System.currentTimeMillis())
    }

    private fun sendPageView(pageId: String, screenName: String, activity: Activity, context: Context) {
        // seconds since the time stored when this page was last paused
        val different = System.currentTimeMillis() - prefs.getLastVisit(AxisnetTag.Umb_Aigo.value)
        // Integer division truncates, so a gap of 45,500 ms gives 45 seconds, which is sent to
        // logPageView as the string "45".
        val elapsedSeconds = different / 1000
        firebaseHelper.logPageView(ConstaPageView.getPageViewEvent(), screenName, pageId, "$elapsedSeconds", activity, context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
