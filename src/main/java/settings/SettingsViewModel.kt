/*
 * ViewModel for a settings screen that parses a settings JSON string into groups of visible,
 * position-sorted items and posts them with a header through LiveData. Item clicks are routed
 * through a key-to-action map, or else a URL/message fallback, into one-shot UiAction events on a
 * conflated channel. Separate state flows hold the security menu list, switch states keyed by
 * index and a toast state, and the biometric switch is seeded from stored preferences.
 */
package settings

import app.settings.SettingsGroup
import app.settings.SettingsItem
import app.settings.SettingsResponse
import app.security2.SecurityModel
import app.settings2.getSettingEnumByKey
import ui.action.UiAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.setting.enums.SettingEnum
import com.dortedex.net.helper.Quadruple
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class SettingsViewModel @Inject constructor(
    private val preference: SharedPreferencesHelper
) : ViewModel() {

    /**
     * CONFLATED keeps only the newest unreceived event, so trySend never suspends, and a second
     * click before the collector reads replaces the first event; receiveAsFlow hands each event to
     * one collector only.
     */
    private val _events = Channel<UiAction>(Channel.CONFLATED)
    val events: Flow<UiAction> = _events.receiveAsFlow()

    private val _listSettingGroup: MutableLiveData<Pair<List<SettingsGroup>, String>> =
        MutableLiveData()
    val listSettingGroup: LiveData<Pair<List<SettingsGroup>, String>> get() = _listSettingGroup

    private val _listSecurityMenus =
        MutableStateFlow<List<SecurityModel>?>(null)
    val listSecurityMenus: StateFlow<List<SecurityModel>?> = _listSecurityMenus

    /**
     * Starts with index 0 set to false; other indexes appear only after updateSwitchState or
     * loadBiometricSwitchState writes them.
     */
    private val _switchStateMap = MutableStateFlow(mapOf(0 to false))
    val switchStateMap: StateFlow<Map<Int, Boolean>> = _switchStateMap

    /**
     * Fields are visible flag, message, type and icon; (false, "", "", -1) is the hidden state
     * that hideToast restores.
     */
    private val _toastState = MutableStateFlow(Quadruple(false, "", "", -1))
    val toastState: StateFlow<Quadruple<Boolean, String, String, Int>> =
        _toastState

    /**
     * Returns null when the response or its group list is null, and a group whose items are null
     * keeps null items. Example: items at positions 3, null and 1 are compared as 3, 0 and 1 and
     * come out in the order null, 1, 3; items with a blank or null key, or isShow not true, are
     * dropped first.
     */
    private fun mapToSettingGroups(settingsGroup: SettingsResponse?): List<SettingsGroup>? {
        return settingsGroup?.settingsGroups?.map { group ->
            // Keep visible items with a key, attach their icon and sort them by position
            val filteredAndMappedItems = group.items?.asSequence()
                ?.filter { item ->
                    ValueConverter.orFalse(item.key?.isNotBlank()) &&
                            ValueConverter.orFalse(item.isShow)
                }
                ?.map { item ->
                    val icon = getSettingEnumByKey(item.key.orEmpty()).icon
                    // The filter above guarantees a non-blank key here, so orEmpty only satisfies
                    // the nullable type.
                    item.copy(icon = icon)
                }
                ?.sortedWith { o1, o2 ->
                    compareValues(
                        ValueConverter.orZero(o1.position),
                        ValueConverter.orZero(o2.position)
                    )
                }?.toList()

            // Return the updated group with the processed items
            group.copy(items = filteredAndMappedItems)
        }
    }

    /**
     * A null argument is stored as an empty list, so null in this flow can only be its initial
     * value.
     */
    fun getSecurityOptions(securityOptions: List<SecurityModel>?) {
        _listSecurityMenus.update { securityOptions.orEmpty() }
    }
    /**
     * A blank string and a parse failure both post an empty list with an empty header, so
     * observers cannot tell them apart; postValue allows calls off the main thread.
     */
    fun getSettingsGroups(json: String) {
        if (json.isBlank()) {
            _listSettingGroup.postValue(Pair(arrayListOf(), ""))
            return
        }

        try {
            // If parsing yields null, mapToSettingGroups returns null, so an empty list and an
            // empty header are posted.
            val response = ValueConverter.fromJson(json, SettingsResponse::class.java)
            val groups = mapToSettingGroups(response).orEmpty()
            _listSettingGroup.postValue(
                Pair(
                    groups,
                    response?.header.orEmpty()
                )
            )
        } catch (e: Exception) {
            _listSettingGroup.postValue(Pair(arrayListOf(), ""))
        }
    }

    // Menu key to click action; keys not listed here fall back to handleDefault
    private val visitorRegistry: Map<String, (SettingsItem) -> Unit> = mapOf(
        SettingEnum.HISTORY.menuKey to { _ -> _events.trySend(UiAction.OpenHistory) },
        SettingEnum.KEAMANAN.menuKey to { _ -> _events.trySend(UiAction.OpenKeamanan) },
        SettingEnum.VOUCHER.menuKey to { _ -> _events.trySend(UiAction.OpenVoucher) },
        SettingEnum.AUTO_REPURCHASE.menuKey to { _ -> _events.trySend(UiAction.OpenAutoRepurchase) },
        SettingEnum.TOKENIZATION.menuKey to { _ -> _events.trySend(UiAction.OpenTokenization) },
        SettingEnum.LOCK_UNLOCK.menuKey to { _ -> _events.trySend(UiAction.OpenLockPulsa) },
        SettingEnum.CLOUD_STORAGE.menuKey to { _ -> _events.trySend(UiAction.OpenCloudStorage) },
        SettingEnum.SIM_CARD_SERVICE.menuKey to { item -> _events.trySend(UiAction.OpenUrl(item.url.orEmpty())) },
        SettingEnum.SIM_CARD_REACTIVATION.menuKey to { _ -> _events.trySend(UiAction.OpenSimCardReactivation) },
        SettingEnum.SIM_REPLACEMENT.menuKey to { _ -> _events.trySend(UiAction.OpenSimReplacement) },
        SettingEnum.FAQ.menuKey to { item -> _events.trySend(UiAction.OpenFaq(item.url.orEmpty())) },
        SettingEnum.ABOUT.menuKey to { _ -> _events.trySend(UiAction.OpenAbout) },
        SettingEnum.HELP.menuKey to { _ -> _events.trySend(UiAction.OpenHelpCenter) },
        SettingEnum.PRIVACY_POLICY.menuKey to { item -> _events.trySend(UiAction.OpenPrivacyPolicy(item.url.orEmpty())) },
        SettingEnum.SNK.menuKey to { _ -> _events.trySend(UiAction.OpenTermsAndConditions) },
        SettingEnum.LOGOUT.menuKey to { _ -> _events.trySend(UiAction.Logout) }
    )

    fun onItemClicked(item: SettingsItem) {
        // Keys missing from visitorRegistry, including a null key, give no action and fall through
        // to handleDefault.
        val visitorAction = visitorRegistry[item.key]
        when {
            visitorAction !== null -> visitorAction(item)
            else -> handleDefault(item)
        }
    }



    /**
     * A non-empty URL opens that URL; otherwise a message containing the item title is emitted.
     */
    private fun handleDefault(item: SettingsItem) {
        if (!item.url.isNullOrEmpty()) {
            _events.trySend(UiAction.OpenUrl(item.url))
        } else {
            _events.trySend(UiAction.ShowMessage("Fitur '${item.title}' belum tersedia"))
        }
    }


    fun hideToast() {
        _toastState.update {
            Quadruple( false, "", "", -1 )
        }
    }

    fun showToast(message: String, type: String, icon: Int) {
        _toastState.update {
            Quadruple( true, message, type, icon )
        }
    }

    /**
     * Copies the map before writing, so the StateFlow gets a new instance and emits; writing an
     * existing index overwrites its value.
     */
    fun updateSwitchState(index: Int, newState: Boolean) {
        _switchStateMap.update { currentMap ->
            currentMap.toMutableMap().apply { this[index] = newState }
        }
    }

    /**
     * The switch is on only when a non-blank biometric token is stored and the enabled flag is
     * true.
     */
    fun loadBiometricSwitchState(selectedIndex: Int) {
        val isEnabled =
            preference.tokenBiometric.isNotBlank() && preference.isBiometricEnabled
        updateSwitchState(selectedIndex, isEnabled)
    }
}
