/*
 * Plain data holder pairing JSON bizTag and spm objects with the signed and unsigned agreement
 * settings.
 */
package com.iap.ac.android.marketing.ui.agreement.model;

import com.alibaba.fastjson.JSONObject;

public class AgreementConfig {

    public JSONObject $bizTag;
    public JSONObject $spm;
    public SpaceProperties spaceProperties;

    public static class SpaceProperties {
        public AgreementSignedConfig signed;
        public AgreementUnsignedConfig unsigned;
    }
}
