/*
 * Holds two spm descriptions parsed from fastjson objects and formats them as dotted analytics
 * strings or tag maps. A failed parse is logged and leaves the fields null. Every getter treats a
 * null or incomplete description as missing, returning "-", an empty map or an empty string.
 * Component lookups use the spmd map keyed by component id.
 */
package com.iap.ac.android.marketing.ui.common;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpmData {

    private SpmInfo spm;
    private SpmInfo bizTag;

    public SpmData(JSONObject blockSpm) {
        try {
            // Both keys come from one object; a null blockSpm throws here and is caught, leaving
            // both fields null.
            spm = blockSpm.getObject("$spm", SpmInfo.class);
            bizTag = blockSpm.getObject("$bizTag", SpmInfo.class);
        } catch (Exception e) {
            Log.e("IAPPromo", "construct SpmData error" + e.getMessage());
        }
    }

    public SpmData(JSONObject blockSpm, JSONObject blockBizTag) {
        try {
            // If this line throws, bizTag is never assigned, so a bad spm object also loses the
            // biz tag.
            spm = blockSpm.toJavaObject(SpmInfo.class);
            bizTag = blockBizTag.toJavaObject(SpmInfo.class);
        } catch (Exception e) {
            Log.e("IAPPromo", "construct SpmData error" + e.getMessage());
        }
    }

    public String getBlockSpm() {
        String blockSpm = "-";
        if (spm == null || TextUtils.isEmpty(spm.spma) || TextUtils.isEmpty(spm.spmb) || TextUtils.isEmpty(spm.spmc)) {
            return blockSpm;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(spm.spma)
                .append(".")
                .append(spm.spmb)
                .append(".")
                .append(spm.spmc);
        return builder.toString();
    }

    /**
     * Needs a non-empty spmd entry for componentId: with spma "a", spmb "b", spmc "c" and spmd
     * {"btn": "d1"}, "btn" gives "a.b.c.d1" and an unknown id gives "-".
     */
    public String getComponentSpm(String componentId) {
        String componentSpm = "-";
        if (spm == null || spm.spmd == null || TextUtils.isEmpty(spm.spma) || TextUtils.isEmpty(spm.spmb) || TextUtils.isEmpty(spm.spmc)) {
            return componentSpm;
        }
        if (spm.spmd != null && !TextUtils.isEmpty(spm.spmd.get(componentId))) {
            StringBuilder builder = new StringBuilder();
            builder.append(spm.spma)
                    .append(".")
                    .append(spm.spmb)
                    .append(".")
                    .append(spm.spmc)
                    .append(".")
                    .append(spm.spmd.get(componentId));
            return builder.toString();
        }

        return componentSpm;
    }

    public Map<String, String> getBlockBizTag() {
        Map<String, String> bizTagMap = new HashMap<>();
        if (bizTag == null || TextUtils.isEmpty(bizTag.spma) || TextUtils.isEmpty(bizTag.spmb) || TextUtils.isEmpty(bizTag.spmc)) {
            return bizTagMap;
        }
        bizTagMap.put("spma_tag", bizTag.spma);
        bizTagMap.put("spmb_tag", bizTag.spmb);
        bizTagMap.put("spmc_tag", bizTag.spmc);
        return bizTagMap;
    }

    public Map<String, String> getComponentBizTag(String componentId) {
        Map<String, String> bizTagMap = new HashMap<>();
        if (bizTag == null || TextUtils.isEmpty(bizTag.spma) || TextUtils.isEmpty(bizTag.spmb) || TextUtils.isEmpty(bizTag.spmc) || bizTag.spmd == null) {
            return bizTagMap;
        }
        bizTagMap.put("spma_tag", bizTag.spma);
        bizTagMap.put("spmb_tag", bizTag.spmb);
        bizTagMap.put("spmc_tag", bizTag.spmc);
        // Unlike getComponentSpm, a missing entry falls back to the component id itself, so "x"
        // yields spmd_tag "x" as long as spmd is non-null.
        String componentBizTag = bizTag.spmd.get(componentId);
        if (TextUtils.isEmpty(componentBizTag)) {
            componentBizTag = componentId;
        }
        bizTagMap.put("spmd_tag", componentBizTag);
        return bizTagMap;
    }

    public String getComponentBizTagString(String componentId) {
        if (bizTag == null || TextUtils.isEmpty(bizTag.spma) || TextUtils.isEmpty(bizTag.spmb) || TextUtils.isEmpty(bizTag.spmc) || bizTag.spmd == null) {
            return "";
        }

        String componentBizTag = bizTag.spmd.get(componentId);
        if (TextUtils.isEmpty(componentBizTag)) {
            componentBizTag = componentId;
        }
        // With the same fallback, parts "a", "b", "c" and an unknown id "x" format to "a.b.c.x".
        return String.format("%s.%s.%s.%s", bizTag.spma, bizTag.spmb, bizTag.spmc, componentBizTag);
    }

    public static class SpmInfo {
        public String spma;
        public String spmb;
        public String spmc;
        public Map<String, String> spmd;
    }
}
