package com.iap.ac.android.marketing.ui.agreement.model;

/** What the agreement block shows once the user has signed: a tip and an action link. */
public class AgreementSignedConfig {
    public String tips;
    public String actionLabel;
    public String actionURL;

    public String getActionURL() {
        return actionURL;
    }
}
