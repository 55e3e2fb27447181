/*
 * Serves widget data by position and language through a two-level cache, a concurrent in-memory
 * map and a per-instance SQLite table, with the DataProvider as the source of fresh data.
 * Background work first waits on a latch that init releases, so init must run before any queued
 * task goes ahead. fetchDataById looks in memory, then the database, then the provider, and hands
 * results to the callback on the main thread. After a cache hit it refreshes from the provider in
 * the background. Each server response either refreshes or clears the cache, depending on its
 * clear flag, and each step reports an event through the instance's monitor service.
 */
package com.alipay.plus.tiny.dynamic.widget.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.DataCallback;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.Md5Util;
import com.alipay.plus.tiny.dynamic.widget.util.TaskUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class WidgetDataManager {
    /**
     * Keyed by generateCacheKey, for example positionId "home", languageCode "en" and digest "abc"
     * give "home$en$abc". The map is concurrent because background tasks read and write it
     * alongside callers of clear and cleanCache.
     */
    private final Map<String, Widget> memoryCache = new ConcurrentHashMap<>();

    private WidgetDatabaseHelper databaseHelper;
    private DataProvider provider;

    /**
     * Starts at a count of one and reaches zero in init, after which every await returns at once.
     */
    private CountDownLatch initLocker;
    String instanceName;


    public WidgetDataManager(String instanceName ){
        this.instanceName = instanceName;
        initLocker = new CountDownLatch(1);
    }
    /**
     * Sets the database helper and provider before releasing the latch, so tasks that were waiting
     * see both fields set.
     */
    public void init(Context context, DataProvider provider) {
        databaseHelper = new WidgetDatabaseHelper(context, instanceName);
        this.provider = provider;
        initLocker.countDown();
    }

    private String generateCacheKey(String positionId, String languageCode, String requestDigest) {
        return positionId + "$" + languageCode + "$" + requestDigest;
    }

    private boolean isWidgetCached(String cacheKey, String positionId, String languageCode,  String requestDigest) {
        Widget widget = getWidgetFromLocal(cacheKey, positionId, languageCode, requestDigest);
        return widget != null;
    }

    /**
     * A database hit is not copied into memory here. The caller's later updateCacheByFlag is what
     * puts it into the map.
     */
    private Widget getWidgetFromLocal(String cacheKey, String positionId, String languageCode,  String requestDigest) {
        Widget widget = memoryCache.get(cacheKey);
        if (widget == null) {
            widget = databaseHelper.queryByIdAndLanguage(positionId, languageCode, requestDigest);
        }
        return widget;
    }

    /**
     * Skips the cache entirely. The cached copy is dropped before the request, so a failed request
     * leaves nothing cached for this key.
     */
    private void forceRequestRemote(String cacheKey, QueryWidgetData queryWidgetData, String requestDigest, long startTime, List<Widget> result, DataCallback callback) {
        cleanCache(cacheKey, queryWidgetData.positionId);
        WidgetData widgetData = getWidgetFromServer(queryWidgetData,  requestDigest);
        if(widgetData.widget != null){
            result.add(widgetData.widget);
            FoundationProvider.getInstance(instanceName).getTemplateManager().fillTemplateData(result);
        }
        returnData(callback, result, queryWidgetData.positionId, true, startTime);
        // Runs after the callback has been scheduled, so writing to the cache does not delay
        // delivery.
        updateCacheByFlag(widgetData, cacheKey, queryWidgetData);
    }

    private WidgetData getWidgetFromServer(QueryWidgetData queryWidgetData, String requestDigest) {
        return getWidgetFromServer(queryWidgetData, requestDigest, true);
    }

    /**
     * The provider must not return null, because its widget field is read straight away.
     */
    private WidgetData getWidgetFromServer(QueryWidgetData queryWidgetData, String requestDigest, boolean isMonitor) {
        long startTime = System.currentTimeMillis();
        WidgetData widgetData = provider.getWidgetDataById(queryWidgetData);
        Widget widget = widgetData.widget;
        if (widget != null){
            // Stamps the digest on the widget so its database row and any later asyncUpdateData
            // build the same cache key as this request.
            widget.requestDigest = requestDigest;
        }

        // The background refresh passes false, so only fetches whose result is returned to the
        // caller emit get_data_from_server.
        if(isMonitor){
            monitorGetDataFromServer(widget != null, "getWidgetDataById", startTime, queryWidgetData.positionId);
        }
        return widgetData;
    }

    /**
     * A null widget changes nothing, so a failed request without the clear flag keeps the old
     * entry.
     */
    private void updateCache(String cacheKey, String positionId, Widget widget) {
        if (widget == null) {
            return;
        }
        memoryCache.put(cacheKey, widget);
        boolean insertSuccess = databaseHelper.insertOrUpdate(widget);
        monitorWriteCache(insertSuccess, positionId);
    }

    private void cleanCache(String cacheKey, String positionId) {
        memoryCache.remove(cacheKey);
        databaseHelper.delete(positionId);
    }

    /**
     * Removes the entries for every language and digest under this position. Iterating a
     * ConcurrentHashMap key set while removing from it does not throw
     * ConcurrentModificationException.
     */
    public void cleanCache(String positionId) {
        for (String key : memoryCache.keySet()) {
            if(key.startsWith(positionId)){
                memoryCache.remove(key);
            }
        }
        databaseHelper.delete(positionId);
    }

    private void updateCacheByFlag(WidgetData widgetData, String cacheKey, QueryWidgetData queryWidgetData) {
        // A null flag counts as false, so the widget is written to the cache.
        if (widgetData.clearCacheFlag != null && widgetData.clearCacheFlag){
            cleanCache(cacheKey, queryWidgetData.positionId);
        }else {
            updateCache(cacheKey, queryWidgetData.positionId, widgetData.widget);
        }
    }

    private void returnData(DataCallback callback, List<Widget> result, String positionId, boolean isGetFromServer, long startTime) {
        // The callback always runs on the main thread, while the monitoring below stays on the
        // calling thread.
        TaskUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onDataReturn(result);
            }
        });

        JSONObject dimension = new JSONObject();
        // Success means at least one widget was returned, so an empty list counts as a failed
        // fetch.
        dimension.put("success", !result.isEmpty());
        dimension.put("positionId", positionId);
        dimension.put("duration", System.currentTimeMillis() - startTime);
        dimension.put("sdkVersion", "1.8.2.20250415");
        dimension.put("source", isGetFromServer ? "server" : "cache");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_widget_data", dimension);
    }

    private void monitorWriteCache(boolean success, String positionId) {
        JSONObject dimension = new JSONObject();
        dimension.put("success", success);
        dimension.put("positionId", positionId);
        dimension.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("widget_write_cache", dimension);
    }

    private void monitorGetDataFromServer(boolean success, String method, long startTime, String positionId) {
        JSONObject dimension = new JSONObject();
        dimension.put("success", success);
        dimension.put("type", method);
        dimension.put("duration", System.currentTimeMillis() - startTime);
        if (!TextUtils.isEmpty(positionId)) {
            dimension.put("positionId", positionId);
        }
        dimension.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", dimension);
    }

    public void fetchDataById(QueryWidgetData queryWidgetData, DataCallback callback) {
        // Before init the provider is still null, so early calls get a null result on the caller's
        // thread instead of waiting on the latch.
        if (provider == null) {
            callback.onDataReturn(null);
            return;
        }

        // Only a monitor event is sent here, and the callback is never invoked.
        if (queryWidgetData == null) {
            JSONObject dimension = new JSONObject();
            dimension.put("success", false);
            dimension.put("runtimeEnv", "Android");
            dimension.put("sdkVersion", "1.8.2.20250415");
            dimension.put("error", "Try to fetch data by id but query is NULL");
            FoundationProvider.getInstance(instanceName).getMonitorService().event("get_widget_data", dimension);
            return;
        }

        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        initLocker.await();
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }

                    // 记录请求数据的起始时间
                    long startTime = System.currentTimeMillis();
                    List<Widget> result = new ArrayList<>();
                    WidgetData widgetData = new WidgetData();
                    // The digest of extParams makes requests for the same position and language
                    // with different parameters cache separately.
                    String requestDigest = Md5Util.encode(queryWidgetData.extParams);
                    String cacheKey = generateCacheKey(queryWidgetData.positionId, queryWidgetData.languageCode,  requestDigest);//缓存的key = positionId$languageCode$requestDigest

                    if (queryWidgetData.isForceRequestRemote()) {
                        forceRequestRemote(cacheKey, queryWidgetData, requestDigest, startTime, result, callback);
                        return;
                    }


                    boolean isGetFromServer = false;
                    // A null result from memory and the database sends the request to the
                    // provider.
                    widgetData.widget = getWidgetFromLocal(cacheKey, queryWidgetData.positionId, queryWidgetData.languageCode, requestDigest);

                    if (widgetData.widget == null) {
                        widgetData = getWidgetFromServer(queryWidgetData, requestDigest);
                        isGetFromServer = true;
                    }

                    // Nothing was found, so the caller gets an empty list. The provider's clear
                    // flag can still wipe this key.
                    if (widgetData.widget == null) {
                        returnData(callback, result, queryWidgetData.positionId, isGetFromServer, startTime);
                        updateCacheByFlag(widgetData, cacheKey, queryWidgetData);
                        return;
                    }

                    result.add(widgetData.widget);
                    // Templates are filled in only when the widget has none attached.
                    if (widgetData.widget.template == null) {
                        FoundationProvider.getInstance(instanceName).getTemplateManager().fillTemplateData(result);
                    }
                    returnData(callback, result, queryWidgetData.positionId, isGetFromServer, startTime);
                    // Also rewrites a widget that came from the database into the memory map.
                    updateCacheByFlag(widgetData, cacheKey, queryWidgetData);
                    // After a cache hit the data the caller received may be stale, so it is
                    // fetched again and cached for the next call. The callback is not invoked a
                    // second time.
                    if (!isGetFromServer) {
                        widgetData = getWidgetFromServer(queryWidgetData, requestDigest, false);
                        updateCacheByFlag(widgetData, cacheKey, queryWidgetData);
                    }
                }
            }
        });
    }

     /**
     * 预加载数据,会覆盖现有数据
     * @param languageCode 多语言参数
     */
    public void fetchAllWidgetData(String languageCode) {
        if (provider == null) {
            Log.d("WidgetRender", "fetchAllWidgetData: provider==null");
            return;
        }
        // 子线程开始拉取数据
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    initLocker.await();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                long startTime = System.currentTimeMillis();
                List<Widget> dataList = provider.getAllWidgetData(languageCode);
                // An empty or null list leaves the existing cache untouched.
                if (dataList == null || dataList.size() == 0) {
                    monitorGetDataFromServer(false, "getAllWidgetData", startTime, null);
                    return;
                }
                monitorGetDataFromServer(true, "getAllWidgetData", startTime, null);
                // Replaces the whole table with the new list, so rows for positions missing from
                // the list are removed. The memory map is not cleared, so older entries stay
                // there.
                databaseHelper.deleteAll();
                // One result covers the whole batch, so every widget gets the same write-cache
                // event.
                boolean insertSuccess = databaseHelper.insertOrUpdate(dataList);
                for (int i = 0; i < dataList.size(); i++) {
                    monitorWriteCache(insertSuccess, dataList.get(i).id);
                }

                Log.d("WidgetRender", "insert success:" + insertSuccess);
                for (Widget widget : dataList) {
                    // Preloaded entries use an empty digest, so fetchDataById finds them only when
                    // its computed digest is the empty string.
                    String cacheKey = generateCacheKey(widget.id, languageCode, "");
                    memoryCache.put(cacheKey, widget);
                }
            }
        });
    }

    /**
     * 清除缓存
     */
    public boolean clear() {
        // The returned value reflects only the database deletion.
        memoryCache.clear();
        return databaseHelper.deleteAll();
    }

    public void asyncUpdateData(Widget widget) {
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    initLocker.await();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                String cacheKey = generateCacheKey(widget.id, widget.languageCode, widget.requestDigest);
                // Only refreshes an entry that already exists in memory or the database, so this
                // never adds new widgets to the cache.
                if(isWidgetCached(cacheKey, widget.id, widget.languageCode, widget.requestDigest)){
                    updateCache(cacheKey, widget.id, widget);
                }
            }
        });
    }
}
