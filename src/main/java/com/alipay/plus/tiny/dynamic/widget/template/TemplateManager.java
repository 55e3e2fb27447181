/*
 * Finds a template for each widget by checking an in-memory map, then the SQLite store, then the
 * DataProvider, and writes server results back to both caches. init must run first: it creates the
 * memory cache and the database helper named after the instance, and sets the provider;
 * fillTemplateData reads the cache without a null check. fetchAllTemplateFromRemote runs on a
 * background thread and merges stored, preset and synced templates, while fillTemplateData runs on
 * the calling thread and waits on the provider for misses. Each stage reports events through the
 * monitor service of this instance's FoundationProvider.
 */
package com.alipay.plus.tiny.dynamic.widget.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.util.TaskUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模板管理器
 * <p>
 * 负责管理控件模板，包括：
 * 1. 模板的持久化存储（SQLite数据库）
 * 2. 内存缓存加速查询
 * 3. 从远程服务同步模板数据
 * 4. 为Widget填充模板数据
 */
public class TemplateManager {
    private static final String TAG = "TemplateManager";

    /**
     * Package-visible; it picks both the database file name and the FoundationProvider instance
     * that receives monitor events.
     */
    String instanceName;

    private DataProvider provider;
    private Map<String, Template> memoryCache;
    private TemplateDatabaseHelper databaseHelper;

    public TemplateManager(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * 生成模板唯一标识符
     *
     * @param code    模板代码
     * @param version 模板版本
     * @return 格式化的唯一标识符，格式为"code$version"
     */
    private String generateTemplateId(String code, String version) {
        // For example, code "banner" and version "2" give "banner$2", the key used by memoryCache
        // lookups and by the preset duplicate check.
        return code + "$" + version;
    }

    /**
     * 记录从服务器获取模板数据的监控指标
     *
     * @param requested      请求的模板列表
     * @param responses      服务器响应的模板列表
     * @param startTimestamp 请求开始时间戳
     */
    private void monitorGetDataFromServer(List<Template> requested, List<Template> responses, long startTimestamp) {
        if (requested == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("type", "getTemplateByCodeAndVersion");
        jsonObject.put("duration", System.currentTimeMillis() - startTimestamp);
        jsonObject.put("sdkVersion", "1.8.2.20250415");

        // One event is sent per requested template, each time reusing the same JSONObject with
        // only the success flag changed; success is set when any response has equal code and
        // version, and TextUtils.equals treats two nulls as equal.
        for (Template template : requested) {
            boolean isSuccess = false;

            if (responses != null) {
                for (Template temp : responses) {
                    if (TextUtils.equals(temp.code, template.code) && TextUtils.equals(temp.version, template.version)) {
                        isSuccess = true;
                        break;
                    }
                }
            }

            jsonObject.put("success", isSuccess);
            FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", jsonObject);
        }
    }

    /**
     * 记录获取模板数据的监控指标
     *
     * @param widgetList     控件列表
     * @param responses      服务器返回的模板列表
     * @param costTime       处理总耗时
     * @param isFromServer   是否来自服务器
     */
    private void monitorGetTemplate(List<Widget> widgetList, List<Template> responses, long costTime, boolean isFromServer) {
        if (widgetList == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("sdkVersion", "1.8.2.20250415");
        jsonObject.put("duration", costTime);

        for (Widget widget : widgetList) {
            if (widget.template == null) {
                continue;
            }

            boolean isFind = false;

            if (responses != null) {
                for (Template template : responses) {
                    if (TextUtils.equals(template.code, widget.template.code) && TextUtils.equals(template.version, widget.template.version)) {
                        isFind = true;
                        break;
                    }
                }
            }

            // Only widgets that match the source are reported: on the server path, those whose
            // template is in the response; on the cache path, those not found there, which is
            // every one because that path passes null. For example, isFromServer true with a match
            // gives source "server".
            if ((isFromServer && !isFind)
                    || (!isFromServer && isFind)) {
                continue;
            }

            jsonObject.put("source", isFind ? "server" : "cache");
            jsonObject.put("templateCode", widget.template.code);
            jsonObject.put("templateVersion", widget.template.version);

            FoundationProvider.getInstance(instanceName).getMonitorService().event("get_template_data", jsonObject);
        }
    }

    /**
     * 记录模板同步操作的监控指标
     *
     * @param isSuccess      同步操作是否成功
     * @param costTime       同步操作耗时
     */
    private void monitorSyncTemplate(boolean isSuccess, long costTime) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("success", isSuccess);
        jsonObject.put("type", "syncTemplate");
        jsonObject.put("sdkVersion", "1.8.2.20250415");
        jsonObject.put("duration", costTime);

        // Uses the same event name as monitorGetDataFromServer; the type field tells the two
        // apart.
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", jsonObject);
    }

    /**
     * 记录模板写入缓存的监控指标
     *
     * @param templateList 写入缓存的模板列表
     * @param success      写入操作是否成功
     */
    private void monitorWriteCache(List<Template> templateList, boolean success) {
        if (templateList == null) {
            return;
        }

        // A new JSONObject is made for each template, so each event carries one code and version
        // together with the success of the whole batch write.
        for (int i = 0; i < templateList.size(); i++) {
            String templateCode = templateList.get(i).code;
            String templateVersion = templateList.get(i).version;

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("success", success);
            jsonObject.put("templateCode", templateCode);
            jsonObject.put("templateVersion", templateVersion);

            FoundationProvider.getInstance(instanceName).getMonitorService().event("template_write_cache", jsonObject);
        }
    }

    /**
     * 处理预置模板数据
     *
     * @param cacheTemplate 缓存模板列表
     * @param provider      数据提供者回调
     */
    private void processPresetTemplates(List<Template> cacheTemplate, DataProvider provider) {
        // The provider sees the stored list before choosing presets. Presets are added both to the
        // database and to cacheTemplate, which the caller then loads into memory and passes to
        // syncTemplate.
        List<Template> presetTemplates = provider.getPresetTemplates(cacheTemplate);

        // 如果没有预置模板，直接返回
        if (presetTemplates == null || presetTemplates.isEmpty()) {
            return;
        }

        // 如果缓存为空，直接添加所有预置模板
        if (cacheTemplate.isEmpty()) {
            boolean isInsertSuccess = databaseHelper.insert(presetTemplates);
            monitorWriteCache(presetTemplates, isInsertSuccess);
            cacheTemplate.addAll(presetTemplates);
            return;
        }

        // 过滤出需要新增的模板（避免重复）
        List<Template> needAddPresetTemplateList = new ArrayList<Template>();

        // New presets are appended to cacheTemplate inside this loop, so a preset matching either
        // a stored template or an earlier preset is neither stored nor appended again; the cost is
        // presets times list size.
        for (Template presetTemplate : presetTemplates) {
            boolean isExist = false;
            String presetTemplateId = generateTemplateId(presetTemplate.code, presetTemplate.version);

            for (Template template : cacheTemplate) {
                String templateId = generateTemplateId(template.code, template.version);
                if (TextUtils.equals(templateId, presetTemplateId)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                needAddPresetTemplateList.add(presetTemplate);
                cacheTemplate.add(presetTemplate);
            }
        }

        // 新增不存在的模板
        if (!needAddPresetTemplateList.isEmpty()) {
            boolean isInsertSuccess = databaseHelper.insert(needAddPresetTemplateList);
            monitorWriteCache(needAddPresetTemplateList, isInsertSuccess);
        }
    }

    public void fetchAllTemplateFromRemote() {
        // Before init, or with a null provider, nothing is fetched.
        if (provider == null) {
            return;
        }

        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Any failure in this chain is logged and ends the task; templates already put
                // into memory stay there.
                try {
                    // 从持久化缓存中获取已存在的模板
                    List<Template> templateList = databaseHelper.queryAll();

                    // 处理预置模板
                    processPresetTemplates(templateList, provider);

                    // 将已存在的模板缓存到内存中，提高后续访问速度
                    for (Template template : templateList) {
                        memoryCache.put(template.code + "_" + template.version, template);
                    }

                    // 调用数据提供者的同步接口，获取所有模板
                    long startTimestamp = System.currentTimeMillis();
                    // syncTemplate receives the stored plus preset templates; a null result is
                    // reported as a failed sync, and an empty one as success with nothing written.
                    List<Template> resultTemplateInfoList = provider.syncTemplate(templateList);

                    if (resultTemplateInfoList != null) {
                        // 转存模板到内存，提高后续访问速度
                        for (Template templateInfo : resultTemplateInfoList) {
                            memoryCache.put(generateTemplateId(templateInfo.code, templateInfo.version), templateInfo);
                        }

                        // 持久化缓存更新后的模板数据
                        if (!resultTemplateInfoList.isEmpty()) {
                            // Because the helper replaces on conflict, returned templates
                            // overwrite stored rows with the same code and version.
                            boolean isWriteSuccess = databaseHelper.insert(resultTemplateInfoList);
                            monitorWriteCache(resultTemplateInfoList, isWriteSuccess);
                        }
                    }

                    monitorSyncTemplate(resultTemplateInfoList != null, System.currentTimeMillis() - startTimestamp);
                } catch (Throwable e) {
                    Log.e(TAG, "Fetch all template error: ", e);
                }
            }
        });
    }

    public void fillTemplateData(List<Widget> widgetList) {
        // Start time; later differences from it give the total duration passed to
        // monitorGetTemplate.
        long costTime = System.currentTimeMillis();

        List<Template> needUpdateServer = new ArrayList<Template>();
        List<Widget> needUpdateServerSeries = new ArrayList<Widget>();

        for (Widget widget : widgetList) {
            // 优先从内存缓存获取模板
            Template template = memoryCache.get(generateTemplateId(widget.templateCode, widget.templateVersion));

            // 内存缓存未命中，尝试从持久化缓存获取
            if (template == null) {
                // A database hit is given to the widget but not put into memoryCache, so a later
                // call for the same key reads the database again.
                template = databaseHelper.query(widget.templateCode, widget.templateVersion);
            }

            if (template == null) {
                // 记录需要从服务器获取的模板
                needUpdateServer.add(new Template(widget.templateCode, widget.templateVersion));
                needUpdateServerSeries.add(widget);
            } else {
                // 直接填充模板数据
                widget.template = template;
            }
        }

        // 如果所有模板都从缓存获取到，直接返回
        if (needUpdateServerSeries.isEmpty()) {
            monitorGetTemplate(widgetList, null, System.currentTimeMillis() - costTime, false);
            return;
        }

        long startTimestamp = System.currentTimeMillis();

        // 从服务器获取缺失的模板
        List<Template> newRequestTemplateList = provider.getTemplateByCodeAndVersion(needUpdateServer);

        monitorGetDataFromServer(needUpdateServer, newRequestTemplateList, startTimestamp);

        if (newRequestTemplateList == null) {
            // On a null response the missing widgets keep their previous template, and no
            // get_template_data or write events are sent.
            return;
        }

        // 更新内存缓存
        for (Template templateInfo : newRequestTemplateList) {
            memoryCache.put(generateTemplateId(templateInfo.code, templateInfo.version), templateInfo);
        }

        // 更新需要从服务器获取的Widget的模板数据
        for (Widget widget : needUpdateServerSeries) {
            // A widget whose template the server did not return gets whatever the cache holds
            // under its key, normally null.
            widget.template = memoryCache.get(generateTemplateId(widget.templateCode, widget.templateVersion));
        }

        monitorGetTemplate(widgetList, newRequestTemplateList, System.currentTimeMillis() - costTime, true);

        // 更新持久化缓存
        monitorWriteCache(newRequestTemplateList, databaseHelper.insert(newRequestTemplateList));
    }

    public void init(Context context, DataProvider provider) {
        // A ConcurrentHashMap, because the background sync task and callers of fillTemplateData
        // can write it at the same time; it rejects null keys and values. Calling init again
        // replaces both caches and the provider.
        memoryCache = new ConcurrentHashMap<>();
        databaseHelper = new TemplateDatabaseHelper(context, instanceName);
        this.provider = provider;
    }

}
