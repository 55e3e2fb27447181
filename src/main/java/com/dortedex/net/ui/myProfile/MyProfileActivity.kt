/*
 * Shows and edits the user's profile through ProfileViewModel, with SharedPreferencesHelper as a
 * local cache. render sets the layout and injects dependencies, then registers LiveData observers
 * before starting the avatar and profile loads, so each load's states reach a handler. A fetched
 * profile is saved as JSON and becomes the fallback when a later fetch fails. Avatars are cached
 * with a timestamp, and DateFormatHelper.checkCacheTime chooses between the cache and the API. The
 * selected avatar lives in the view model and is sent with name and email on save; a successful
 * update sets resultCode, which the back handler returns to the caller.
 */
package com.dortedex.net.ui.myProfile

import android.util.Patterns
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityMyProfileBinding
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import app.profile.AvatarSelection as AvatarItem
import app.profile.AvatarList
import com.dortedex.net.features.profile.models.AvatarPickerList
import com.dortedex.net.features.profile.models.AvatarPickerModel
import app.profile.ProfileModel as ProfileData
import com.dortedex.net.features.profile.viewmodels.ProfileViewModel
import app.avatarpicker.AvatarPickerFragment as AvatarPickerBottomSheet
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import analytics.EventLogger
import analytics.AnalyticsTracker
import tracking.MedalliaTracker
import dateformat.DateFormatHelper
import decoration.WindowDecorationHelper
import network.ApiError
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class MyProfileActivity : CoreActivity() {
    /**
     * Used lazily by the viewModels delegate, so viewModel must not be read before render injects
     * this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    /**
     * Replaced by a new instance each time the picker opens.
     */
    private var avatarBottomSheet: AvatarPickerBottomSheet? = null

    /**
     * Inflated on first access, which is the setContentView call in render.
     */
    private val binding by lazy { ActivityMyProfileBinding.inflate(layoutInflater) }
    /**
     * Starts as -1, the value of Activity.RESULT_OK; handleProfileUpdated sets it to 123, and the
     * back handler passes whichever value is current to setResult.
     */
    private var resultCode: Int = -1;

    companion object

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it parses the
     * JSON that saveProfileLocally wrote.
     */
    private fun getStoredProfile(): ProfileData? {
        val profileJson = prefs.profileData
        if (profileJson.isNullOrEmpty()) return null
        return Utils.fromJsonClass(profileJson, ProfileData::class.java)
    }

    /**
     * Marks each avatar whose name matches the current selection, ignoring case. With selection
     * "Cat" and names ["dog", "cat"], only the second is marked. If none match, the first is
     * marked so the picker opens with one choice; an empty list stays empty. Duplicate matching
     * names are all marked.
     */
    private fun buildAvatarPickerList(): List<AvatarPickerModel> {
        val selectedName = viewModel.selectedAvatar?.avatarName.orEmpty()
        val avatarList =
            viewModel.listAvatarData.map { avatar ->
                AvatarPickerModel(
                    avatarUrl = avatar.avatarUrl,
                    avatarName = avatar.avatarName,
                    isSelected = selectedName.equals(avatar.avatarName, ignoreCase = true)
                )
            }

        if (avatarList.none { avatarData -> avatarData.isSelected }) {
            avatarList.firstOrNull()?.isSelected = true
        }

        return avatarList
    }

    /**
     * Order matters: the content view comes first, and injection precedes every use of prefs and
     * viewModel. Observers are attached before loadAvatarData and refreshProfile start requests.
     */
    override fun render() =
        launch(Dispatchers.Main) {
            setContentView(binding.root)
            viewComponent.inject(this@MyProfileActivity)

            initOnBackPressedHandler()
            setupUI()
            setObserver()
            loadAvatarData()
            refreshProfile()
            trackProfileOpen()
            maskingPiiData()
        }

    /**
     * Back presses, including the toolbar arrow, end here and return resultCode to the caller.
     */
    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Runs only when MedalliaTracker is enabled, and masks the five views that show personal data.
     * Any exception is printed and swallowed, so it does not leave render's coroutine.
     */
    private fun maskingPiiData() {
        if (!MedalliaTracker.isEnabled()) {
            return
        }

        try {
            val piiViews = listOf(
                binding.nameInput,
                binding.dobInput,
                binding.phoneText,
                binding.emailInput,
                binding.idInput
            )
            MedalliaTracker.maskViews(this, piiViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In all three observers, Empty sends the user to login. For profile and update states, any
     * other unmatched state hides the loading dialog. The avatar list shows no loading dialog at
     * all.
     */
    private fun setObserver() {
        viewModel.profileState.observe(
            this,
            LiveDataObserver { state ->
                when (state) {
                    is Resource.Loading -> showDialogLoading(true)
                    is Resource.Success -> onProfileLoaded(state.data)
                    is Resource.Error -> onProfileFetchError(state)
                    is Resource.Empty -> Utils.moveToLogin(this)
                    else -> showDialogLoading(false)
                }
            },
        )

        viewModel.updateProfileState.observe(
            this,
            LiveDataObserver { state ->
                when (state) {
                    is Resource.Loading -> showDialogLoading(true)
                    is Resource.Success -> handleProfileUpdated(state.data.orEmpty())
                    is Resource.Error -> onProfileUpdateError(state)
                    is Resource.Empty -> Utils.moveToLogin(this)
                    else -> showDialogLoading(false)
                }
            },
        )

        viewModel.listAvatarState.observe(
            this,
            LiveDataObserver { state ->
                when (state) {
                    is Resource.Success -> onAvatarListLoaded(state.data)
                    is Resource.Error -> logProfileError(state.error)
                    is Resource.Empty -> Utils.moveToLogin(this)
                    else -> Unit
                }
            },
        )
    }

    private fun logProfileError(error: ApiError) {
        AnalyticsTracker.logError(error.path, error.code, error.message)
    }

    /**
     * Logs the failure, then shows the last cached profile if one exists. The toast appears only
     * when there is no cached copy.
     */
    private fun onProfileFetchError(error: Resource.Error<ProfileData>) {
        showDialogLoading(false)
        AnalyticsTracker.logError(error.error.path, error.error.code, error.error.message)
        EventLogger.trackOnApiError(
            httpStatusCode = "s_error_profile",
            message = error.error.message,
            apiTimeout = "${error.error.code}|${error.error.message}",
        )
        val storedProfile = getStoredProfile()
        if (storedProfile != null) {
            populateProfile(storedProfile)
        } else {
            showToastMessage(error.error.message, false)
        }
    }

    /**
     * Unlike a fetch error, an update error has no cached fallback; it only toasts and logs.
     */
    private fun onProfileUpdateError(error: Resource.Error<String>) {
        showDialogLoading(false)
        showToastMessage(error.error.message, false)
        AnalyticsTracker.logError(error.error.path, error.error.code, error.error.message)
        EventLogger.trackOnApiError(
            httpStatusCode = "s_error_update_profile",
            message = error.error.message,
            apiTimeout = "${error.error.code}|${error.error.message}",
        )
    }

    /**
     * With no avatars loaded, this retries the fetch and shows an error toast instead of the
     * picker. A later tap, after onAvatarListLoaded fills the list, opens it.
     */
    private fun onAvatarEditRequested() {
        if (viewModel.listAvatarData.isEmpty()) {
            viewModel.getListAvatar()
            showToastMessage("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", false)
        } else {
            openProfilePictureBottomSheet()
        }
    }

    private fun submitProfileUpdate() {
        // validateInput returns true for invalid input, so the request is skipped and the field
        // error stays visible.
        if (validateInput()) return

        // Avatar fields are sent as empty strings when no avatar is selected.
        viewModel.updateUserProfile(
            name = binding.nameInput.text.toString(),
            email = binding.emailInput.text.toString(),
            avatarUrl = viewModel.selectedAvatar?.avatarUrl.orEmpty(),
            avatarName = viewModel.selectedAvatar?.avatarName.orEmpty(),
        )
    }

    /**
     * Stores the response JSON and the current time; loadAvatarData compares that time against the
     * cache on the next visit. A null response gives the view model an empty list.
     */
    private fun onAvatarListLoaded(response: AvatarList?) {
        val jsonAvatar = Gson().toJson(response)
        prefs.setAvatarsData(jsonAvatar)
        prefs.setAvatarsCacheTime(DateFormatHelper.currentMillis())
        viewModel.updateListAvatar(response?.avatars ?: emptyList())
    }

    /**
     * A null payload only hides the loading dialog. Otherwise the profile is cached before it is
     * shown.
     */
    private fun onProfileLoaded(data: ProfileData?) {
        showDialogLoading(false)
        data?.let {
            saveProfileLocally(it)
            populateProfile(it)
        }
    }

    /**
     * Tracking reads name and email from the inputs as they are now. getUserProfile then
     * re-fetches, so the fields are refreshed through onProfileLoaded.
     */
    private fun handleProfileUpdated(message: String) {
        showDialogLoading(false)
        showToastMessage(message, true)
        EventLogger.trackUpdateProfile(
            fullName = binding.nameInput.text.toString(),
            email = binding.emailInput.text.toString(),
            avatarName = viewModel.selectedAvatar?.avatarName.orEmpty(),
        )
        resultCode = 123
        viewModel.getUserProfile()
        // The msisdn is normalized, then hashed with a salt before it is sent to analytics.
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        EventLogger.trackProfileUpdated(msisdn.orEmpty(), Utils.getDeviceId(this@MyProfileActivity))
    }

    /**
     * Bound to saveButton in setupUI; it starts the avatar picking flow, while submitting is wired
     * to saveBtnCv.
     */
    private fun onSaveClick(view: View) {
        onAvatarEditRequested()
    }

    // Returns true when the input is invalid and an error was shown.
    private fun validateInput(): Boolean {
        // Checks run in order and stop at the first failure, so only one error is set per call.
        // For a blank name and a malformed email, only the name error is shown.
        when {
            binding.nameInput.text.isNullOrBlank() -> {
                binding.nameInput.error = getString(R.string.field_required)
            }

            binding.emailInput.text.isNullOrBlank() -> {
                binding.emailInput.error = getString(R.string.field_required)
            }

            !Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString()).matches() -> {
                binding.emailInput.error = getString(R.string.invalid_email_format)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * With no cached avatars this always calls the API. Otherwise checkCacheTime, given the stored
     * cache time, picks either the view model's cached load or an API call.
     */
    private fun loadAvatarData() {
        val avatarData = prefs.avatarsData
        if (avatarData.isNullOrBlank()) {
            viewModel.getListAvatar()
        } else {
            DateFormatHelper.checkCacheTime(
                cacheTime = prefs.avatarsCacheTime,
                fromCache = { viewModel.loadAvatarsData() },
                fromApi = { viewModel.getListAvatar() },
            )
        }
    }

    private fun refreshProfile() {
        viewModel.getUserProfile()
    }

    /**
     * Builds the list from the current selection each time. The save callback applies the chosen
     * avatar, and the sheet is shown with an empty tag.
     */
    private fun openProfilePictureBottomSheet() {
        avatarBottomSheet =
            AvatarPickerBottomSheet.newInstance(AvatarPickerList(buildAvatarPickerList()))
        if (avatarBottomSheet == null) return
        avatarBottomSheet?.apply {
            setOnBtnSaveClickListener { applySelectedAvatar(it) }
            show(this@MyProfileActivity.supportFragmentManager, "")
        }
    }

    /**
     * Also syncs the selected avatar to the profile's, so a later save resends it unless the
     * picker changes it. Glide shows a placeholder while loading and a fallback image on failure.
     */
    private fun populateProfile(data: ProfileData) {
        binding.apply {
            emailInput.setText(data.email)
            nameInput.setText(data.name)
            phoneText.text = Utils.normalizeToLocal(data.msisdn).orEmpty()
            viewModel.updateSelectedAvatar(data.avatarName, data.avatarUrl)

            Glide
                .with(this@MyProfileActivity)
                .load(data.avatarUrl)
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_avatar_profile)
                .into(avatarImage)
        }
    }

    /**
     * Changes only the view model and the preview image; nothing is sent until
     * submitProfileUpdate.
     */
    private fun applySelectedAvatar(avatar: AvatarItem) {
        viewModel.updateSelectedAvatar(avatar.avatarName, avatar.avatarUrl)
        Glide
            .with(this@MyProfileActivity)
            .load(avatar.avatarUrl)
            .into(binding.avatarImage)
    }

    /**
     * Saves the fields one by one for other readers, plus the full JSON that getStoredProfile uses
     * as the error fallback.
     */
    private fun saveProfileLocally(data: ProfileData) {
        prefs.setExtraUsername(data.name)
        prefs.setExtraEmail(data.email)
        prefs.setMsisdn(data.msisdn)
        val jsonProfile = Gson().toJson(data)
        prefs.setProfileData(jsonProfile)
    }

    private fun setupUI() {
        binding.apply {
            toolbar.setToolbarTitle(getString(R.string.lbl_profilesaya))
            // Routes through the back dispatcher so the handler set in initOnBackPressedHandler
            // runs.
            toolbar.setLeftIcon { this@MyProfileActivity.dispatchBackPressed() }

            saveBtnCv.setupButton(
                type = ButtonType.PRIMARY_ROUNDED,
                text = getString(R.string.lbl_simpan).uppercase(),
                size = ButtonSize.DEFAULT,
                onClick = { submitProfileUpdate() },
            )

            binding.saveButton.setOnClickListener {
                onSaveClick(it)
            }
        }
        WindowDecorationHelper.setup(this@MyProfileActivity)
    }

    /**
     * Passes the drawable's resource entry name, not its id, along with a success or error tag
     * chosen from the same flag.
     */
    private fun showToastMessage(
        toastMessage: String,
        isSuccess: Boolean,
    ) {
        val icon =
            if (isSuccess) {
                resources.getResourceEntryName(R.drawable.ic_success_status)
            } else {
                resources.getResourceEntryName(R.drawable.ic_fail_status)
            }
        val status = if (isSuccess) Consta.successTag() else Consta.errorTag()
        Utils.showNotificationPopup(
            applicationContext = this@MyProfileActivity,
            viewContainer = binding.root,
            msg = toastMessage,
            img = icon,
            type = status,
        )
    }

    private fun trackProfileOpen() {
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        EventLogger.trackOpenProfile(msisdn.orEmpty(), Utils.getDeviceId(this@MyProfileActivity))
        trackPageView()
    }

    /**
     * Reports the seconds since prefs.profileTime, using integer division: 90,500 ms gives "90".
     * The empty profileLink fills two arguments.
     */
    private fun trackPageView() {
        val currentTime = System.currentTimeMillis()
        val startTime = prefs.profileTime
        val interval = ((currentTime - startTime) / 1000)
        val pageName = ConstaPageView.pageName()
        val profileLink = ""
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        EventLogger.trackOnPageView(
            pageName,
            profileLink,
            profileLink,
            interval.toString(),
            Utils.getDeviceId(this@MyProfileActivity),
            msisdn.orEmpty(),
        )
    }

    override fun onPause() {
        // prefs is injected inside render's coroutine, so onPause may run before it is set; the
        // guard avoids reading an uninitialized lateinit.
        if (this::prefs.isInitialized) {
            prefs.putLongByName(AxisnetTag.Profile.value, System.currentTimeMillis())
        }
        super.onPause()
    }

}
