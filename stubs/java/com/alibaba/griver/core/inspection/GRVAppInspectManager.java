// Stand-in for com.alibaba.griver.core.inspection.GRVAppInspectManager (Griver container's inspection tool, a host program's API): one per running
// app. No page snapshots are taken in this build, and with no RPC gateway a retry fails at its first stage.
package com.alibaba.griver.core.inspection;

import android.util.Pair;

import com.alibaba.ariver.app.api.App;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GRVAppInspectManager {
    private static final Map<Long, GRVAppInspectManager> MANAGERS = new ConcurrentHashMap<>();
    private final ArrayList<GRVSnapshotRecord> images = new ArrayList<>();

    public static GRVAppInspectManager getManager(App app) {
        return MANAGERS.computeIfAbsent(app.getStartToken(), k -> new GRVAppInspectManager());
    }

    public ArrayList<GRVSnapshotRecord> getAllImages() {
        return images;
    }

    /** (uploaded, not uploaded) among the checked snapshots. */
    public Pair<Integer, Integer> checkUploadResult() {
        int success = 0;
        int fail = 0;
        for (GRVSnapshotRecord record : images) {
            if (!record.isChecked()) continue;
            if (record.getPageSnapshotFileKey() == null || record.getPageSnapshotFileKey().isEmpty()) fail++;
            else success++;
        }
        return new Pair<>(success, fail);
    }

    public void retry(GRVInspectReportCallback callback) {
        GRVInspectManager.handleAFTSFailed(callback, "RPC_UNAVAILABLE", "no RPC gateway");
    }

    public GRVInspectManager.ActivityResultListener getActivityResultListener() {
        return null;
    }
}
