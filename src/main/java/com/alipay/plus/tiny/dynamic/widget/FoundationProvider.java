/*
 * Caches one FoundationProvider per instance name in a concurrent map, so every getInstance call
 * with a name returns the same services. The data, template and monitor services are built with
 * the name, the font and image services without it. Entries are never removed, so each set lasts
 * as long as the process.
 */
package com.alipay.plus.tiny.dynamic.widget;

import com.alipay.plus.tiny.dynamic.widget.data.WidgetDataManager;
import com.alipay.plus.tiny.dynamic.widget.font.FontService;
import com.alipay.plus.tiny.dynamic.widget.image.ImageLoaderService;
import com.alipay.plus.tiny.dynamic.widget.monitor.MonitorService;
import com.alipay.plus.tiny.dynamic.widget.template.TemplateManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services of one named render instance: its widget data, templates, fonts, image loading and
 * monitoring. Each name gets its own set, made on first use.
 */
public final class FoundationProvider {
    private static final Map<String, FoundationProvider> INSTANCES = new ConcurrentHashMap<>();

    private final WidgetDataManager widgetDataManager;
    private final TemplateManager templateManager;
    private final FontService fontService = new FontService();
    private final ImageLoaderService imageLoaderService = new ImageLoaderService();
    private final MonitorService monitorService;

    /**
     * Private so that only getInstance creates sets, keeping one per name.
     */
    private FoundationProvider(String instanceName) {
        widgetDataManager = new WidgetDataManager(instanceName);
        templateManager = new TemplateManager(instanceName);
        monitorService = new MonitorService(instanceName);
    }

    public static FoundationProvider getInstance(String instanceName) {
        // computeIfAbsent runs the constructor at most once per name, even on concurrent first
        // calls; a null name throws, as the map takes no null keys.
        return INSTANCES.computeIfAbsent(instanceName, FoundationProvider::new);
    }

    public WidgetDataManager getWidgetDataManager() {
        return widgetDataManager;
    }

    public TemplateManager getTemplateManager() {
        return templateManager;
    }

    public FontService getFontService() {
        return fontService;
    }

    public ImageLoaderService getImageLoaderService() {
        return imageLoaderService;
    }

    public MonitorService getMonitorService() {
        return monitorService;
    }
}
