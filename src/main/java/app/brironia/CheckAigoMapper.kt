/*
 * Turns the nullable Gson response types into non-null models: null strings become empty, each
 * nested bonus entry is mapped one by one, and the bonus flag passes through ValueConverter.
 */
package app.brironia

import com.dortedex.net.extensions.ValueConverter

private fun AigoBonusResponse.mapAigoBonusModel(): AigoBonusModel {
    return AigoBonusModel(
        this.serviceId.orEmpty(),
            this.name.orEmpty(),
            this.status.orEmpty(),
            this.tnc.orEmpty()
    )
}

fun CheckAigoResponse.mapToCheckAigoModel(): CheckAigoModel {
    return CheckAigoModel(
        this.aoName.orEmpty(),
                this.voucherValidity.orEmpty(),
                this.voucherStatus.orEmpty(),
                this.serialNumber.orEmpty(),
                this.serviceId.orEmpty(),
                this.aigoBonus?.map {
                    // A null aigo_bonus array yields an empty list, so aigoBonus is never null.
                    it.mapAigoBonusModel()
                } ?: listOf(),
                ValueConverter.Converter.toBooleanOrFalse(this.aigoBonusStatus)
    )
}
