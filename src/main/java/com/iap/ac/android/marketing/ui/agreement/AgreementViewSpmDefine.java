/*
 * Component names that AgreementView passes to spmClick, which SpmData turns into component-level
 * spm and bizTag values for click reports.
 */
package com.iap.ac.android.marketing.ui.agreement;

public class AgreementViewSpmDefine {
    // 查看协议链接 AgreementLink
    public static final String AgreementLink = "AgreementLink";
    // 勾选协议框 CheckAgreement
    public static final String CheckAgreement = "CheckAgreement";
    // 点击入口链接 EntryLink
    public static final String EntryLink = "EntryLink";
    // 签署协议成功 SignAgreementSuccess
    public static final String SignAgreementSuccess = "SignAgreementSuccess";
}
