/*
 * Builds deep-link URLs for the rewards home and a voucher detail page, preferring URLs carried in
 * a CheckInConfig and falling back to built-in templates when the config is null or its field is
 * empty.
 */
package com.iap.ac.android.marketing.ui.utils;

import android.text.TextUtils;

import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;

public class RewardsUrlUtils {
    /**
     * Template whose {VOUCHER_ID} token is replaced by getRewardsVoucherUrl.
     */
    public static final String REWARDS_VOUCHER_URL = "acsc://mini-program?appId=YOUR_MINI_PROGRAM_APP_ID&extraData=%7B%22chInfo%22%3A%22gol_promo%22%2C%22voucherId%22%3A%22{VOUCHER_ID}%22%7D&path=%2Fpages%2Fvoucher-detail%2Fvoucher-detail";

    public static String getRewardHomeUrl(CheckInConfig checkInConfig) {
        if (checkInConfig != null && !TextUtils.isEmpty(checkInConfig.rewardsHomeUrl)) {
            return checkInConfig.rewardsHomeUrl;
        } else {
            return "acsc://mini-program?appId=YOUR_MINI_PROGRAM_APP_ID&extraData=%7B%22chInfo%22%3A%22gol_promo%22%7D";
        }
    }


    public static String getRewardsVoucherUrl(CheckInConfig checkInConfig, String voucherId) {
        if (checkInConfig != null && !TextUtils.isEmpty(checkInConfig.rewardsVoucherDetailUrl)) {
            // A configured URL has its (VOUCHER_ID) token in parentheses replaced, while the
            // default template uses braces; voucherId must be non-null because String.replace
            // throws on a null replacement.
            return checkInConfig.rewardsVoucherDetailUrl.replace("(VOUCHER_ID)", voucherId);
        } else {
            return REWARDS_VOUCHER_URL.replace("{VOUCHER_ID}", voucherId);
        }
    }
}
