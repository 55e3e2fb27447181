/*
 * Holds the loaded game product, the chosen denomination index and the user's field inputs, and
 * derives from them what the detail screen needs: field visibility, dropdown mode and options,
 * help texts, the values to submit, and whether input is complete. Fields are looked up by name
 * ignoring case, while inputs are read by the lowercased field name.
 */
package gametokenstate

import app.zenvavik.DenominationModel
import app.zenvavik.FieldDataModel
import app.zenvavik.FieldModel
import app.zenvavik.ZenvaVikDetailResponse
import com.dortedex.net.features.zenvaVik.enum_.ZenvaVikFieldEnum
import payment.model.ZenvaVikValidResponse

/** What the game-token detail screen shows: the loaded product, the user's input and the account check. */
class ZenvaVikViewState {

    /**
     * Stays null until the product loads, and meanwhile every derived getter falls back to empty
     * strings, empty lists, false or a pair of nulls.
     */
    var detail: ZenvaVikDetailResponse? = null
    /**
     * A value of -1 means no denomination is picked, and getSelectedPackage then returns a default
     * DenominationModel instead of null.
     */
    var selectedIndex: Int = -1
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getErrorMessage function below.
     */
    @get:JvmName("errorMessageValue")
    var errorMessage: String = ""
    @get:JvmName("validationResultValue")
    var validationResult: ZenvaVikValidResponse = ZenvaVikValidResponse()
    /**
     * Keys must be lowercase field names, because getFieldValues looks them up that way; for
     * example, a field named UserId reads inputs["userid"].
     */
    val inputs = mutableMapOf<String, String>()

    val denominations: List<DenominationModel>? get() = detail?.denominations

    fun getGameName(): String = detail?.name.orEmpty()

    fun getGameCode(): String = detail?.code.orEmpty()

    fun getErrorMessage(): String = errorMessage

    fun getValidationResult(): ZenvaVikValidResponse = validationResult

    fun getSelectedPackage(): DenominationModel = denominations?.getOrNull(selectedIndex) ?: DenominationModel()

    /**
     * Returns the first field whose name matches ignoring case, so a duplicated name hides the
     * later field.
     */
    private fun field(key: String): FieldModel? = detail?.fields?.find { it.name.equals(key, ignoreCase = true) }

    private fun info(key: String): Pair<String?, String?> = field(key).let { it?.helpHeader to it?.helpDetail }

    fun getFirstInfo() = info(USER_ID)
    fun getSecondInfo() = info(USERNAME)
    fun getThirdInfo() = info(ZONE_ID)
    fun getFourthInfo() = info(SERVER)

    fun isUserIdVisible(): Boolean = field(USER_ID) != null
    fun isUsernameVisible(): Boolean = field(USERNAME) != null

    /** Whether the field is shown, and whether it is a dropdown; null when the product has no such field. */
    private fun fieldMode(key: String): Pair<Boolean?, Boolean?> =
        field(key)?.let { true to it.type.equals(ZenvaVikFieldEnum.DROPDOWN.field, ignoreCase = true) } ?: (null to null)

    /**
     * For example, a zoneid field whose type matches DROPDOWN gives (true, true), and a product
     * without zoneid gives (null, null).
     */
    fun getZoneField() = fieldMode(ZONE_ID)
    fun getServerField() = fieldMode(SERVER)

    fun getZoneOptions(): List<FieldDataModel> = field(ZONE_ID)?.data.orEmpty()
    fun getServerOptions(): List<FieldDataModel> = field(SERVER)?.data.orEmpty()

    /** The product's fields with what the user entered, keyed by field name. */
    fun getFieldValues(): Map<String, String> =
        detail?.fields.orEmpty().mapNotNull { it.name }.associateWith { inputs[it.lowercase()].orEmpty() }

    fun hasEmptyField(): Boolean = getFieldValues().values.any { it.isBlank() }

    /**
     * Valid input needs a package id that is neither null nor -1 and no blank field value. With
     * selectedIndex at -1, the default model's id decides the first test.
     */
    fun isInputValid(): Boolean = getSelectedPackage().id.let { it != null && it != -1 } && !hasEmptyField()

    companion object {
        const val USER_ID = "userid"
        const val USERNAME = "username"
        const val ZONE_ID = "zoneid"
        const val SERVER = "server"
    }
}
