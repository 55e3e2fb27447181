/*
 * Plain holder of public string fields describing one benefit entry, with no logic; each field is
 * a String and starts as null.
 */
package com.iap.ac.android.marketing.ui.content.model;

public class Benefit {
    public String benefitName;
    public String benefitDesc;
    public String keyBenefitDesc;
    public String status;
    public String icon;
    public String contentType;
    public String action;
    public String actionContent;
    public String actionLabel;
    public String assetId;
    public String benefitTemplateId;
    public String campaignId;
}
