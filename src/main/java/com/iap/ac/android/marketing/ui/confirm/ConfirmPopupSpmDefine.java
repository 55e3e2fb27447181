/*
 * Holds the component id the confirm popup uses to look up its button's tracking spm.
 */
package com.iap.ac.android.marketing.ui.confirm;

public class ConfirmPopupSpmDefine {
    public static final String ConfirmButton = "ConfirmButton";
}
