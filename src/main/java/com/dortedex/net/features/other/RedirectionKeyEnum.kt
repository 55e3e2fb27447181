/*
 * Lists the lookup keys that RedirectionHelper turns into deep links. It scans these entries in
 * declaration order, reads the link of the matching SchemasEnum entry, and appends any query
 * params after '?' as key=value pairs joined by '&'. For example, "product" with one param id=5
 * gives PRODUCT's link followed by "?id=5".
 */
package com.dortedex.net.features.other

import com.dortedex.net.helper.SchemasEnum

/**
 * The helper takes the entry whose key equals the lookup key, so "sureprize" resolves to
 * SUREPRIZE and "product" resolves to PRODUCT.
 */
enum class RedirectionKeyEnum(val key: String, val schemas: SchemasEnum) {
    /**
     * The first entry with an equal key wins, so each key must stay unique or any later entry with
     * the same key can never be reached.
     */
    DIGITAL_AIGO("digital_aigo", SchemasEnum.DIGITAL_AIGO),
    BONUS_EXTRA("bonus_extra", SchemasEnum.BONUS_EXTRA),
    REDEEM_AIGO("redeem_aigo", SchemasEnum.REDEEM_AIGO),
    TOP_UP_BALANCE("top_up_balance", SchemasEnum.TOP_UP_BALANCE),
    IOU("iou", SchemasEnum.IOU),
    SELNOVEL("selnovel", SchemasEnum.SELNOVEL),
    TRANSFER_BALANCE("transfer_balance", SchemasEnum.TRANSFER_BALANCE),
    TRANSFER_QUOTA("transfer_quota", SchemasEnum.TRANSFER_QUOTA),
    BUY_PACKAGE("buy_package", SchemasEnum.BUY_PACKAGE),
    DETAIL_PACKAGE("detail_package", SchemasEnum.DETAIL_PACKAGE),
    BYOP("byop", SchemasEnum.BYOP),
    PLAYGROUND("playground", SchemasEnum.PLAYGROUND),
    MYSTERY_BOX("mystery_box", SchemasEnum.MYSTERY_BOX),
    TOP_UP_SUREPRIZE("top_up_sureprize", SchemasEnum.TOP_UP_SUREPRIZE),
    SUREPRIZE("sureprize", SchemasEnum.SUREPRIZE),
    LORDENIX("lordenix", SchemasEnum.LORDENIX),
    TOKENIZATION("tokenization", SchemasEnum.TOKENIZATION),
    PRODUCT("product", SchemasEnum.PRODUCT),
    PRODUCT_DETAIL("product_detail", SchemasEnum.PRODUCT_DETAIL)
}
