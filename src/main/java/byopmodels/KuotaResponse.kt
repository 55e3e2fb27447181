package byopmodels

import com.google.gson.annotations.SerializedName

/** The custom package reply: the validity periods on offer and the main quotas of each. */
data class KuotaResponse(
    @SerializedName("masa_aktif") val masaAktif: List<PackageValidity> = emptyList(),
    @SerializedName("kuota_utama") val kuotaUtama: List<MainQuotaGroup> = emptyList()
)
