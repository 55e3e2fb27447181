package gametokenprefs

import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import gametokenstate.ZenvaVikViewState

/** The game-token purchase kept in preferences: the product picked on the entertainment page and what the detail screen chose. */
class PrefUtil(private val prefs: SharedPreferencesHelper) {

    /** "Voucher" for a voucher product, else "Flash Top Up", after the key saveZenvaVikSelected stored. */
    fun getTitle(): String =
        if (prefs.getCachedString("zenva_vik_selected_key").equals("voucher", ignoreCase = true)) "Voucher" else "Flash Top Up"

    fun getProductType(): String = getTitle()

    fun getSourcePage(): String = prefs.getCachedString("source_page").orEmpty()

    fun getSourceSection(): String = prefs.getCachedString("source_section").orEmpty()

    fun saveZenvaVik(uiData: ZenvaVikViewState) =
        prefs.putStringByName("zenva_vik_selected_package", Gson().toJson(uiData.getSelectedPackage()))

    fun setGameCode(code: String) = prefs.putStringByName("zenva_vik_game_code", code)

    fun setValidationToken(token: String) = prefs.putStringByName("zenva_vik_validation_token", token)

    fun setAccountValidated() = prefs.putStringByName("zenva_vik_account_validated", "true")

    fun setVoucherSelected() = prefs.putStringByName("zenva_vik_voucher_selected", "true")
}
