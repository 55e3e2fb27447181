/*
 * Builds the check-in screen model from one JSON object in a single constructor pass. Display
 * settings and optional flags come from the nested spaceProperties object, identifiers come from
 * the top level, and round and campaign progress come from signInRoundVO and signInCampaignVO. It
 * then picks the campaign config whose prize list applies. It creates one Task per required
 * sign-in day, marked finished or not. For each prize stage with a matching prize config, it
 * attaches a Prize to that day's task. The round and campaign objects are read before the task
 * list is built, and the task list exists before prizes are attached to it.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CheckInConfig {
    public static final String SIGNATURE_TYPE_DEFAULT_CHECKED = "defaultChecked";
    public static final String SIGNATURE_TYPE_SELECTABLE = "selectable";
    public static final String SIGNATURE_TYPE_HIDDEN = "hidden";

    /**
     * Flag values are kept as the raw strings from spaceProperties and are not parsed to booleans
     * here; an absent key leaves the field null.
     */
    public String isUncheckInReminderDisabled;
    public String isCollapsedBeforeCheckIn;
    public String isCollapsedAfterCheckIn;

    public String notificationSwitchVisible;
    public String abVersionId;

    public String entrance;
    public String abDivertId;

    public String scenarioId;
    public String experimentId;
    public String experimentVersionId;

    public String appId;
    public String rewardsHomeUrl;

    public String rewardsVoucherDetailUrl;
    public String campaignTimeZone;
    public String isHideCheckInTips;
    public PrizePopupConfigConfig prizePopupConfigConfig;
    public ContentConfig contentConfig;
    public HeadConfig headerConfig;
    public CheckInBtnConfigConfig checkInBtnConfigConfig;

    public String awardingTips;
    public String awardedTips;
    public String customServiceUrl;

    /**
     * One entry per required sign-in day, in day order, so index 0 is day 1.
     */
    public List<Task> taskList;

    public SignInRoundVO signInRoundVO;
    public SignInCampaignVO signInCampaignVO;

    /**
     * Either the pre-campaign or the current-campaign settings, chosen in the constructor by
     * campaign id.
     */
    public CampaignConfig campaignConfig;

    /**
     * Expects jsonObject to hold spaceProperties, signInRoundVO and signInCampaignVO objects;
     * spaceProperties is looked up again for each key rather than kept in a local.
     */
    public CheckInConfig(JSONObject jsonObject) {
        // Each containsKey guard leaves its field null when the key is absent.
        if (jsonObject.getJSONObject("spaceProperties").containsKey("isUncheckInReminderDisabled")) {
            isUncheckInReminderDisabled = jsonObject.getJSONObject("spaceProperties").getString("isUncheckInReminderDisabled");
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("isCollapsedBeforeCheckIn")) {
            isCollapsedBeforeCheckIn = jsonObject.getJSONObject("spaceProperties").getString("isCollapsedBeforeCheckIn");
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("isCollapsedAfterCheckIn")) {
            isCollapsedAfterCheckIn = jsonObject.getJSONObject("spaceProperties").getString("isCollapsedAfterCheckIn");
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("notificationSwitchVisible")) {
            notificationSwitchVisible = jsonObject.getJSONObject("spaceProperties").getString("notificationSwitchVisible");
        }
        // Top-level identifiers are read without guards; fastjson's getString returns null for a
        // missing key.
        abVersionId = jsonObject.getString("abVersionId");
        abDivertId = jsonObject.getString("abDivertId");
        entrance = jsonObject.getString("entrance");
        experimentVersionId = jsonObject.getString("experimentVersionId");
        experimentId = jsonObject.getString("experimentId");
        scenarioId = jsonObject.getString("scenarioId");
        appId = jsonObject.getString("appId");

        if (jsonObject.getJSONObject("spaceProperties").containsKey("rewardsHomeUrl")) {
            rewardsHomeUrl = jsonObject.getJSONObject("spaceProperties").getString("rewardsHomeUrl");
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("rewardsVoucherDetailUrl")) {
            rewardsVoucherDetailUrl = jsonObject.getJSONObject("spaceProperties").getString("rewardsVoucherDetailUrl");
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("campaignTimeZone")) {
            campaignTimeZone = jsonObject.getJSONObject("spaceProperties").getString("campaignTimeZone");
        }

        if (jsonObject.getJSONObject("spaceProperties").containsKey("isHideCheckInTips")) {
            isHideCheckInTips = jsonObject.getJSONObject("spaceProperties").getString("isHideCheckInTips");
        }
        // Nested style objects are mapped only when present and non-empty, so an empty object
        // leaves the field null instead of an instance with all-null members; the same pattern
        // repeats for the content, header and button configs.
        if (jsonObject.getJSONObject("spaceProperties").containsKey("prizePopupConfig")) {
            JSONObject prizePopupConfigJsonObject = jsonObject.getJSONObject("spaceProperties").getJSONObject("prizePopupConfig");
            if (prizePopupConfigJsonObject != null && !prizePopupConfigJsonObject.isEmpty()) {
                prizePopupConfigConfig = prizePopupConfigJsonObject.toJavaObject(PrizePopupConfigConfig.class);
            }
        }

        if (jsonObject.getJSONObject("spaceProperties").containsKey("contentConfig")) {
            JSONObject contentConfigJsonObject = jsonObject.getJSONObject("spaceProperties").getJSONObject("contentConfig");
            if (contentConfigJsonObject != null && !contentConfigJsonObject.isEmpty()) {
                contentConfig = contentConfigJsonObject.toJavaObject(ContentConfig.class);
            }
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("headerConfig")) {
            JSONObject headerConfigJsonObject = jsonObject.getJSONObject("spaceProperties").getJSONObject("headerConfig");
            if (headerConfigJsonObject != null && !headerConfigJsonObject.isEmpty()) {
                headerConfig = headerConfigJsonObject.toJavaObject(HeadConfig.class);
            }
        }
        if (jsonObject.getJSONObject("spaceProperties").containsKey("checkInBtnConfig")) {
            JSONObject checkInBtnConfigJsonObject = jsonObject.getJSONObject("spaceProperties").getJSONObject("checkInBtnConfig");
            if (checkInBtnConfigJsonObject != null && !checkInBtnConfigJsonObject.isEmpty()) {
                checkInBtnConfigConfig = checkInBtnConfigJsonObject.toJavaObject(CheckInBtnConfigConfig.class);
            }
        }
        // Tip texts and the service URL are read without a containsKey guard and are null when
        // absent.
        awardingTips = jsonObject.getJSONObject("spaceProperties").getString("awardingTips");
        awardedTips = jsonObject.getJSONObject("spaceProperties").getString("awardedTips");
        customServiceUrl = jsonObject.getJSONObject("spaceProperties").getString("customServiceUrl");

        // Round progress sets how many tasks exist and which of them are finished.
        signInRoundVO = jsonObject.getJSONObject("signInRoundVO").toJavaObject(SignInRoundVO.class);

        signInCampaignVO = jsonObject.getJSONObject("signInCampaignVO").toJavaObject(SignInCampaignVO.class);
        // The campaign id is copied onto every task and decides which campaign config supplies the
        // prize list.
        String campaignId = signInCampaignVO.signInCampaignId;
        // If the campaign id equals preCampaignId, preCampaignConfig is used; otherwise
        // currentCampaignConfig is used. For example, with signInCampaignId "A" and preCampaignId
        // "A", prizes are looked up in preCampaignConfig.
        if (campaignId.equals(jsonObject.getJSONObject("spaceProperties").getString("preCampaignId"))) {
            campaignConfig = jsonObject.getJSONObject("spaceProperties").getJSONObject("preCampaignConfig").toJavaObject(CampaignConfig.class);
        } else {
            campaignConfig = jsonObject.getJSONObject("spaceProperties").getJSONObject("currentCampaignConfig").toJavaObject(CampaignConfig.class);
        }

        taskList = new ArrayList<>();
        // Negative required days are clamped to 0, which yields an empty task list.
        int requireSignInDays = Math.max(signInRoundVO.roundRequireSignInDays, 0);

        for (int i = 0; i < requireSignInDays; i++) {
            Task task = new Task();
            task.campaignId = campaignId;
            // Task i covers day i + 1 and is finished once the user's total reaches that day: with
            // 7 required days and 3 signed in, indices 0 to 2 are FINISHED and 3 to 6 are
            // UNFINISHED.
            task.state = signInRoundVO.userSignInTotalDays >= i + 1 ? "FINISHED" : "UNFINISHED";
            taskList.add(task);
        }

        // Each prize stage is matched to its display config by prizeId; the first match in
        // prizeList wins, and a stage with no match gets no prize.
        for (PrizeStage prizeStage : signInCampaignVO.prizeStages) {
            PrizeConfig config = null;
            for (PrizeConfig temp : campaignConfig.prizeList) {
                if (TextUtils.equals(temp.prizeId, prizeStage.prizeId)) {
                    config = temp;
                    break;
                }
            }
            if (config == null) {
                continue;
            }
            // Stages needing more days than the round requires are skipped, since no task exists
            // for those days.
            if (prizeStage.prizeRequireSignInDays <= signInRoundVO.roundRequireSignInDays) {
                // Day N maps to index N - 1, so a 7-day prize lands on the seventh task; a later
                // stage with the same day count replaces the earlier prize on that task.
                Task task = taskList.get(prizeStage.prizeRequireSignInDays - 1);
                // Status, asset id, award type and auth flag come from the stage; names and icons
                // come from the matched config.
                Prize prize = new Prize();
                prize.id = prizeStage.prizeId;
                prize.name = config.prizeBenefit;
                prize.prizeName = config.prizeName;
                prize.pic = config.prizeBigIcon;
                prize.status = prizeStage.status;
                prize.assetId = prizeStage.awardAssetId;
                prize.awardType = prizeStage.awardType;
                prize.thumbnail = config.prizeSmallIcon;
                prize.signThumbnail = config.prizeSignedIcon;
                prize.needAuth = prizeStage.needAuth;
                task.prize = prize;
            }
        }
    }
}
