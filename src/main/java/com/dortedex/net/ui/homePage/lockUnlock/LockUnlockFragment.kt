/*
 * Lets the user choose which services to lock (voice, SMS, data, traditional VAS and mobile
 * banking), shows a lock level for the choice, and submits it as an encrypted payload.
 * onActivityCreated wires the click handlers, requests the current status from LockUnlockViewModel
 * and observes its six LiveData streams. The status reply reaches setLockButtonStatus, which
 * restores the checkboxes, the per-service flags and selectedCount from a locked-tag list kept in
 * prefs. Each checkbox handler keeps its flag (0 locked, 1 open) and selectedCount in step with
 * the box and redraws the level. Submitting is gated by a cooldown under the LockUnlockStamp key;
 * a successful reply stores lockDuration there and fills the Consta notification fields, and a
 * lock error stores 0.
 */
package com.dortedex.net.ui.homePage.lockUnlock

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.models.Lock
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.home.viewModel.LockUnlockViewModel
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dynatrace.android.agent.Dynatrace
import com.google.gson.Gson
import com.dortedex.net.databinding.FragmentLockUnlockBinding
import entities.DataLockState
import entities.LockLevel
import network.ApiResponseBody as LockResponse
import entities.SmsLockState
import entities.VasLockState
import entities.VoiceLockState
import utils.AppUtils as ActivityUtils
import helpers.AnalyticsKeys
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import app.model3.LockStatusResponse
import java.util.Locale
import javax.inject.Inject

/**
 * Service state is kept twice: in the checkboxes and in the integer flags plus selectedCount
 * below. Every handler updates both, because the payload and the level display read the fields,
 * while submitLockSelection and the group-box checks read the boxes.
 */
class LockUnlockFragment : BaseFragment() {

    /**
     * onActivityCreated assigns all four of these fields itself, so the instances this screen uses
     * are the ones built there.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var viewModel: MainViewModel
    @Inject
    lateinit var lockUnlockViewModel: LockUnlockViewModel
    @Inject
    lateinit var moHelper: MoEngageHelper

    lateinit var binding: FragmentLockUnlockBinding
    /**
     * Number of services marked locked, normally 0 to 5. Handlers add or subtract one for each box
     * they change, and onUnlockAllClick adds one for data. setLockButtonStatus copies a nonzero
     * stored count into it. The level text, icon, color and progress are all derived from it.
     */
    private var selectedCount = 0
    /**
     * Supplies the salt key used to encrypt the lock payload in onLockButtonClick.
     */
    private val helpers = AxisnetHelpers()
    /**
     * Tags of locked services. lockedList appends to it without removing duplicates, so both
     * writers clear it before rebuilding. Its comma-joined form is the list stored in prefs.
     */
    private val lockedItems = arrayListOf<String>()
    private var statusMessage: String = ""
    private val gson = Gson()
    /**
     * Per-service flags sent in the Lock payload: 0 means locked (box ticked) and 1 means open.
     * All start at 1. thirdLock, fourthLock and fifthLock have no checkbox on this screen and keep
     * that value.
     */
    private var voiceLock = 1
    private var smsLock = 1
    private var thirdLock = 1
    private var dataLock = 1
    private var fourthLock = 1
    private var fifthLock = 1
    private var vasLock = 1
    private var mbankingLock = 1
    /**
     * 5 × 60,000 ms = 300,000 ms. It is handed to prefs.setCooldown under the LockUnlockStamp key
     * after a successful lock.
     */
    private val lockDuration: Long = 5 * 60_000L

    override fun setContentView(): Int = R.layout.fragment_lock_unlock
    /**
     * Simple class name, used to label the monitoring action in onActivityCreated.
     */
    private val fragmentTag = LockUnlockFragment::class.java.simpleName

    /**
     * Each observer is held as a field so that every LiveData stream gets one fixed instance, and
     * each one just forwards to its private handler. The first three follow the status request and
     * the last three follow the lock submission.
     */
    private val responseObserver = Observer<LockStatusResponse> {
        onLockResponse(it)
    }

    private val loadingObserver = Observer<Boolean> {
        onLoadingChanged(it)
    }

    private val throwableObserver = Observer<Throwable> {
        onThrowable(it)
    }

    private val responseLockObserver = Observer<LockResponse> {
        onLockStatusResponse(it)
    }

    private val errorLockObserver = Observer<Boolean> {
        onLockStatusError(it)
    }

    private val throwableLockObserver = Observer<String> {
        onLockError(it)
    }

    override fun initUI() { }

    /**
     * The back arrow and both section headers route to this fragment's onClick, which tells them
     * apart by comparing the clicked view with a fresh lookup.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(ViewIds.imgBack).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.expandGeneral).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.expandLayanan).setOnClickListener(this)
    }

    /**
     * Order matters here: prefs, the analytics helpers and both view models are built before
     * anything uses them. The status request is fired before the observers attach. LiveData hands
     * its latest value to an observer once that observer becomes active, so a reply that lands
     * first is still delivered.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        moHelper = MoEngageHelper(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        appsFlayerHelper =
            AppsFlyerHelper(requireActivity().application)
        viewModel = MainViewModel(requireActivity().application)
        lockUnlockViewModel = LockUnlockViewModel(requireActivity().application)

        // letterSpacing is measured in ems, so 0.07 adds 7% of the text size between characters.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvLockButton).text =
            requireContext().getString(R.string.lbl_lock_btn)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvLockButton ).letterSpacing = 0.07f

        // Top-to-bottom fade from light grey to fully transparent (alpha 00).
        requireView().findViewById<ImageView>(ViewIds.imgShadow).background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor("#eeeeee"), Color.parseColor("#00ffffff")
            )
        )

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_lock_unlock, null, false)

        // Starts loading the current lock state. The reply goes to onLockResponse, which restores
        // the checkboxes.
        lockUnlockViewModel.lockStatus(requireActivity())
        lockUnlockViewModel.response.observe(viewLifecycleOwner, responseObserver)
        lockUnlockViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        lockUnlockViewModel.throwable.observe(viewLifecycleOwner, throwableObserver)
        lockUnlockViewModel.responseLock.observe(viewLifecycleOwner, responseLockObserver)
        lockUnlockViewModel.errorLock.observe(viewLifecycleOwner, errorLockObserver)
        lockUnlockViewModel.throwableLock.observe(viewLifecycleOwner, throwableLockObserver)

        requireView().findViewById<AppCompatButton>(ViewIds.btnCancel).setOnClickListener {
            onBackClick(it)
        }
        requireView().findViewById<AppCompatButton>(ViewIds.btnLock).setOnClickListener {
            onLockButtonClick(it)
        }
        // Each checkbox listener runs after the box has already toggled itself, so the isChecked
        // value a handler reads is the new state.
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).setOnClickListener {
            onVoiceCheckClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).setOnClickListener {
            onSmsCheckClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).setOnClickListener {
            onDataCheckClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).setOnClickListener {
            onVasCheckClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).setOnClickListener {
            onMbankingCheckClick(it)
        }
        // cbLayananAll ticks or clears the two payment-service boxes together, and cbGeneralAll
        // does the same for voice, SMS and data. cbGeneralAddData appears only when voice and SMS
        // alone are ticked, and it adds data to them.
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).setOnClickListener {
            onVasGroupClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).setOnClickListener {
            onLockAllClick(it)
        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).setOnClickListener {
            onUnlockAllClick(it)
        }

        // The phone number is normalized and encrypted before tracking. A missing number and a
        // null encryption result both fall back to an empty string.
        firebaseHelper.trackLockUnlockScreen(
            requireActivity(),
            CryptoTool.encrypt(ActivityUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: ""
        )

        // Opens a monitoring action, reports one event and closes the action at once. The ?. skips
        // all three steps if no action is returned.
        Dynatrace.enterAction("Loading $fragmentTag")?.apply {
            reportEvent("Loading $fragmentTag event")
            leaveAction()
        }
    }

    /**
     * Acts only on true. The error text is upper-cased with Locale.ENGLISH so the result does not
     * depend on the device locale's case rules.
     */
    private fun onLockStatusError(it: Boolean) {
        if(it) {
            findNavController().navigateUp()

            ActivityUtils.showDialog(
                requireContext(),
                getString(R.string.oops),
                resources.getString(R.string.error_message_global).uppercase(Locale.ENGLISH),
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any state other than GONE, INVISIBLE included, counts as open and collapses. The chevron
     * points down when the section is collapsed and up when it is expanded. The transition runs on
     * the enclosing card so the card's size change is animated.
     */
    private fun toggleSection(target: ViewGroup, icon: TextView, container: CardView) {
        if (target.visibility != View.GONE) {
            target.visibility = View.GONE
            icon.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_down, 0, 0, 0)
        } else {
            target.visibility = View.VISIBLE
            icon.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_up, 0, 0, 0)
        }
        TransitionManager.beginDelayedTransition(container, AutoTransition())
    }

    /**
     * These value strings are compared exactly, case included, with LockLevel(...).level in
     * onLockStatusResponse. A level text that matches none of them falls into that method's else
     * branch.
     */
    enum class Status(val value: String) {
        NONE("None"),
        LOW("Low"),
        MEDIUM("Medium"),
        RECOMMENDED("RECOMMENDED"),
        HIGH("High")
    }

    /**
     * Stores 0 as the cooldown under LockUnlockStamp, where a successful lock stores lockDuration.
     * It then leaves the screen and shows the upper-cased global error.
     */
    private fun onLockError(it: String) {
        prefs.setCooldown(
            AxisnetTag.LockUnlockStamp.value,
            0
        )
        findNavController().navigateUp()

        ActivityUtils.showDialog(
            requireContext(),
            getString(R.string.oops),
            resources.getString(R.string.error_message_global).uppercase(Locale.ENGLISH),
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }

    /**
     * Hides the loading dialog itself before leaving. Unlike the other two error paths, it shows
     * the message without upper-casing it.
     */
    private fun onThrowable(throwable: Throwable) {
        showDialogLoading(false)
        findNavController().navigateUp()
        ActivityUtils.showDialog(
            requireContext(),
            getString(R.string.oops),
            resources.getString(R.string.error_message_global),
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
        statusMessage = getString(R.string.success)
    }

    /**
     * Runs after the server accepts a lock. It stores the cooldown, leaves the screen and prepares
     * the notification values in Consta. The level comes from selectedCount at this moment, which
     * still reflects the submitted selection. The locked list is the one submitLockSelection
     * stored on submit.
     */
    private fun onLockStatusResponse(it: LockResponse) {
        prefs.setCooldown(
            AxisnetTag.LockUnlockStamp.value,
            lockDuration
        )
        findNavController().navigateUp()
        val lockList = arrayListOf<String>()
        // A stored empty string splits into one empty entry. In that case size is 1 and the
        // low-level text gets an empty name.
        val lockResult = getLockString()!!.split(",")

        // Collects the services still open (flag 1). These names fill the medium and recommended
        // texts, not the locked ones.
        if (voiceLock == 1) lockList.add(AxisnetTag.LockUnlocktelepon.value)
        if (smsLock == 1) lockList.add(AxisnetTag.LockUnlocksms.value)
        if (dataLock == 1) lockList.add(AxisnetTag.LockUnlockData.value)
        if (mbankingLock == 1) lockList.add(AxisnetTag.LockUnlockmbanking.value)
        if (vasLock == 1) lockList.add(AxisnetTag.LockUnlockvastraditional.value)

        var locked = ""

        // Joins up to three names: one stays as is, two become "A dan B" and three become "A, B
        // dan C"; zero, four or five give an empty string. Example: with voice and SMS locked,
        // data, mobile banking and VAS are open, giving "<data>, <mbanking> dan <vas>" built from
        // those tag values.
        locked = if (lockList.size == 1) {
            lockList.firstOrNull() ?: ""
        } else if (lockList.size == 2) {
            "${lockList[0]} dan ${lockList[1]}"
        } else if (lockList.size == 3) {
            "${lockList[0]}, ${lockList[1]} dan ${lockList[2]}"
        } else {
            ""
        }

        // The default title is lbl_notif_title formatted with the level text. The NONE and
        // unmatched branches replace it.
        var title = requireContext().applicationContext.getString(R.string.lbl_notif_title, LockLevel((getStatusText())).level)
        val level = LockLevel((getStatusText())).level
        val drawable: String
        var desc = ""
        when {
            level == Status.NONE.value -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_none)
                title = resources.getString(R.string.not_set_lock_button_title)
                desc = resources.getString(R.string.balance_not_secure_desc)
            }
            // The low-level text names the locked services from the stored list. One entry is used
            // as is, two are joined with " & ", and any other count leaves the name empty.
            level == Status.LOW.value -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_low)
                var statDesc = ""
                if(lockResult.size == 1) {
                    statDesc = lockResult.firstOrNull() ?: ""
                } else if (lockResult.size == 2) {
                    statDesc = lockResult[0] + " & " + lockResult[1]
                }
                desc = requireContext().applicationContext.getString(R.string.lbl_notif_desc_low, statDesc)
            }
            level == Status.MEDIUM.value -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_medium)
                desc = requireContext().applicationContext.getString(R.string.lbl_notif_desc_medium, "$locked")
            }
            level == Status.HIGH.value -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_high)
                desc = resources.getString(R.string.balance_secured_desc)
            }
            // Recommended uses the high image and the same medium text filled with the
            // open-service names.
            level == Status.RECOMMENDED.value -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_high)
                desc = requireContext().applicationContext.getString(R.string.lbl_notif_desc_medium, locked)
            }
            else -> {
                drawable = resources.getResourceEntryName(R.drawable.graphic_lbl_none)
                title = resources.getString(R.string.not_set_lock_button_title)
                desc = resources.getString(R.string.balance_not_secure_desc)
            }
        }
        // Consta receives the show flag and the four notification values. The level is computed
        // again from getStatusText, so it matches the level chosen above.
        Consta.setShowLockNotif(true)
        Consta.setLockNotifTitle(title)
        Consta.setLockNotifDesc(desc)
        Consta.setLockNotifImage(drawable)
        Consta.setLockNotifLevel(LockLevel((getStatusText())).level)
    }

    /**
     * Handles the current status from the server. It hides loading, restores the boxes and
     * counters through setLockButtonStatus, then reports which services are locked. Each locked
     * service appends its label with a trailing comma, except mobile banking, so voice and data
     * locked give "Telepon,DATA,". isNumberExist is true only when a linked number is stored and
     * non-empty.
     */
    private fun onLockResponse(it: LockStatusResponse) {
        showDialogLoading(false)
        setLockButtonStatus(it)
        val lockButtonType = StringBuilder()

        val isNumberExist = prefs.getLinkedNumber()?.isNotEmpty() ?: false

        if(it.voiceFlag == 0) {
            lockButtonType.append("Telepon,")
        }

        if(it.smsFlag == 0) {
            lockButtonType.append("SMS,")
        }
        if(it.dataFlag == 0) {
            lockButtonType.append("DATA,")
        }
        if(it.vasTraditional == 0) {
            lockButtonType.append("Layanan pembayaran lainnya,")
        }
        if(it.mBanking == 0) {
            lockButtonType.append("SMS Banking")
        }

        moHelper.trackLockButton(isNumberExist, lockButtonType.toString())

        statusMessage = getString(R.string.success)
    }

    private fun onLoadingChanged(it: Boolean) {
        showDialogLoading(it)
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Submission is allowed only when the cooldown under LockUnlockStamp is over. Otherwise the
     * screen closes and a dialog shows the remaining time from getLockTimer.
     */
    private fun onLockButtonClick(view: View) {
        if(prefs.isCooldownOver(
                AxisnetTag.LockUnlockStamp.value
            )) {
            // Flags are passed positionally. The three flags without a checkbox are always 1 when
            // sent from this screen.
            val lock = Lock(
                voiceLock,
                smsLock,
                thirdLock,
                dataLock,
                fifthLock,
                fourthLock,
                vasLock,
                mbankingLock
            )

            // The payload is the Gson JSON of the Lock, encrypted with the salt key. A null
            // encryption result is sent as an empty string.
            val encryptedPayload = CryptoTool.encryptWithKey(gson.toJson(lock), helpers.getSaltKey())
            lockUnlockViewModel.lock(requireActivity(), encryptedPayload ?: "")

            // reset and apply selections into prefs

            lockedItems.clear()
            // Prefs are written right after the request is dispatched, before any reply arrives.
            // onLockStatusResponse later reads this stored list to build its text. Clearing first
            // matters because lockedList only appends.
            submitLockSelection()

            // Level and count come from selectedCount and are stored whether or not the request
            // later succeeds.
            prefs.setLockLevel(getStatusText())
            prefs.setLockCount(selectedCount)

            // Each argument is true when its service is left open (flag 1). Locking voice, for
            // example, sends false as the first argument.
            logLockEvents(
                voiceLock != 0,
                smsLock != 0,
                dataLock != 0,
                vasLock != 0
            )
        } else {
            findNavController().navigateUp()
            ActivityUtils.showDialog(
                requireContext(),
                getString(R.string.oops),
                "${resources.getString(R.string.kamu_boleh_mengganti_status)}${getLockTimer()}",
                resources.getResourceEntryName(R.drawable.emoji_sad)
            )
        }
    }

    /**
     * Sends the same encrypted number and the same four booleans to two separate analytics calls.
     */
    private fun logLockEvents(
        isLockTemp: Boolean,
        isLockSMS: Boolean,
        isLockData: Boolean,
        isLockVas: Boolean
    ) {
        firebaseHelper.logLockUnlockEvent(
            requireActivity(),
            CryptoTool.encrypt(ActivityUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            isLockTemp,
            isLockSMS,
            isLockData,
            isLockVas
        )
        firebaseHelper.logLockUnlockStatus(
            requireActivity(),
            CryptoTool.encrypt(ActivityUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            isLockTemp,
            isLockSMS,
            isLockData,
            isLockVas
        )
    }

    /**
     * Ticking adds one and locks voice. With voice ticked, the data-plus-VAS-only case cannot
     * hold, so the plain refresh suffices; voice-plus-SMS-only may now hold, so box visibility is
     * recomputed. Unticking cannot leave voice-plus-SMS-only, so the lock-all box is shown
     * directly, but data-plus-VAS-only may now hold, hence updateLevelUi. If SMS and data are also
     * ticked, the group box is ticked as well.
     */
    private fun onVoiceCheckClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked) {
            selectedCount += 1
            voiceLock = 0
            updateLockLevelUi()
            updateCheckAllVisibility()
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked &&
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = true
            }
        } else {
            selectedCount -= 1
            voiceLock = 1
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = false
            // update progress and states
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
            updateLevelUi()
        }
    }

    /**
     * Same logic as the voice handler, with the roles of SMS and voice swapped.
     */
    private fun onSmsCheckClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked) {
            selectedCount += 1
            smsLock = 0
            updateLockLevelUi()
            updateCheckAllVisibility()
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked &&
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = true
            }
        } else {
            selectedCount -= 1
            smsLock = 1
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = false
            // update progress and states
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
            updateLevelUi()
        }
    }

    /**
     * Mirror image of the voice handler. Ticking data rules out voice-plus-SMS-only but may create
     * data-plus-VAS-only, so the lock-all box is shown directly and updateLevelUi runs. Unticking
     * reverses both checks. If voice and SMS are already ticked, the group box is ticked too.
     */
    private fun onDataCheckClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked) {
            selectedCount += 1
            dataLock = 0
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
            updateLevelUi()

            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked &&
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = true
            }
        } else {
            selectedCount -= 1
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = false
            dataLock = 1
            updateLockLevelUi()
            updateCheckAllVisibility()
        }
    }

    /**
     * Same shape as the data handler. The group box it completes is cbLayananAll, which also needs
     * mobile banking ticked.
     */
    private fun onVasCheckClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked) {
            selectedCount += 1
            vasLock = 0
            // update progress and states
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
            updateLevelUi()

            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked = true
            }
        } else {
            selectedCount -= 1
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked = false
            vasLock = 1
            updateLockLevelUi()
            updateCheckAllVisibility()
        }
    }

    /**
     * Ticking mobile banking rules out both special combinations, so the plain refresh is used and
     * the lock-all box is shown. Unticking can produce either combination, so both updateLevelUi
     * and updateCheckAllVisibility run.
     */
    private fun onMbankingCheckClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked) {
            selectedCount += 1
            mbankingLock = 0
            // update progress and states
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
            updateLockLevelUi()

            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked = true
            }
        } else {
            selectedCount -= 1
            mbankingLock = 1
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked = false
            updateLevelUi()
            updateCheckAllVisibility()
        }
    }

    /**
     * Setting isChecked in code does not fire the boxes' click listeners, so this handler updates
     * the count and flags itself. It does so only for boxes whose state actually changes. Example:
     * with VAS already ticked and mobile banking not, the count goes up by 1, not 2.
     */
    private fun onVasGroupClick(view: View) {
        // checked
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked) {
            // update progress and states
            if(!requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked) {
                selectedCount += 1
                vasLock = 0
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked = true
            }
            if(!requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked) {
                selectedCount += 1
                mbankingLock = 0
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked = true
            }
            // Mobile banking is ticked at this point, so neither special combination can hold and
            // the plain refresh fits.
            updateLockLevelUi()
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
        } else {
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked) {
                selectedCount -= 1
                vasLock = 1
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked = false
            }
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked) {
                selectedCount -= 1
                mbankingLock = 1
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked = false
            }
            updateLockLevelUi()
            updateCheckAllVisibility()
        }
    }

    /**
     * Same pattern for voice, SMS and data: only boxes that actually change adjust selectedCount
     * and the flags. Box visibility is not recomputed here.
     */
    private fun onLockAllClick(view: View) {
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked) {
            if(!requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked) {
                selectedCount += 1
                voiceLock = 0
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked = true
            }
            if(!requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked) {
                selectedCount += 1
                smsLock = 0
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked = true
            }
            if(!requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked) {
                selectedCount += 1
                dataLock = 0
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked = true
            }
            updateLockLevelUi()
        } else {
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked) {
                selectedCount -= 1
                voiceLock = 1
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked = false
            }
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked) {
                selectedCount -= 1
                smsLock = 1
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked = false
            }
            if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked) {
                selectedCount -= 1
                dataLock = 1
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked = false
            }
            updateLockLevelUi()
        }
    }

    /**
     * This box is visible only when voice and SMS alone are ticked, so data is unticked on entry
     * and a single increment is correct. Example: a count of 2 (medium) becomes 3, still medium,
     * and the ticked lock-all box replaces this one.
     */
    private fun onUnlockAllClick(view: View) {
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = true
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).isChecked = true
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked = true
        selectedCount += 1
        dataLock = 0
        updateLockLevelUi()
    }

    /**
     * Redraws the text, color, progress and icon straight from selectedCount through the four
     * mapping functions.
     */
    private fun updateLockLevelUi() {
        requireView().findViewById<TextView>(ViewIds.tvLockLevel).text = LockLevel(getStatusText()).level
        requireView().findViewById<TextView>(ViewIds.tvLockLevel).setTextColor(getLevelColor())
        requireView().findViewById<ProgressBar>(ViewIds.pbLockLevel).progress = getLockProgress()
        requireView().findViewById<AppCompatImageView>(ViewIds.imgLockLevel).setImageResource(getLockIcon())
    }

    /**
     * When exactly voice and SMS are ticked, the add-data box replaces the lock-all box. Otherwise
     * the lock-all box is shown.
     */
    private fun updateCheckAllVisibility() {
        // for case when sms and voice line checked
        if(isSmsAndVoiceOnly()) {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.GONE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.GONE
        }
    }

    /**
     * Data plus VAS alone gets a fixed look: green, 75% progress and a thumbs-up. This applies
     * even though selectedCount is 2 and getLevelColor would give orange. The label text still
     * comes from getStatusText, which gives the medium text for 2.
     */
    private fun updateLevelUi() {
        if(isDataAndVasOnly()) {
            requireView().findViewById<TextView>(ViewIds.tvLockLevel).text = LockLevel(getStatusText()).level
            requireView().findViewById<TextView>(ViewIds.tvLockLevel).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green)
            )
            requireView().findViewById<ProgressBar>(ViewIds.pbLockLevel).progress = 75
            requireView().findViewById<AppCompatImageView>(ViewIds.imgLockLevel).setImageResource(R.drawable.emoji_thumbs_up)
        } else {
            updateLockLevelUi()
        }
    }

    /**
     * True only when voice and SMS are ticked and data, VAS and mobile banking are all unticked.
     */
    private fun isSmsAndVoiceOnly(): Boolean {
        return requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked && requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked
                && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked
                && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked
    }

    /**
     * True only when data and VAS are ticked and SMS, voice and mobile banking are all unticked.
     */
    private fun isDataAndVasOnly(): Boolean {
        return requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked && requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked
                && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked
                && !requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked
    }

    /**
     * 0 gives neutral, 1 gives persevering, and 2 to 4 give thinking. 5 and any out-of-range count
     * fall through to thumbs-up.
     */
    private fun getLockIcon(): Int {
        return when (selectedCount) {
            0 -> {
                R.drawable.emoji_neutral
            }
            1 -> {
                R.drawable.emoji_persevering
            }
            2, 3, 4 -> {
                R.drawable.emoji_thinking
            }
            else -> {
                R.drawable.emoji_thumbs_up
            }
        }
    }

    /**
     * 0 gives 0, 1 gives 25 and 5 gives 100. Every other value, 2 to 4 included, gives 75.
     */
    private fun getLockProgress(): Int {
        return when (selectedCount) {
            0 -> {
                0
            }
            1 -> {
                25
            }
            5 -> {
                100
            }
            else -> {
                75
            }
        }
    }

    /**
     * The bands match getLockIcon except for 5, which has its own lighter green. Values outside 0
     * to 5 get plain green.
     */
    private fun getLevelColor(): Int {
        return when (selectedCount) {
            0 -> {
                ContextCompat.getColor(requireContext(), R.color.black)
            }
            1 -> {
                ContextCompat.getColor(requireContext(), R.color.red)
            }
            2, 3, 4 -> {
                ContextCompat.getColor(requireContext(), R.color.orange)
            }
            5 -> {
                ContextCompat.getColor(requireContext(), R.color.greenLight3)
            }
            else -> {
                ContextCompat.getColor(requireContext(), R.color.green)
            }
        }
    }

    /**
     * Counts 2 to 4 share MEDIUM, and only a count outside 0 to 5 reaches RECOMMENDED.
     * setLockButtonStatus uses different bands for the level it stores.
     */
    private fun getLockStatus(): Status {
        return when (selectedCount) {
            0 -> Status.NONE
            1 -> Status.LOW
            2, 3, 4 -> Status.MEDIUM
            5 -> Status.HIGH
            else -> Status.RECOMMENDED
        }
    }

    /**
     * Maps the status to display text from Consta. Wherever that text is shown or compared, it is
     * wrapped in LockLevel.
     */
    private fun getStatusText(): String {
        return when (getLockStatus()) {
            Status.NONE -> Consta.lockLevelNone()
            Status.LOW -> Consta.lockLevelLow()
            Status.MEDIUM -> Consta.lockLevelMedium()
            Status.HIGH -> Consta.lockLevelHigh()
            Status.RECOMMENDED -> Consta.lockLevelRecommended()
        }
    }

    /**
     * Remaining time is the stored stamp minus now, in whole seconds by integer division. Example:
     * 125,400 ms left gives 125 s, which is 2 min and 5 s and uses the minutes-and-seconds string.
     * 45,000 ms gives 0 min, so only the seconds string is used.
     */
    private fun getLockTimer(): String {
        val seconds =
            (prefs.getLongByName(AxisnetTag.LockUnlockStamp.value)-
                    System.currentTimeMillis()) /
                    1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return if (minutes.toInt() == 0) getString(R.string.xx_detik_lagi, "$remainingSeconds")
        else getString(R.string.xx_menit_detik_lagi, "$minutes", "$remainingSeconds")
    }

    /**
     * Appends without checking for duplicates and returns the joined list. Callers in this class
     * ignore the return value.
     */
    private fun lockedList(tag: String): String {
        lockedItems.add(tag)
        return lockedString()
    }

    /**
     * Joins with a bare comma and no space. An empty list gives an empty string.
     */
    private fun lockedString(): String {
        return if (lockedItems.isNotEmpty())
            lockedItems.joinToString(",") else ""
    }

    /**
     * Collects tags from the ticked boxes in the order voice, SMS, data, VAS, mobile banking.
     * setLockButtonStatus stores them in a different order, so the stored order, and the order of
     * names in the low-level text, depend on which path wrote last. The same string is also set as
     * an analytics user attribute.
     */
    private fun submitLockSelection() {
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked)
            lockedList(AxisnetTag.LockUnlocktelepon.value)
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked)
            lockedList(AxisnetTag.LockUnlocksms.value)
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked)
            lockedList(AxisnetTag.LockUnlockData.value)
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked)
            lockedList(AxisnetTag.LockUnlockvastraditional.value)
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked)
            lockedList(AxisnetTag.LockUnlockmbanking.value)
        prefs.setLockedList(lockedString())

        val map = hashMapOf(
            AnalyticsKeys.lockStatus() to lockedString()
        )
        AnalyticsTracker.setUserAttributes(map)
    }

    private fun getLockString(): String? {
        return prefs.getLockedList()
    }

    /**
     * Restores the screen from a server status. The stored level uses these bands: 0 none, 1–2
     * low, 3–4 medium, 5 high, or recommended for data plus VAS alone. The label drawn below
     * instead comes from getStatusText on selectedCount, where 2 counts as medium. Example: voice
     * and SMS locked store low with a count of 2.
     */
    private fun setLockButtonStatus(it: LockStatusResponse) {

        // reset and apply selections into prefs
        val statusLevel: String
        // the data + VAS only combination is stored as two locked items
        var count = 2

        lockedItems.clear()

        //special
        if (it.dataFlag == 0 && it.vasTraditional == 0 && it.smsFlag == 1 &&
            it.voiceFlag == 1 && it.mBanking == 1) {
            statusLevel = Consta.lockLevelRecommended()
            lockedList(AxisnetTag.LockUnlockData.value)
            lockedList(AxisnetTag.LockUnlockvastraditional.value)
        }
        else {
            count = 0
            if (it.dataFlag == 0) {
                lockedList(AxisnetTag.LockUnlockData.value)
                ++count
            }
            if (it.vasTraditional == 0) {
                lockedList(AxisnetTag.LockUnlockvastraditional.value)
                ++count
            }
            if (it.smsFlag == 0) {
                lockedList(AxisnetTag.LockUnlocksms.value)
                ++count
            }
            if (it.voiceFlag == 0) {
                lockedList(AxisnetTag.LockUnlocktelepon.value)
                ++count
            }
            if (it.mBanking == 0) {
                lockedList(AxisnetTag.LockUnlockmbanking.value)
                ++count
            }

            statusLevel = when (count) {
                0 -> Consta.lockLevelNone()
                1, 2 -> Consta.lockLevelLow()
                3, 4 -> Consta.lockLevelMedium()
                5 -> Consta.lockLevelHigh()
                else -> Consta.lockLevelNone()
            }
        }
        // The list is written to prefs and read back, then parsed to tick the boxes. The
        // checkboxes therefore follow the stored string rather than the server flags directly.
        prefs.setLockLevel(statusLevel)
        prefs.setLockCount(count)

        prefs.setLockedList(lockedString())
        val result = prefs.getLockedList() ?: ""
        val sc = prefs.getLockCount()
        val res = result.split(",")
        // An empty string would split into a single empty entry, so it is skipped. Each tag ticks
        // its box and sets its flag to 0. Flags of services not listed are left as they were.
        if (result.isNotEmpty()) {
            res.forEachIndexed { index, _ ->
                when {
                    res[index] == res[index] && res[index] == AxisnetTag.LockUnlocktelepon.value -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked = VoiceLockState(true).value
                        voiceLock = 0
                    }

                    res[index] == res[index] && res[index] == AxisnetTag.LockUnlocksms.value -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked = SmsLockState(true).value
                        smsLock = 0
                    }

                    res[index] == res[index] && res[index] == AxisnetTag.LockUnlockData.value -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked = DataLockState(true).value
                        dataLock = 0
                    }

                    res[index] == res[index] && res[index] == AxisnetTag.LockUnlockvastraditional.value -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked = VasLockState(true).value
                        vasLock = 0
                    }

                    res[index] == res[index] && res[index] == AxisnetTag.LockUnlockmbanking.value -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked = VasLockState(true).value
                        mbankingLock = 0
                    }
                }
            }
        }

        // Ticking boxes in code does not run their click handlers, so selectedCount is copied from
        // the stored count here. Data plus VAS alone gets the same fixed green look as in
        // updateLevelUi; every other selection uses the normal mappings.
        if (sc != 0) {
            selectedCount = sc

            if(dataLock == 0 && vasLock == 0 &&
                smsLock == 1 && voiceLock == 1 && mbankingLock == 1) {
                requireView().findViewById<TextView>(ViewIds.tvLockLevel).text = LockLevel(getStatusText()).level
                requireView().findViewById<TextView>(ViewIds.tvLockLevel).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green)
                )
                requireView().findViewById<AppCompatImageView>(ViewIds.imgLockLevel).setImageResource(R.drawable.emoji_thumbs_up)
                requireView().findViewById<ProgressBar>(ViewIds.pbLockLevel).progress = 75
            } else {
                requireView().findViewById<TextView>(ViewIds.tvLockLevel).text = LockLevel(getStatusText()).level
                requireView().findViewById<TextView>(ViewIds.tvLockLevel).setTextColor(getLevelColor())
                requireView().findViewById<AppCompatImageView>(ViewIds.imgLockLevel).setImageResource(getLockIcon())
                requireView().findViewById<ProgressBar>(ViewIds.pbLockLevel).progress = getLockProgress()
            }
        } else {
            // A stored count of 0 leaves selectedCount unchanged and forces the progress bar to 0.
            requireView().findViewById<TextView>(ViewIds.tvLockLevel).text = LockLevel(getStatusText()).level
            requireView().findViewById<TextView>(ViewIds.tvLockLevel).setTextColor(getLevelColor())
            requireView().findViewById<AppCompatImageView>(ViewIds.imgLockLevel).setImageResource(getLockIcon())
            requireView().findViewById<ProgressBar>(ViewIds.pbLockLevel).progress = 0
        }

        // Finally the group boxes are brought in line. Lock-all is ticked when voice, SMS and data
        // are ticked, the add-data box is swapped in for voice and SMS alone, and cbLayananAll is
        // ticked when both payment boxes are ticked.
        if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVoice).isChecked &&
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbSms).isChecked &&
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbData).isChecked
        ) {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).isChecked = true
        }

        if(isSmsAndVoiceOnly()) {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAll).visibility = View.GONE
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbGeneralAddData).visibility = View.VISIBLE
        }

        if(requireView().findViewById<AppCompatCheckBox>(ViewIds.cbVasTraditional).isChecked &&
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbMbanking).isChecked) {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbLayananAll).isChecked = true
        }
    }

    /**
     * Views are matched by identity against fresh lookups. Each header toggles its own section
     * inside its own card.
     */
    override fun onClick(v: View?) {
        if(v == requireView().findViewById<AppCompatImageView>(ViewIds.imgBack))
            findNavController().navigateUp()
        else if(v == requireView().findViewById<TextView>(ViewIds.expandGeneral)) {
            toggleSection(requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_cb_general), requireView().findViewById<TextView>(ViewIds.expandGeneral), requireView().findViewById(
                ViewIds.cardViewGeneral))
        } else if(v == requireView().findViewById<TextView>(ViewIds.expandLayanan)) {
            toggleSection(requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_cb_layanan), requireView().findViewById<TextView>(ViewIds.expandLayanan),  requireView().findViewById(
                ViewIds.cardViewLayanan))
        }
    }
}
