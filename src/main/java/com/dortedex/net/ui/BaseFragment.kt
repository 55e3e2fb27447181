/*
 * Abstract base fragment that gets its dependencies injected in onAttach, inflates the layout from
 * setContentView in onCreateView, records the screen size and then calls initUI; onActivityCreated
 * later calls the subclass hook and initListener. Lazy accessors for the view component, navigator
 * and compass log and yield null instead of throwing when no activity is available. Two lazily
 * built loading dialogs are toggled by helpers and closed in onDestroy, and onDetach adds one to a
 * stored page-visit counter. The in-app review path requests a ReviewInfo, launches the review
 * flow with it, and records the result in preferences.
 */
package com.dortedex.net.ui

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dortedex.net.helper.AnalyticsHelper
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import dialog.LoadingDialog
import dialog.OvoLoadingDialog
import javax.inject.Inject
import logging.ErrorLogger

abstract class BaseFragment : Fragment(), View.OnClickListener {

    lateinit var callback: OnBackPressedCallback
    var hasInitializedRootView: Boolean = false

    /**
     * Cached view for getPersistentView, kept separately from itemView so the same hierarchy can
     * be returned on later calls.
     */
    private var rootView: View? = null
    lateinit var itemView: View
    abstract fun setContentView(): Int
    abstract fun initUI()
    abstract fun initListener()
    abstract fun onActivityCreated()

    /**
     * requireActivity throws when the fragment is not attached; the error is logged and null
     * returned, and because lazy keeps its first result, that null stays for the life of this
     * fragment instance.
     */
    protected val viewComponent by lazy{
        try {
            (requireActivity().application as AxisNetApplication).viewComponent
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logError(e, "Fragment is not added")
            null
        }
    }

    private val navigator by lazy{
        try {
            (requireActivity().application as AxisNetApplication).navigator
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logError(e, "Fragment is not added")
            null
        }
    }

    /**
     * Null whenever navigator is null, because of the safe call.
     */
    protected val compass by lazy{
        try {
            navigator?.compass
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logError(e, "Fragment is not added")
            null
        }
    }

    /**
     * Runs the block with the context as receiver only while the fragment is added; otherwise the
     * block is silently dropped.
     */
    fun checkIfFragmentAttached(
        operation: Context.() -> Unit
    ) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }


    /**
     * The first call inflates and caches the layout; later calls detach the cached view from its
     * old parent and return it again. A null inflater leaves the result null.
     */
    fun getPersistentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        layout: Int
    ): View? {
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater?.inflate(layout, container, false)
        } else {
            // Do not inflate the layout again.
            // The returned View of onCreateView will be added into the fragment.
            // However it is not allowed to be added twice even if the parent is same.
            // So we must remove rootView from the existing parent view group
            // (it will be added back).
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    // Navigates only when the current destination has the requested action.
    fun navigate(destination: NavDirections): Unit? {
        val controller = findNavController()
        val currentDestination = controller.currentDestination
        // NavController.navigate throws IllegalArgumentException when the action is unknown to the
        // current destination, for example after a quick double tap has already navigated away, so
        // such calls return null instead of Unit.
        return if (currentDestination != null && currentDestination.getAction(destination.actionId) != null) {
            controller.navigate(destination)
        } else {
            null
        }
    }

    /**
     * Built from the fragment's context on first access, so that access should happen while the
     * fragment is attached.
     */
    val dialogLoading: LoadingDialog by lazy{
        LoadingDialog(context)
    }

    val dialogLoadingOvo: OvoLoadingDialog by lazy{
        OvoLoadingDialog(context)
    }

    private var sharedPreferencesHelperBase: SharedPreferencesHelper? = null

    /**
     * Filled by viewComponent.inject in onAttach; if viewComponent is null, injection does not
     * happen and reading these lateinit fields throws.
     */
    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    @Inject
    protected lateinit var appsFlayerHelper: AppsFlyerHelper

    @Inject
    lateinit var prefsBase: SharedPreferencesHelper

    var mGson: Gson = Gson()

    /**
     * Set only by a successful review request; startReviewFlow launches nothing while it is null.
     */
    var reviewInfoBase: ReviewInfo? = null

    lateinit var reviewManagerBase: ReviewManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The subclass hook runs before initListener, so listeners can rely on anything it
        // prepares.
        onActivityCreated()
        initListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here makes the injected fields usable by onCreateView and initUI.
        viewComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unlike getPersistentView, this inflates a fresh view every time the view is recreated.
        itemView = inflater.inflate(setContentView(), container, false)
        // Called before initUI so subclasses can size views with mWidth and mHeight.
        getDefaults()
        initUI()
        return itemView
    }

    /**
     * Both stay 0 until getDefaults runs in onCreateView.
     */
    var mWidth = 0
    var mHeight = 0

    override fun onDestroy() {
        // Touching the lazy dialogs here constructs them even if they were never shown.
        dialogLoading.dismiss()
        dialogLoadingOvo.cancel()
        super.onDestroy()
    }

    fun getDefaults(){
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        mWidth = metrics.widthPixels
        mHeight = metrics.heightPixels
    }

    fun showToast(context: Context, message: String){
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Returns the object AnalyticsHelper itself, so every caller shares the same instance.
     */
    fun getAnalyticsHelper() = AnalyticsHelper

    fun stopSDK(){

    }

    fun revertStopSDK(){

    }

    fun disableIntercept(){

    }

    fun enableIntercept(){

    }

    /**
     * A show request is skipped while the dialog is visible or the fragment is being removed; a
     * hide request always dismisses.
     */
    fun showDialogLoading(showLoading: Boolean){
        if (showLoading && !dialogLoading.isShowing && !isRemoving && dialogLoading != null){
            dialogLoading.show()
        }
        else if(!showLoading && dialogLoading != null){
            dialogLoading.dismiss()
        }

    }

    /**
     * Same rule as showDialogLoading, except hiding calls cancel rather than dismiss.
     */
    fun showOvoLoading(showLoading: Boolean){
        if (showLoading && !dialogLoadingOvo.isShowing && !isRemoving && dialogLoadingOvo != null){
            dialogLoadingOvo.show()
        }
        else if(!showLoading && dialogLoadingOvo != null){
            dialogLoadingOvo.cancel()
        }

    }

    /**
     * Requests review info asynchronously when attached; on success it stores the info and
     * immediately launches the flow, while a failed request is only logged. Every exception is
     * printed and swallowed.
     */
    private fun activateReviewInfo(){
        try {
            if (isAdded && activity != null && context != null){
                try {
                    reviewManagerBase = ReviewManagerFactory.create(requireContext())
                    val request = reviewManagerBase.requestReviewFlow()

                    // This callback may run after the fragment has detached, which is why
                    // startReviewFlow checks the attach state again.
                    request.addOnCompleteListener {
                        try {
                            if (it.isSuccessful) {
                                reviewInfoBase = it.result
                                Log.d("CEKREVIEW", "activateReviewInfo: successfull")
                                startReviewFlow()
                            } else {
                                // There was some problem, continue regardless of the result.
                                Log.d("CEKREVIEW", "activateReviewInfo: fail")

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }

        catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun startReviewFlow(){
        try {
            if (reviewInfoBase != null) {
                Log.d("CEKREVIEW", "reviewinfo: not null")
                if (isAdded && activity != null && context != null){
                    try {
                        // reviewInfoBase is a mutable property, so Kotlin cannot smart-cast it
                        // after the null check above, hence the !!.
                        val flow = reviewManagerBase.launchReviewFlow(requireActivity(), reviewInfoBase!!)
                        // A Task completion listener fires on failure as well as success, so the
                        // review is marked done, the current time stored and the Consta flag
                        // cleared either way.
                        flow.addOnCompleteListener {
                            try {
                                Log.d("CEKREVIEWHOME", "startReviewFlow: completed bASE")
                                prefsBase.setAlreadyReview(true)
                                prefsBase.setStartTimeInAppReview(System.currentTimeMillis())
                                Consta.setShowInAppReview(false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.addOnFailureListener {
                            // printStackTrace writes the trace to standard error and returns Unit,
                            // which is what the log message interpolates.
                            Log.d("CEKREVIEW", "startReviewFlow: failure: ${it.printStackTrace()}")

                        }
                    }
                    catch (e : Exception){
                        e.printStackTrace()
                    }
                }

            } else {
                Log.d("CEKREVIEW", "reviewinfo: null")

            }
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun showFeedbackForm(formId: String){

    }

    override fun onDetach() {
        super.onDetach()
        // Adds one to the stored visit count on every detach, so a stored 4 becomes 5.
        sharedPreferencesHelperBase = SharedPreferencesHelper(requireContext())
        sharedPreferencesHelperBase?.let {
            it.setVisitPageAxisNet(it.getVisitPageAxisNet() + 1)
        }
    }

}
