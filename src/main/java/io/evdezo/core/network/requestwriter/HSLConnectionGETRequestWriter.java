/*
 * Prepares a GET connection from a base URL and parameters given either as a Map or as a
 * CoreJSONObject. By default the parameters are URL-encoded into a query string appended to the
 * URL; with isAddingToUrl false they are set as request headers instead, with both name and value
 * URL-encoded. The Map is checked first, so JSON parameters are used only when no Map was given.
 * write stores the extended URL back into urlStr, so getUrl returns the full query URL after write
 * has run.
 */
package io.evdezo.core.network.requestwriter;

import com.dynatrace.android.callback.Callback;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.json.CoreJSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HSLConnectionGETRequestWriter implements HSLConnectionRequestWriter {
    /**
     * Only the three-argument constructor can turn this off; the Map constructor always adds
     * parameters to the URL.
     */
    private boolean isAddingToUrl = true;
    private CoreJSONObject jsonParams;
    private String urlStr;
    private Map<String, Object> params;

    public HSLConnectionGETRequestWriter(String url, Map<String, Object> params) {
        this.urlStr = url;
        this.params = params;
    }

    public HSLConnectionGETRequestWriter(String url, CoreJSONObject params) {
        this.urlStr = url;
        this.jsonParams = params;
    }

    public HSLConnectionGETRequestWriter(String url, CoreJSONObject params, boolean isAddingToUrl) {
        this.urlStr = url;
        this.jsonParams = params;
        this.isAddingToUrl = isAddingToUrl;
    }

    @Override
    public HttpURLConnection write() throws IOException {
        URL url;
        if (isAddingToUrl) {
            StringBuilder sb = new StringBuilder();


            ArrayList<String> queryParams = new ArrayList<>();
            if (params != null) {
                ArrayList<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
                for(int i=0, size = entries.size(); i < size; i++) {
                    Map.Entry<String, Object> entry = entries.get(i);
                    // Both sides are encoded as UTF-8 form data, so key "a b" with value 1 becomes
                    // "a+b=1".
                    queryParams.add(URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } else if (jsonParams != null) {
                Iterator<String> iterator = jsonParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    queryParams.add(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(jsonParams.optString(key)), "UTF-8"));
                }
            }
            // The encoded pairs are joined with "&", so ["a=1", "b=2"] becomes "a=1&b=2".
            String query = HSLInternalUtils.implodeArray(queryParams, "&");
            // The "?" is appended even when there are no parameters, giving a URL that ends in
            // "?".
            sb.append(urlStr).append("?").append(query);
            // urlStr is overwritten here, so calling write a second time appends another query to
            // the already extended URL.
            urlStr = sb.toString();
            url = new URL(urlStr);

            URLConnection urlConnection = url.openConnection();
            Callback.openConnection(urlConnection);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection);
            connection.setDoInput(true);
            // Leaving output off keeps the request a GET, since HttpURLConnection switches a GET
            // to POST once output is enabled.
            connection.setDoOutput(false);
            return connection;
        } else {
            url = new URL(this.urlStr);

            URLConnection urlConnection = url.openConnection();
            Callback.openConnection(urlConnection);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection);
            if (params != null) {
                ArrayList<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
                for(int i=0, size = entries.size(); i < size; i++) {
                    Map.Entry<String, Object> entry = entries.get(i);
                    // Header names and values are URL-encoded too, so a key "a b" is sent as the
                    // header "a+b".
                    connection.setRequestProperty(URLEncoder.encode(entry.getKey(), "UTF-8"), URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } else if (jsonParams != null) {
                Iterator<String> iterator = jsonParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    connection.setRequestProperty(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(String.valueOf(jsonParams.optString(key)), "UTF-8"));
                }
            }

            connection.setDoInput(true);
            connection.setDoOutput(false);

            return connection;
        }
    }

    @Override
    public String getUrl() {
        return urlStr;
    }
}
