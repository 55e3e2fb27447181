/*
 * Extension functions turn nullable API models into non-null banner view models. A null receiver
 * or field becomes an empty string, and some colour and text fields fall back to fixed defaults
 * when blank. Category mapping runs the private product mapper over every product.
 */
package app.home.banner

import app.balance.CategoryModel
import app.balance.JustForYouModel
import app.balance.ProductModel
import com.dortedex.net.extensions.ValueConverter

/**
 * A blank or missing background colour falls back to a fixed hex default.
 */
fun JustForYouModel?.toCvModel() = JustForYouMain (
    this?.title.orEmpty(),
    this?.description.orEmpty(),
    this?.backgroundColor.orEmpty().ifBlank { "#EB008B" },
    this?.backgroundIllustration.orEmpty()
)

/**
 * A null products list yields an empty list rather than null, and each element goes through the
 * product mapper.
 */
fun CategoryModel?.toCvModel() = JustForYouCategory(
    this?.name.orEmpty(),
    this?.type.orEmpty(),
    this?.buttonColorSelected.orEmpty().ifBlank { "#6E2C91" },
    this?.buttonColor.orEmpty().ifBlank { "#FFFFFF" },
    this?.textColorSelected.orEmpty().ifBlank { "#FFFFFF" },
    this?.textColor.orEmpty().ifBlank { "#6E2C91" },
    this?.iconSelected.orEmpty(),
    this?.icon.orEmpty(),
    ValueConverter.orFalse(this?.isLimitedPromo),
    this?.status.orEmpty(),
    ValueConverter.orZeroLong(this?.countdown),
    this?.products?.map { it.toCvModel() } ?: emptyList()
)

/**
 * Expiry and formatted volume text default to a dash when blank; the second-to-last argument is
 * always false.
 */
private fun ProductModel?.toCvModel() = JustForYouProduct(
    this?.id.orEmpty(),
    this?.name.orEmpty(),
    this?.formatted?.price.orEmpty(),
    this?.formatted?.priceDiscount.orEmpty(),
    this?.discount.orEmpty(),
    ValueConverter.orFalse(this?.isDiscount),
    this?.formatted?.expired.orEmpty().ifBlank { "-" },
    this?.description.orEmpty(),
    ValueConverter.orZero(this?.price),
    ValueConverter.orZero(this?.priceDiscount),
    this?.volume.orEmpty(),
    this?.formatted?.volume.orEmpty().ifBlank { "-" },
    this?.expired.orEmpty(),
    this?.type.orEmpty(),
    ValueConverter.orFalse(this?.isMccm),
    this?.serviceId.orEmpty(),
    this?.icon.orEmpty(),
    ValueConverter.orZero(this?.remaining),
    this?.formatted?.remaining.orEmpty(),
    ValueConverter.orZero(this?.remainingPercent),
    ValueConverter.orFalse(this?.isLimitedPromo),
    this?.status.orEmpty(),
    this?.ribbon.orEmpty(),
    false,
    this?.location.orEmpty()
)

/**
 * Both flags go through ValueConverter; a blank background colour gets its own fixed default.
 */
fun HomeFloatingRC?.toCvModel() = HomeFloatingModel(
    ValueConverter.orFalse(this?.isAndroidShow),
    ValueConverter.orFalse(this?.isShow),
    this?.text.orEmpty(),
    this?.backgroundColor.orEmpty().ifBlank { "#D6E027" }
)
