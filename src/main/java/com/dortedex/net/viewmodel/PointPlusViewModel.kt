/*
 * Drives the points screen, gating Ultron setup on location permission, polling until the stored
 * Ultron token registers, then loading the balance, offers and purchases through UltronHandler.
 * Results reach observers through private MutableLiveData fields returned by the getter methods.
 * Registration progress goes to registerLiveData, while offer loading and purchases both post to
 * ultronStateLiveData, so getState observers see both. loadOffers and fetchPoint go through
 * getStoredToken and do nothing when the UltronConfig row is missing or disabled or the token is
 * empty. Polling starts only through registerUltron and stops when onCleared cancels registerJob.
 */
package com.dortedex.net.viewmodel

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.utils.LiveDataUtils
import com.dortedex.net.utils.Logger
import com.dortedex.net.helper.AppStrings
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.PointRepository
import com.dortedex.net.repo.ultron.LocationPermission
import com.dortedex.net.repo.ultron.UltronConfig
import com.dortedex.net.repo.ultron.UltronHandler
import com.dortedex.net.repo.ultron.model.PointBalance
import com.dortedex.net.repo.ultron.model.UltronOffer
import com.vicpin.krealmextensions.queryFirst
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PointPlusViewModel(application: Application) : AndroidViewModel(application) {

    val repository: PointRepository = PointRepository.create(application)

    private val pointLiveData = MutableLiveData<PointBalance>()
    private val registerLiveData = MutableLiveData<Resource>()
    private val ultronStateLiveData = MutableLiveData<Resource>()
    private val optinLiveData = MutableLiveData<Boolean>()
    private val offersLiveData = MutableLiveData<List<UltronOffer>>()

    /**
     * Template statuses holding an AppStrings value. Each update posts a copy with a new status
     * and message, so these fields themselves stay IDLE.
     */
    var registerStatus = Resource(ResourceStatus.IDLE, AppStrings.getRegister())
        private set
    var offersStatus = Resource(ResourceStatus.IDLE, AppStrings.getOffers())
        private set
    var ultronStatus = Resource(ResourceStatus.IDLE, AppStrings.getUltron())
        private set

    var selectedOffer: UltronOffer? = null

    /**
     * Parent of every polling coroutine launched by checkRegister, so cancelling it in onCleared
     * ends the whole retry chain.
     */
    private val registerJob = Job()

    override fun onCleared() {
        registerJob.cancel()
        super.onCleared()
    }


    fun getState(): MutableLiveData<Resource> = ultronStateLiveData
    fun getOptIn(): MutableLiveData<Boolean> = optinLiveData
    fun getRegisterState(): MutableLiveData<Resource> = registerLiveData
    fun getOffers(): MutableLiveData<List<UltronOffer>> = offersLiveData

    fun getPoint(): MutableLiveData<PointBalance> = pointLiveData

    fun doOptin(activity: Activity, state: Boolean) {
        Logger.instance.e("doOptin ", "$state")
        UltronHandler.doOptIn(activity, this, state)
    }

    /**
     * doAsync followed by uiThread moves the write onto the main thread, because LiveData.setValue
     * throws when called from any other thread.
     */
    fun postOptinState(state: Boolean) {
        doAsync {
            uiThread {
                optinLiveData.value = state
                Logger.instance.e("PointPlusVM OPTin ", "$state")
            }
        }
    }

    private fun postRegisterState(state: Resource) {
        doAsync {
            uiThread { registerLiveData.value = state
                    Logger.instance.e("PointPlusVM isRegistered STATE ", state.status.toString())
            }
        }
    }

    /**
     * Sets the value directly, so it must run on the main thread. A null balance is still stored,
     * and only the log line is skipped.
     */
    private fun postPoint(point: PointBalance?) {
        pointLiveData.value = point
        if (point != null) {
            Logger.instance.e("PointPlus POINT ", "${point.points}")
        }
    }

   /**
    * Returns true only when permission is already held, after initialising Ultron and notifying
    * the repository. Otherwise it requests permission and returns false, and a later grant comes
    * back through onPermissionResult.
    */
   fun ensureLocationPermission(context: AppCompatActivity): Boolean {
        if (LocationPermission.hasPermission(context)) {

            UltronHandler.initialize(context)

            repository.onLocationGranted()

            return true
        }
        LocationPermission.requestPermission(context)
        return false
    }

    fun onPermissionResult(context: AppCompatActivity, grantResults: IntArray) {
        // A denial is left as is. A grant re-runs ensureLocationPermission so that Ultron is
        // initialised.
        if (LocationPermission.isPermissionGranted(grantResults)) {
            ensureLocationPermission(context)
        }
    }

    /**
     * Also checks that location is switched on and asks to enable it if not, but initialises
     * nothing. It returns true only when permission is held and location is enabled.
     */
    fun hasLocationPermission(context: AppCompatActivity): Boolean {
        return if (LocationPermission.hasPermission(context)) {
            if (!LocationPermission.isEnabled(context)) {
                LocationPermission.requestEnable(context)
                false
            } else true
        } else {
            LocationPermission.requestPermission(context)
            false
        }
    }

    // Retries every 10 seconds until the ultron token is registered
    private fun checkRegister() {
       // Each pass waits 10 seconds first, so even the first attempt is delayed. If there is no
       // profile, the chain ends without posting any state.
       GlobalScope.launch(registerJob) {

           delay(10000L)

            val data = ProfileData().queryFirst()

            if (data !=null) {

                Logger.instance.e(" REGISTER token ultron ", if (data.access_token_ultron.isNullOrEmpty()) "EMPTY" else "SET")

                UltronHandler.register(getApplication<Application>(), data.access_token_ultron)

                if (UltronHandler.isRegistered(getApplication())) {
                    Logger.instance.e(" REGISTER token ultron ", "REGISTERED" )
                    fetchPoint()
                    postRegisterState(registerStatus.copy(status = ResourceStatus.COMPLETED, message = ""))
                } else {
                    // LOADING is posted only when it is not already the current value, so
                    // observers do not get it again on every 10-second pass.
                    if ( registerLiveData.value?.status != ResourceStatus.LOADING)
                        postRegisterState(registerStatus.copy(status = ResourceStatus.LOADING, message = ""))
                    // The recursive call launches a new coroutine under the same registerJob. The
                    // chain goes on until registration succeeds, the profile is gone or the job is
                    // cancelled.
                    checkRegister()
                    return@launch
                }
            }
        }
    }

    fun registerUltron() {
        Logger.instance.e(" REGISTER token ultron ", "CALLED" )
        // Resets the visible registration state to IDLE before the first delayed polling pass.
        postRegisterState(registerStatus.copy(status = ResourceStatus.IDLE, message = ""))
        checkRegister()
    }

    fun startUltron(activity: AppCompatActivity) {
        UltronHandler.start(activity, this)
    }



    /**  OFFERS **/

    fun loadOffers() {
        // LOADING is posted before the token check, so with no usable token no later status
        // follows. Every status in this method carries the same message text.
        LiveDataUtils.post(ultronStateLiveData, offersStatus.copy(status = ResourceStatus.LOADING, message = "LOADING..."))

        val token = getStoredToken()

        if (token != null && token.isNotEmpty()) {
            UltronHandler.fetchOffers(token, { state, message, offers ->

                if (state) {
                    LiveDataUtils.post(ultronStateLiveData, offersStatus.copy(status = ResourceStatus.COMPLETED, message = "LOADING..."))
                    // Writing value directly here needs the callback to run on the main thread,
                    // because LiveData.setValue throws elsewhere.
                    offersLiveData.value = offers
                } else {
                    LiveDataUtils.post(ultronStateLiveData, offersStatus.copy(status = ResourceStatus.FAILED, message = "LOADING..."))
                    Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show()
                }
            })
        }
    }



    fun purchaseOffer(ultronOffer: UltronOffer) {
        // Reads the profile's Ultron token and msisdn directly instead of using getStoredToken, so
        // UltronConfig is not consulted. Without a profile, only LOADING is posted.
        LiveDataUtils.post(ultronStateLiveData, ultronStatus.copy(status = ResourceStatus.LOADING, message = "LOADING"))
        val data = ProfileData().queryFirst()
            if (data != null) {
                val application = getApplication<Application>()
                UltronHandler.purchase(application, ultronOffer.productId, data.access_token_ultron, data.msisdn) { state, message ->

                    val status = if (state) ResourceStatus.COMPLETED else ResourceStatus.FAILED

                    // Purchase results share ultronStateLiveData with offer loading. They carry
                    // the value copied from ultronStatus rather than offersStatus.
                    LiveDataUtils.post(ultronStateLiveData, ultronStatus.copy(status = status, message = message!!))

                }
            }
    }

    /**
     * Only a successful response updates pointLiveData, and failures are dropped. checkRegister
     * also calls this from its coroutine once registration succeeds.
     */
    fun fetchPoint() {
        val token = getStoredToken()
        if (token != null && token.isNotEmpty()) {
            UltronHandler.fetchPoint(token, { status, message, point ->
                if (status) postPoint(point)
            })
        }
    }

    /**
     * Returns the token only when an UltronConfig row exists and is enabled and the first
     * profile's Ultron token is non-empty. In every other case it returns null.
     */
    fun getStoredToken() : String? {
        val config = UltronConfig().queryFirst()
        if (config != null && config.isEnabled()) {
            val data = ProfileData().queryFirst()
            if (data != null) {
                val token = data.access_token_ultron
                if (token != null && token.isNotEmpty())
                    return token
            }
        }
        return null
    }

}
