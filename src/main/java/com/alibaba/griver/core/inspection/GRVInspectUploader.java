/*
 * Runs one upload of the recorder's selected snapshots and its inspection report as a chain of
 * asynchronous steps. startUpload asks for AFTS upload params for records that have no file key.
 * onAftsParamsFetched attaches those params to matching records. uploadImages uploads each keyless
 * record on the network executor, and uploadReport2 sends the recorder's report. A step is skipped
 * when the records already hold its result, so a retry resumes where the previous attempt stopped.
 * The volatile uploading flag blocks a second concurrent run, and the RPC and upload callbacks
 * clear it before reporting to the callback through GRVInspectManager.
 */
package com.alibaba.griver.core.inspection;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;

import java.util.ArrayList;
import java.util.List;

public class GRVInspectUploader {
    public static final String TAG = "GRVInspectUploader";
    public final String bizId;
    public final GRVInspectRecorder recorder;
    /**
     * Holds the latest params response; onAftsParamsFetched reads it after the RPC succeeds.
     */
    public GRVAftsParamList aftsParamList;
    /**
     * Volatile because RPC callbacks and the network executor clear it off the calling thread.
     */
    public volatile boolean uploading = false;

    public GRVInspectUploader(String bizId, GRVInspectRecorder recorder) {
        this.bizId = bizId;
        this.recorder = recorder;
    }

    public final void startUpload(final GRVInspectReportCallback callback) {
        boolean busy;
        // The read and the set happen together under the lock, so of two simultaneous startUpload
        // calls only one proceeds.
        synchronized (this) {
            busy = uploading;
            uploading = true;
        }
        // The rejected caller gets a report failure with the loading code, and the run already in
        // progress is not affected.
        if (busy) {
            String error = "NATIVE_UPLOAD_IMAGE_IS_LOADING";
            String errorMsg = GriverEnv.getApplicationContext().getString(R.string.griver_inspect_uploading);
            GRVInspectManager.handleReportFailed(callback, error, errorMsg);
            return;
        }
        ArrayList<String> fileNameList = new ArrayList<>();
        ArrayList<GRVSnapshotRecord> needAftsRecordList = new ArrayList<>();
        // With no recorder or no selected records, both lists stay empty and control goes straight
        // to the report step.
        if (recorder != null && recorder.getSelectRecords() != null && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord record : recorder.getSelectRecords()) {
                //1 pageSnapshotFileKey为空，表明图片没有上传成功
                //2 pageSnapshotFileKey不为空，表明图片上传成功，跳过上传环节，直接进入report环节
                if (TextUtils.isEmpty(record.getPageSnapshotFileKey())) {
                    fileNameList.add(record.getFileName());
                    needAftsRecordList.add(record);
                }
            }
        }
        // 判断图片是否全部上传成功
        if (fileNameList.isEmpty()) {
            GriverLogger.d(TAG, "inspection upload images success already, jump report");
            uploadReport2(callback);
            return;
        }

        //判断aftsParam是否都拿到了
        int filterCount = 0;
        for (GRVSnapshotRecord snapshotRecord : needAftsRecordList) {
            if (snapshotRecord.getParam() == null) {
                filterCount = filterCount + 1;
            }
        }

        //aftsParams都已获取
        if (filterCount == 0) {
            GriverLogger.d(TAG, "inspection AFTS PARAM get already, jump uploadImage");
            uploadImages(callback);
            return;
        }

        GriverLogger.d(TAG, "inspection getAFTSParam start");
        InspectRpcResultListener<GRVAftsParamList> inspectRpcResultListener = new InspectRpcResultListener<GRVAftsParamList>() {
            @Override
            public void onResultFailed(String errorCode, String errMessage) {
                uploading = false;
                GriverLogger.d(TAG, "inspection getAFTSParam fail: errorCode: " + errorCode + " errMessage: " + errMessage);
                // Error code 10104 has its message replaced by the localized RPC error string; any
                // other code keeps the server message.
                if (String.valueOf(10104).equals(errorCode)) {
                    errMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.griver_inspect_rpc_error);
                }
                GRVInspectManager.handleAFTSFailed(callback, errorCode, errMessage);

            }

            @Override
            public void onResultSuccess(GRVAftsParamList result) {
                GriverLogger.d(TAG, "inspection getAFTSParam success");

                aftsParamList = result;
                // A response with no param entries is treated as a failure, because no record
                // could be uploaded.
                if (aftsParamList.getData() == null || aftsParamList.getData().isEmpty()) {
                    uploading = false;
                    String errorMessage = GriverEnv.getApplicationContext().getResources()
                            .getString(R.string.griver_inspect_rpc_error);
                    GRVInspectManager.handleAFTSFailed(callback, "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED", errorMessage);
                    return;
                }
                onAftsParamsFetched(callback);
            }
        };
        GRVInspectProcessor inspectProcessor = new GRVInspectProcessor();
        inspectProcessor.getAFTSParam(bizId, fileNameList, inspectRpcResultListener);
    }

    /**
     * Each selected record is compared by file name with every returned entry. A match clears the
     * record's file key, so it will be uploaded again, and sets its param. If several entries
     * share a file name, the last one wins. Records with no match keep their current param.
     */
    public final void onAftsParamsFetched(final GRVInspectReportCallback callback) {
        List<GRVAftsParamInfo> aftsParamInfoList = aftsParamList.getData();
        if (recorder != null && recorder.getSelectRecords() != null && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord record : recorder.getSelectRecords()) {
                for (GRVAftsParamInfo paramInfo : aftsParamInfoList) {
                    GRVAftsParam aftsParam = paramInfo.getUploadParams();
                    if (TextUtils.equals(record.getFileName(), paramInfo.getFileName())) {
                        record.setPageSnapshotFileKey(null);
                        record.setParam(aftsParam);
                    }
                }
            }
        }
        uploadImages(callback);
    }

    public final void uploadImages(final GRVInspectReportCallback callback) {
        if (recorder != null) {
            // Marks the run busy for callers that enter here directly instead of through
            // startUpload.
            uploading = true;
            GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Iterates over a copy so changes to the recorder's selection during the
                        // uploads do not disturb the loop.
                        List<GRVSnapshotRecord> list = new ArrayList<>(recorder.getSelectRecords());
                        for (GRVSnapshotRecord record : list) {
                            if (TextUtils.isEmpty(record.getPageSnapshotFileKey())) {
                                GRVInspectImageUploadTask uploadTask = new GRVInspectImageUploadTask(record);
                                uploadTask.uploadImage();
                            }
                        }
                        // Success needs every selected record to hold a key. Three selected with
                        // two keyed gives (2, 1), which fails without a report; an empty selection
                        // gives (0, 0) and also fails.
                        Pair<Integer, Integer> selectInfo = checkImageFileKeys();
                        if (selectInfo.first > 0 && selectInfo.second == 0) { // 判断图片是否上传成功
                            uploadReport2(callback);
                        } else {
                            uploading = false;
                            String errorMessage = GriverEnv.getApplicationContext().getResources()
                                    .getString(R.string.griver_inspect_rpc_error);
                            GRVInspectManager.handleUploadImageFailed(callback, "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED", errorMessage);
                        }
                    } catch (Exception e) {
                        // Any exception during the uploads ends the run with the same failure code
                        // as incomplete uploads.
                        GriverLogger.e(TAG, "execute upload task: " + e.getMessage(), e);
                        uploading = false;
                        String errorMessage = GriverEnv.getApplicationContext().getResources()
                                .getString(R.string.griver_inspect_rpc_error);
                        GRVInspectManager.handleUploadImageFailed(callback, "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED", errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Returns the counts (records with a file key, records without one) over the current
     * selection; a missing or empty selection gives (0, 0).
     */
    public Pair<Integer, Integer> checkImageFileKeys() {
        int success = 0;
        int fail = 0;
        if (recorder != null && recorder.getSelectRecords() != null && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord record : recorder.getSelectRecords()) {
                if (TextUtils.isEmpty(record.getPageSnapshotFileKey())) {
                    fail++;
                } else {
                    success++;
                }
            }
        }
        return new Pair<>(success, fail);
    }

    /**
     * Reached only when no record needs uploading or every selected record has a key; the report
     * itself comes from the recorder.
     */
    public final void uploadReport2(final GRVInspectReportCallback callback) {
        JSONObject reportParams = recorder.getReport();
        GRVInspectProcessor inspectProcessor = new GRVInspectProcessor();
        GriverLogger.d(TAG, "inspection upload report start");
        InspectRpcResultListener<BaseGriverRpcResult> rpcResult = new InspectRpcResultListener<BaseGriverRpcResult>() {
            @Override
            public void onResultFailed(String errorCode, String errMessage) {
                uploading = false;
                GriverLogger.d(TAG, "inspection upload report fail: errorCode: " + errorCode + " errMessage: " + errMessage);
                if (String.valueOf(10104).equals(errorCode)) {
                    errMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.griver_inspect_rpc_error);
                }
                GRVInspectManager.handleReportFailed(callback, errorCode, errMessage);
            }

            @Override
            public void onResultSuccess(BaseGriverRpcResult result) {
                GriverLogger.d(TAG, "inspection upload report success");
                // The flag is cleared before the success callback, so the callback can start a new
                // upload.
                uploading = false;
                GRVInspectManager.handleReportSuccess(callback);
            }
        };
        inspectProcessor.uploadReport(reportParams, rpcResult);
    }

    /**
     * Lets callers check for a run in progress without starting one.
     */
    public boolean isUploading() {
        return uploading;
    }

    public void upload(GRVInspectReportCallback reportCallback) {
        // Goes through startUpload, so it is subject to the same busy check.
        startUpload(reportCallback);
    }
}
