/*
 * Renders one marketing block inside this FrameLayout, either as a benefit (voucher) card or as an
 * ad banner, and runs the voucher claim flow. render stores the host PromoView and passes the
 * block to renderBlock. renderBlock reads chInfo, pulls out the first delivery content, builds
 * SpmData and then dispatches on contentType. Claiming checks the agreement through the PromoView,
 * calls applyCampaign on a background task, and then updates the benefit and its button. The
 * fields are filled during render and read later by click handlers and tracking calls, so render
 * must run first.
 */
package com.iap.ac.android.marketing.ui.content;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.callback.EnsureAgreementSignedCallback;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.ApplyCampaignRequest;
import com.iap.ac.android.marketing.rpc.model.result.ApplyCampaignResult;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.common.IBaseView;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.content.model.Ad;
import com.iap.ac.android.marketing.ui.content.model.Benefit;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ContentView extends FrameLayout implements IBaseView {

    /**
     * Passed to MarketingUtils.getSpmInfo when building the claim request's rewardsSource.
     */
    public static final String TEMPLATE_CODE = "ac-marketing-content";
    /**
     * renderBlock dispatches on these contentType values, which are also sent as the contentType
     * biz tag.
     */
    private static final String CONTENT_TYPE_AD = "AD";
    private static final String CONTENT_TYPE_BENEFIT = "BENEFIT";
    /**
     * renderBenefit accepts only these three statuses and throws RenderException for any other, so
     * every later status check sees one of them.
     */
    private static final String BENEFIT_STATUS_AVAILABLE = "AVAILABLE";
    private static final String BENEFIT_STATUS_UNUSED = "UNUSED";
    private static final String BENEFIT_STATUS_USED = "USED";

    /**
     * Event names reported through LogliteUtils for the claim result and for ad clicks.
     */
    private static final String EVENT_NAME_CLAIM_VOUCHER_SUCCESS = "CLAIM_VOUCHER_SUCCESS";
    private static final String EVENT_NAME_CLAIM_VOUCHER_ERROR = "CLAIM_VOUCHER_ERROR";
    private static final String EVENT_NAME_AD_CLICK= "AD_CLICK";

    /**
     * Set by renderBenefit and changed on claim success (assetId, status). It stays null for ad
     * blocks, which is why the spm helpers null-check it.
     */
    private Benefit benefit;
    /**
     * Set only by renderAd and read when the ad image is clicked.
     */
    private Ad ad;
    /**
     * Built from the block in renderBlock before either renderer runs, because spmExpo and
     * spmClick dereference it.
     */
    private SpmData spmData;

    /**
     * Taken from the block's "chInfo" and folded into the claim request's rewardsSource.
     */
    private String chInfo;
    /**
     * Host view, set in render and used for the agreement check, for toasts and for the positionId
     * biz tag.
     */
    private PromoView vPromoView;

    public ContentView(Context context) {
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Opens the ad's actionUrl, but only after the host confirms the agreement is signed. The
     * view's context must be an Activity, since it is cast before the check. If the agreement
     * fails, nothing happens.
     */
    private void handleAdClick() {
        Activity activity = (Activity) getContext();
        vPromoView.ensureAgreementSigned(new EnsureAgreementSignedCallback() {
            @Override
            public void onSuccess() {
                // An empty actionUrl leaves nothing to open, so no AD_CLICK event is reported
                // either.
                if (TextUtils.isEmpty(ad.actionUrl)) {
                    return;
                }

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", ad.actionUrl);
                LogliteUtils.reportEvent(EVENT_NAME_AD_CLICK, params);

                MarketingExtServiceProvider.getInstance().openWithUrl(activity, ad.actionUrl);
            }

            @Override
            public void onFailure(Exception e) {
                // do nothing
            }
        });
    }

    /**
     * Sends applyCampaign for the current benefit on a background task. Each call gets a fresh
     * random requestId, so every attempt is a separate request. The result goes to
     * handleClaimSuccess or handleClaimFailed.
     */
    private void handleClaim() {
        MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<ApplyCampaignResult>() {

            @Override
            public ApplyCampaignResult executeTask() throws Exception {
                PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
                ApplyCampaignRequest request = new ApplyCampaignRequest();
                request.requestId = UUID.randomUUID().toString();
                request.campaignId = benefit.campaignId;

                request.extParams = new HashMap<>();
                // rewardsSource combines chInfo, the block's spm data and the claim-button
                // component under TEMPLATE_CODE.
                request.extParams.put("rewardsSource", MarketingUtils.getSpmInfo(chInfo, spmData, ContentViewSpmDefine.ClaimVoucherButton, TEMPLATE_CODE));

                return promoFacade.applyCampaign(request);
            }

            @Override
            public void onSuccess(ApplyCampaignResult result) {
                // A claim fails if the result is null, if success is false, or if the status is
                // neither SUCCESS nor PROCESS. For example, success=true with status "FAIL" goes
                // to handleClaimFailed(result, null), which toasts the server's errorMessage if
                // one is present.
                String[] validStatus = new String[]{"SUCCESS", "PROCESS"};
                if (result == null || !result.success || !Arrays.asList(validStatus).contains(result.campaignApplyStatus)) {
                    handleClaimFailed(result, null);
                    return;
                }

                handleClaimSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                // A thrown RPC error leaves no result, so the generic failure toast is shown and
                // the exception message is logged.
                handleClaimFailed(null, e);
            }
        });
    }

    /**
     * Disables the button and shows a "claiming" ghost style at once, so repeated taps cannot
     * start a second claim. renderBenefitButton later re-enables it according to the status.
     */
    private void handleClaimClick() {
        Button btn = (Button) findViewById(R.id.benefitBtn);
        btn.setEnabled(false);
        btn.setBackground(getResources().getDrawable(R.drawable.benefit_ghost_button));
        btn.setTextColor(getResources().getColor(R.color.link));
        btn.setText(getResources().getString(R.string.voucherClaimingBtn));

        vPromoView.ensureAgreementSigned(new EnsureAgreementSignedCallback() {
            @Override
            public void onSuccess() {
                handleClaim();
            }

            @Override
            public void onFailure(Exception e) {
                // The agreement was not signed, so the button is restored from the unchanged
                // status, which brings the claim button back.
                renderBenefitButton();
            }
        });
    }

    /**
     * Chooses the toast text: the server's errorMessage when present, else the generic fail
     * string. It then restores the button and reports the error along with the response and
     * voucher JSON.
     */
    private void handleClaimFailed(ApplyCampaignResult result, Exception e) {
        String message = getResources().getString(R.string.voucherClaimFailToast);
        if (result != null && !TextUtils.isEmpty(result.errorMessage)) {
            message = result.errorMessage;
        }
        vPromoView.showToast(message);

        // The status is still AVAILABLE here, so the user gets a working claim button back.
        renderBenefitButton();

        HashMap<String,String> params = new HashMap<String,String>();
        if (result != null) {
            params.put("response", JSON.toJSONString(result));
        }
        params.put("voucher", JSON.toJSONString(benefit));

        // The logged error text prefers the exception's message, and falls back to the toast text
        // when no exception was given.
        String errorMsg = e == null ? message : e.getMessage();
        LogliteUtils.reportError(EVENT_NAME_CLAIM_VOUCHER_ERROR, errorMsg, params);
    }

    /**
     * A claim counts as successful only when the first prize carries an awardAssetId. Without one,
     * the claim is routed to the failure path with an explicit exception.
     */
    private void handleClaimSuccess(ApplyCampaignResult result) {
        String assetId = null;
        try {
            // A null prize list, an empty list or a null element throws here. The throw is
            // swallowed, leaving assetId null, and the claim is treated as failed below.
            assetId = result.prizeInfoList.get(0).awardAssetId;
        } catch (Exception e) {
            // do nothing
        }
        if (TextUtils.isEmpty(assetId)) {
            Exception exception = new Exception("assetId is not returned from server");
            handleClaimFailed(null, exception);
            return;
        }
        // Setting status to UNUSED turns the button into "use voucher". assetId becomes its
        // voucherId query parameter and a voucherId biz tag on later clicks.
        benefit.assetId = assetId;
        benefit.status = BENEFIT_STATUS_UNUSED;
        vPromoView.showToast(getResources().getString(R.string.voucherClaimSuccessToast));
        renderBenefitButton();
        spmClick(ContentViewSpmDefine.ClaimVoucherSuccess, CONTENT_TYPE_BENEFIT);
        LogliteUtils.reportEvent(EVENT_NAME_CLAIM_VOUCHER_SUCCESS);
    }

    /**
     * Follows mcopSpaceDeliveryInfos[0].deliveryContentList[0].values and uses only the first
     * delivery and the first content. A missing key or an empty array surfaces as a
     * RuntimeException carrying the cause's message.
     */
    private JSONObject parseContent(JSONObject block) {
        JSONObject content = null;
        try { // try to obtain 1st object
            JSONArray mcopSpaceDeliveryInfos = block.getJSONArray("mcopSpaceDeliveryInfos");
            JSONObject deliveryDeliveryInfo = mcopSpaceDeliveryInfos.getJSONObject(0);

            JSONArray deliveryContentList = deliveryDeliveryInfo.getJSONArray("deliveryContentList");
            JSONObject deliveryContent = deliveryContentList.getJSONObject(0);

            JSONObject values = deliveryContent.getJSONObject("values");
            content = values;
        } catch (Exception e) {
            throw new RuntimeException("parse delivery content error: " + e.getMessage());
        }

        // renderBlock needs contentType to choose a renderer, so content without it is rejected.
        if (content == null || !content.containsKey("contentType")) {
            throw new RuntimeException("no available delivery content");
        }

        return content;
    }

    /**
     * Inflates the ad layout without attaching it, wires the image click, adds the view, and
     * reports a block-level exposure.
     */
    private void renderAd(JSONObject content) {
        Ad ad = content.toJavaObject(Ad.class);
        LogUtils.d("IAPPromo", "#ContentView#renderAd, ad: " + JSON.toJSONString(ad));

        // render base
        this.ad = ad;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ad, this, false);
        ImageView ivImage = view.findViewById(R.id.image);

        ImageLoader.getInstance().loadImage(getContext(), ad.imageUrl, ivImage, null);

        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards that the click came from the image view before handling the ad and
                // reporting the BannerImage click.
                if (view.getId() == R.id.image) {
                    handleAdClick();
                    spmClick(ContentViewSpmDefine.BannerImage, CONTENT_TYPE_AD);
                }
            }
        });

        addView(view);
        // A null component makes spmExpo use the block's spm and biz tags.
        spmExpo(null, CONTENT_TYPE_AD);
    }

    /**
     * Validates the status before assigning this.benefit or adding any view. An unsupported status
     * therefore throws and leaves this view's state and children unchanged.
     */
    private void renderBenefit(JSONObject content) {
        Benefit benefit = content.toJavaObject(Benefit.class);
        LogUtils.d("IAPPromo", "ContentView#renderBenefit, benefit: " + JSON.toJSONString(benefit));

        // check status
        String[] validStatus = new String[]{BENEFIT_STATUS_AVAILABLE, BENEFIT_STATUS_UNUSED, BENEFIT_STATUS_USED};
        if (!Arrays.asList(validStatus).contains(benefit.status)) {
            throw new RenderException("render block error", "unsupported benefit status: " + benefit.status);
        }

        // render base
        this.benefit = benefit;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_benefit, this, false);
        TextView tvBenefitName = (TextView) view.findViewById(R.id.benefitName);
        TextView tvKeyBenefitDesc = (TextView) view.findViewById(R.id.keyBenefitDesc);
        TextView tvBenefiDesc = (TextView) view.findViewById(R.id.benefitDesc);
        tvBenefitName.setText(benefit.benefitName);
        tvKeyBenefitDesc.setText(benefit.keyBenefitDesc);
        tvBenefiDesc.setText(benefit.benefitDesc);
        ImageLoader.getInstance().loadImage(getContext(), benefit.icon, (ImageView) view.findViewById(R.id.benefitIcon), null);

        // render status
        addView(view);
        // renderBenefitButton finds benefitBtn via this view's findViewById, so the inflated card
        // must be added first.
        renderBenefitButton();
        spmExpo(null, CONTENT_TYPE_BENEFIT);
    }

    /**
     * Resets the button from benefit.status each time it is called, replacing the previous click
     * listener. AVAILABLE gives a filled claim button, while UNUSED or USED give a ghost button
     * that opens the voucher detail mini page.
     */
    private void renderBenefitButton() {
        Button btn = (Button) findViewById(R.id.benefitBtn);
        btn.setEnabled(true);
        Activity activity = (Activity) getContext();
        if (TextUtils.equals(BENEFIT_STATUS_AVAILABLE, benefit.status)) {
            btn.setText(getResources().getString(R.string.voucherClaimBtn));
            btn.setBackground(getResources().getDrawable(R.drawable.benefit_button));
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClaimClick();
                    spmClick(ContentViewSpmDefine.ClaimVoucherButton, CONTENT_TYPE_BENEFIT);
                }
            });
        } else {
            btn.setBackground(getResources().getDrawable(R.drawable.benefit_ghost_button));
            btn.setTextColor(getResources().getColor(R.color.link));
            // Status is one of the three validated values here, so both non-AVAILABLE cases
            // receive a label.
            if (TextUtils.equals(BENEFIT_STATUS_UNUSED, benefit.status)) {
                btn.setText(getResources().getString(R.string.voucherUseBtn));
            } else if (TextUtils.equals(BENEFIT_STATUS_USED, benefit.status)) {
                btn.setText(getResources().getString(R.string.voucherUsedBtn));
            }

            // Built on each render, so after a successful claim the voucherId reflects the new
            // assetId.
            final Map<String, String> queryParams = new HashMap<String, String>() {{
                    put("chInfo", "gol_promo");
                    put("voucherId", benefit.assetId);
                }};

            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketingExtServiceProvider.getInstance().openMiniPage(activity, "YOUR_MINI_PROGRAM_APP_ID", "/pages/voucher-detail/voucher-detail", queryParams);
                    spmClick(ContentViewSpmDefine.UseVoucherButton, CONTENT_TYPE_BENEFIT);
                }
            });
        }
    }

    /**
     * Reads chInfo, then parses the content. A parse failure throws before spmData is set or any
     * view is added.
     */
    private void renderBlock(JSONObject block) {
        this.chInfo = block.getString("chInfo");

        JSONObject content = parseContent(block);
        // spmData must exist before renderBenefit or renderAd, because both report an exposure
        // through it.
        this.spmData = new SpmData(block);
        String contentType = content.getString("contentType");
        if (TextUtils.equals(contentType, CONTENT_TYPE_BENEFIT)) {
            this.renderBenefit(content);
        } else if (TextUtils.equals(contentType, CONTENT_TYPE_AD)) {
            this.renderAd(content);
        } else {
            throw new RuntimeException("unsupported content type: " + contentType);
        }
    }

    /**
     * Reports a click using the component's spm and biz tags when componentName is non-empty, or
     * the block's otherwise. It adds positionId, campaignId, voucherId (only once assetId is
     * known) and contentType. For example, the first claim-button click has no voucherId, but the
     * ClaimVoucherSuccess click does.
     */
    private void spmClick(String componentName, String contentType) {
        String spm = TextUtils.isEmpty(componentName) ? spmData.getBlockSpm() : spmData.getComponentSpm(componentName);
        Map<String, String> bizTag = TextUtils.isEmpty(componentName) ? spmData.getBlockBizTag() : spmData.getComponentBizTag(componentName);
        bizTag.put("positionId", vPromoView.getPositionId());
        if (benefit != null && !TextUtils.isEmpty(benefit.campaignId)) {
            bizTag.put("campaignId", benefit.campaignId);
        }
        if (benefit != null && !TextUtils.isEmpty(benefit.assetId)) {
            bizTag.put("voucherId", benefit.assetId);
        }
        if (!TextUtils.isEmpty(contentType)) {
            bizTag.put("contentType", contentType);
        }

        LogliteUtils.reportClick(spm, bizTag);
    }

    /**
     * Same tag assembly as spmClick, except that voucherId is never added.
     */
    private void spmExpo(String componentName, String contentType) {
        String spm = TextUtils.isEmpty(componentName) ? spmData.getBlockSpm() : spmData.getComponentSpm(componentName);
        Map<String, String> bizTag = TextUtils.isEmpty(componentName) ? spmData.getBlockBizTag() : spmData.getComponentBizTag(componentName);
        bizTag.put("positionId", vPromoView.getPositionId());
        if (benefit != null && !TextUtils.isEmpty(benefit.campaignId)) {
            bizTag.put("campaignId", benefit.campaignId);
        }
        if (!TextUtils.isEmpty(contentType)) {
            bizTag.put("contentType", contentType);
        }

        LogliteUtils.reportExpo(spm, bizTag);
    }

    /**
     * Stores the host before renderBlock, because the render paths call vPromoView.getPositionId
     * for exposure tracking. An unsupported status raises RenderException, while other content
     * problems raise RuntimeException.
     */
    @Override
    public void render(String templateCode, JSONObject renderParams, JSONObject block, PromoView vPromoView) throws RenderException {
        this.vPromoView = vPromoView;
        this.renderBlock(block);
    }

}
