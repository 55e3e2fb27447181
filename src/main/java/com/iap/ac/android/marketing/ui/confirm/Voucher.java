/*
 * Holds the voucher fields the confirm popup reads from its JSON data to fill its title, texts and
 * icon.
 */
package com.iap.ac.android.marketing.ui.confirm;

public class Voucher {
    public String brandName;
    public String icon;
    public String benefitName;
    public String keyBenefitDesc;
    public String couponLimitBrief;
    public String tipText;
}
