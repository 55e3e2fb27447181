/*
 * Turns a SelvaNexResponse into a SelvaNexUiModel with no nulls: strings default to empty, assets
 * to an empty list and status is converted to an Int.
 */
package selvanex

import com.dortedex.net.extensions.ValueConverter
import unlimitedgamingmodel.SelvaNexUiModel

fun SelvaNexResponse.toUIModel(): SelvaNexUiModel {
    // The local status hides the response property, so later lines see the converted value.
    val status = ValueConverter.toIntValue(status)
    // Fall back to the banner's service id when the response has none.
    val serviceId = (serviceId ?: "").ifBlank { toggleBanners?.serviceId ?: "" }
    val assets = toggleBanners?.assets ?: emptyList()
    // The banner fields wording to wording4 fill wording1 to wording5, shifted by one.
    val wording1 = toggleBanners?.wording ?: ""
    val wording2 = toggleBanners?.wording1 ?: ""
    val wording3 = toggleBanners?.wording2 ?: ""
    val wording4 = toggleBanners?.wording3 ?: ""
    val wording5 = toggleBanners?.wording4 ?: ""
    val dateReg = dateReg ?: ""
    val dateUnreg = dateUnreg ?: ""
    // This value comes from the nested formatted object, not the top-level dateUnreg.
    val formattedDateUnreg = formatted?.dateUnreg ?: ""

    // The arguments are positional, so they must follow the constructor's order.
    return SelvaNexUiModel(
        status,
        serviceId,
        assets,
        wording1,
        wording2,
        wording3,
        wording4,
        wording5,
        dateReg,
        dateUnreg,
        formattedDateUnreg
    )
}
