/*
 * Sends collected log data to two kinds of server over HttpURLConnection wrapped by Firebase
 * Performance instrumentation. The Mdap path joins the log lines, gzips them and posts them with
 * fixed headers. The privacy path posts a JSON object with client and time headers. Each upload
 * reads the whole response and passes either it or the exception message to
 * MarketingRemoteDebugManager. It returns true only when the server's JSON reports success. Every
 * failure is caught and turned into false.
 */
package com.iap.ac.android.marketing.foundation.log;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.iap.ac.android.loglite.core.AnalyticsContext;
import com.iap.ac.android.loglite.utils.LoggingUtil;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LogUploadUtil {
    /**
     * Builds the common Mdap headers. The caller adds productVersion afterwards, because the map
     * is a fresh mutable HashMap.
     */
    private static Map<String, String> constructHttpHeaders(String bizCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "text/xml");
        headers.put("Content-Encoding", "gzip");
        headers.put("bizCode", bizCode);
        headers.put("productId", AnalyticsContext.getInstance().getProductId());
        headers.put("event", "default");
        return headers;
    }

    /**
     * Formats the current time in the GMT+8 zone with a numeric offset, so the result always ends
     * in "+0800". A new SimpleDateFormat is created on every call.
     */
    public static String getSpecifiedTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String formattedDate = format.format(date);
        return formattedDate;
    }

    /**
     * Appends "$$" after every non-empty entry, including the last. For example, ["a", "", "b"]
     * becomes "a$$b$$". Null and empty entries are skipped, and an empty list gives "".
     */
    private static String getUploadContent(List<String> content) {
        StringBuilder builder = new StringBuilder();
        for (String str : content) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            builder.append(str);
            builder.append("$$");
        }
        return builder.toString();
    }

    private static byte[] getZippedData(String content) {
        return LoggingUtil.gzipDataByString(content);
    }

    /**
     * The debug hook's failures are logged and swallowed, so monitoring can never change the
     * upload result.
     */
    public static void monitorUploadLogToMdap(List<String> content, Object result) {
        try {
            MarketingRemoteDebugManager.getInstance().monitorUploadLogToMdap(content, result);
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "monitorUploadLogToMdap error: " + e.getMessage(), e);
        }
    }

    private static void monitorUploadLogToPrivacyServer(JSONObject content, Object result) {
        try {
            MarketingRemoteDebugManager.getInstance().monitorUploadLogToPrivacyServer(content, result);
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "uploadLogToPrivacyServer error: " + e.getMessage(), e);
        }
    }

    /**
     * The configVersion is sent as the productVersion header. Content-Length is set from the
     * gzipped byte count, and the headers must be set before getOutputStream(), which starts the
     * request.
     */
    public static boolean uploadLogToMdap(String urlString, List<String> content, String configVersion) {
        boolean uploadResult = false;

        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            Map<String, String> headers = constructHttpHeaders("APlus-ExtMarketing");
            headers.put("productVersion", configVersion);
            connection.setRequestMethod("POST");
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }

            connection.setDoOutput(true);

            byte[] strBytes = getZippedData(getUploadContent(content));
            connection.setRequestProperty("Content-Length", String.valueOf(strBytes.length));
            // Upload data
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(strBytes);
            dos.flush();
            dos.close();

            // Get response
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            // The StringBuilder itself is passed to the monitor, not its String form.
            monitorUploadLogToMdap(content, response);
            // Success needs a JSON body whose "code" equals 200. A body that fails to parse throws
            // here and is caught, leaving the result false.
            uploadResult = 200 == JSON.parseObject(response.toString()).getIntValue("code");
        } catch (Exception e) {
            e.printStackTrace();
            // Network, stream and parse errors all end here. The monitor gets the exception
            // message instead of a response, and false is returned.
            monitorUploadLogToMdap(content, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return uploadResult;

    }

    /**
     * Sends the JSON object as the body, with a client-id header that becomes an empty string when
     * clientId is null, and a GMT+8 request-time.
     */
    public static boolean uploadLogToPrivacyServer(String urlString, String clientId, JSONObject jsonObject) {
        boolean uploadResult = false;

        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("client-id", clientId == null ?"" : clientId);
            connection.setRequestProperty("request-time", getSpecifiedTimestamp());

            connection.setDoOutput(true);

            String body = jsonObject.toJSONString();
            // Content-Length is taken from the same getBytes() call pattern used for the write, so
            // the header and the body agree in length.
            connection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body.getBytes());
            outputStream.flush();

            // Get response
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();

            monitorUploadLogToPrivacyServer(jsonObject, response);
            // The upload counts as successful only when the response's "resultCode" is exactly
            // "SUCCESS". A missing field or any other value gives false.
            uploadResult = "SUCCESS".equals(JSON.parseObject(response.toString()).getString("resultCode"));

        } catch (Exception e) {
            // On any exception the monitor receives the message, the error is logged, and the
            // method returns false.
            monitorUploadLogToPrivacyServer(jsonObject, e.getMessage());
            LogUtils.e("IAPPromo", "Error uploading log: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect(); // Close connection
            }
        }

        return uploadResult;
    }
}
