package byopmodels

import com.google.gson.annotations.SerializedName

/** The add-on list reply: add-on categories and the single-app add-on groups. */
data class AddOnResponse(
    @SerializedName("list_addon") val listAddon: List<Addon> = emptyList(),
    @SerializedName("list_addon_single") val listAddonSingle: List<AddOnGroup> = emptyList()
)
