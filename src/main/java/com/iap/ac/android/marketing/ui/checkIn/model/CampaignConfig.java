/*
 * Holds a campaign's display texts, prize header image, prize configs and rules text.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

import java.util.List;

public class CampaignConfig {
    public String title;
    public String subTitle;
    public String prizeModalHeaderImg;
    public List<PrizeConfig> prizeList;
    public String rules;
}
