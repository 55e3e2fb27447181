/*
 * Turns product-detail data into a BCDataModel and starts BuyConfirmationActivity with it, so
 * callers build the model first and then call navigateToConfirmation. The normal and gift builders
 * share packageRows for the description rows. Those two and the package game-token builder share
 * packageData for the package. generateBCDataModelOnlyGT fills its package from the denomination
 * instead. Null inputs fall back to empty strings or false.
 */
package com.dortedex.net.features.payment.helpers

import android.content.Context
import android.content.Intent
import app.model2.ResponseGetAutoRepurchase
import app.zenvavik.DenominationModel as ZenvaVikDenomination
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseModel
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.BCZenvaVikModel
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import com.dortedex.net.payment.models.DataInquiryPayMethod
import payment.model.DenominationsModel
import pdp.PackageDetailUiModel

/** Builds what the buy-confirmation page shows and opens it. */
object PaymentConfirmationHelper {

    /** The page reads the flow under "type" and the purchase under "data". */
    fun navigateToConfirmation(context: Context, transactionType: String, dataModel: BCDataModel) {
        context.startActivity(
            Intent(context, BuyConfirmationActivity::class.java)
                .putExtra("type", transactionType)
                .putExtra("data", dataModel)
        )
    }

    /**
     * A purchase is a gift when the target differs from the user's msisdn, which adds a
     * target-number row: target "111" with msisdn "222" gives three rows, and equal numbers give
     * two. The auto-repurchase model exists only when auto-repurchase data was passed.
     */
    fun generateBCDataModel(
        packageNumber: String,
        msisdn: String,
        pdDataModel: PDDataModel?,
        pdpuiModel: PackageDetailUiModel?,
        autoRepurchaseData: ResponseGetAutoRepurchase?
    ): BCDataModel = BCDataModel(
        description = packageRows(pdpuiModel, packageNumber, isGift = packageNumber != msisdn),
        target = packageNumber,
        pkg = packageData(pdDataModel, pdpuiModel),
        autoRepurchaseModel = autoRepurchaseData?.let {
            // Only activated == 1 reads as active; 0 or any other value is inactive. status is
            // passed on as isShowAutoRepurchase unchanged.
            AutoRepurchaseModel(isShowAutoRepurchase = it.status, isAutoRepurchaseActive = it.activated == 1, soccd = it.soccd)
        }
    )

    /** A gift priced by the inquiry: its price wins over the detail page's when it has one. */
    fun generateGiftingBCDataModel(
        packageNumber: String?,
        pdDataModel: PDDataModel?,
        pdpUIModel: PackageDetailUiModel?,
        inquiryPaymentUIModel: DataInquiryPayMethod
    ): BCDataModel {
        // The inquiry overrides the prices field by field. A product with price 50000 and no
        // discountedPrice gives price "50000" and keeps the detail page's discounted price.
        val product = inquiryPaymentUIModel.product
        val pkg = packageData(pdDataModel, pdpUIModel)
        // Always treated as a gift, so the target row is added even when packageNumber is null and
        // becomes an empty target. No autoRepurchaseModel is passed.
        return BCDataModel(
            description = packageRows(pdpUIModel, packageNumber.orEmpty(), isGift = true),
            target = packageNumber.orEmpty(),
            pkg = pkg.copy(
                price = product?.price?.toString() ?: pkg.price,
                discountedPrice = product?.discountedPrice?.toString() ?: pkg.discountedPrice
            )
        )
    }

    /**
     * The description starts with the product name and denomination rows, then adds one row per
     * textFields entry, in the map's iteration order, with the key as label.
     * BuyConfirmationActivity sends any request with a non-null zenvaVikModel through
     * createTransaction rather than the normal order flow.
     */
    fun generateBCDataModelGT(
        packageNumber: String,
        pdDataModel: PDDataModel?,
        pdpuiModel: PackageDetailUiModel?,
        denomination: DenominationsModel?,
        textFields: Map<String, String>,
        validationToken: String
    ): BCDataModel = BCDataModel(
        description = arrayListOf(
            PCInfoModel(PCInfoEnum.PRODUCT.text, pdpuiModel?.name.orEmpty()),
            PCInfoModel(PCInfoEnum.TOP_UP.text, denomination?.displayName.orEmpty())
        ).apply { textFields.forEach { (key, value) -> add(PCInfoModel(key, value)) } },
        target = packageNumber,
        pkg = packageData(pdDataModel, pdpuiModel),
        zenvaVikModel = BCZenvaVikModel(
            validationToken = validationToken,
            productId = denomination?.productId.orEmpty(),
            denominationId = denomination?.id.orEmpty(),
            bonusId = denomination?.bonusId.orEmpty(),
            displayName = denomination?.displayName.orEmpty(),
            title = pdpuiModel?.name.orEmpty()
        )
    )

    /** A game-token purchase opened from its own detail page, with no package detail behind it. */
    fun generateBCDataModelOnlyGT(
        msisdn: String,
        validationToken: String,
        data: GTDetailModel?,
        fields: Map<String, String>,
        denomination: ZenvaVikDenomination
    ): BCDataModel = BCDataModel(
        description = arrayListOf(
            PCInfoModel(PCInfoEnum.PRODUCT.text, data?.name.orEmpty()),
            PCInfoModel(PCInfoEnum.TOP_UP.text, denomination.displayName.orEmpty())
        ).apply { fields.forEach { (key, value) -> add(PCInfoModel(key, value)) } },
        target = msisdn,
        pkg = PackageDataModel(
            id = data?.id.orEmpty(), type = "", offerLocation = "", name = data?.name.orEmpty(),
            price = denomination.amount.orEmpty(), discountedPrice = denomination.amount.orEmpty(),
            isMccm = false, duration = "", volume = ""
        ),
        zenvaVikModel = BCZenvaVikModel(
            validationToken = validationToken,
            productId = denomination.productId?.toString().orEmpty(),
            denominationId = denomination.id?.toString().orEmpty(),
            bonusId = "",
            displayName = denomination.displayName.orEmpty(),
            title = data?.name.orEmpty()
        )
    )

    /**
     * Name and volume join with a space and blank parts are dropped: "Combo" and "10 GB" give
     * "Combo 10 GB", and a missing volume gives "Combo". The expiry row always follows, and the
     * target row comes last.
     */
    private fun packageRows(pdpuiModel: PackageDetailUiModel?, packageNumber: String, isGift: Boolean): ArrayList<PCInfoModel> =
        arrayListOf(
            PCInfoModel(PCInfoEnum.PACKAGE.text, listOf(pdpuiModel?.name.orEmpty(), pdpuiModel?.formatted?.volume.orEmpty()).filter { it.isNotBlank() }.joinToString(" ")),
            PCInfoModel(PCInfoEnum.EXPIRY_PACKAGE.text, pdpuiModel?.formatted?.expired.orEmpty())
        ).apply { if (isGift) add(PCInfoModel(PCInfoEnum.TARGET_NUMBER.text, packageNumber)) }

    /**
     * Id, type, offer location and isMccm come from pdDataModel; name, prices, expiry and volume
     * come from the parsed detail. Prices become strings, so a null price gives "" rather than
     * "0".
     */
    private fun packageData(pdDataModel: PDDataModel?, pdpuiModel: PackageDetailUiModel?): PackageDataModel = PackageDataModel(
        id = pdDataModel?.serviceId.orEmpty(),
        type = pdDataModel?.type.orEmpty(),
        offerLocation = pdDataModel?.offerLocation.orEmpty(),
        name = pdpuiModel?.name.orEmpty(),
        price = pdpuiModel?.price?.toString().orEmpty(),
        discountedPrice = pdpuiModel?.priceDiscount?.toString().orEmpty(),
        isMccm = pdDataModel?.isMccm ?: false,
        duration = pdpuiModel?.formatted?.expired.orEmpty(),
        volume = pdpuiModel?.formatted?.volume.orEmpty()
    )
}
