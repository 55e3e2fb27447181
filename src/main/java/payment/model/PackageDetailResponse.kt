package payment.model

import app.zenvavik.FieldModel
import com.google.gson.annotations.SerializedName

/**
 * Any section may be absent. The serialized key "fileds_game_token" must match the payload
 * spelling exactly, or fieldsZenvaVik stays null.
 */
data class PackageDetailResponse(
    val header: PackageHeader? = null,
    val detail: List<PackageDetail>? = null,
    val tnc: PackageTnc? = null,
    val notes: PackageNotes? = null,
    val confirm: PackageConfirmation? = null,
    @SerializedName("dialog_tnc")
    val dialogTnc: PackageDialogTnC? = null,
    @SerializedName("action_notes")
    val actionNotes: PackageActionNotes? = null,
    val denominations: Denominations? = null,
    val integrationKey: String? = null,
    @SerializedName("fileds_game_token")
    val fieldsZenvaVik: List<FieldModel>? = null
)
