/*
 * Resolves the plugin module name from the app's manifest meta-data, falling back to a fixed
 * default. The result is cached after the first lookup. A volatile fast path skips the lock once
 * the value is set, and a second check inside the lock keeps concurrent first callers from running
 * the lookup twice.
 */
package com.tencent.minigame_bridge

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/**
 * MiniGame Bridge 配置管理器
 * 
 * 用于从 AndroidManifest.xml 的 meta-data 中读取配置信息
 */
internal object MiniGameBridgeConfig {
    private const val TAG = "MiniGameBridgeConfig"
    
    // meta-data key
    private const val META_KEY_PLUGIN_MODULE_NAME = "com.tencent.minigame_bridge.PLUGIN_MODULE_NAME"
    
    // 默认值
    private const val DEFAULT_PLUGIN_MODULE_NAME = "plugin_wmpf"
    
    // 缓存
    @Volatile
    private var cachedPluginModuleName: String? = null
    
    /**
     * 获取插件模块名称
     * 
     * 优先从 AndroidManifest.xml 的 meta-data 中读取，
     * 如果未配置则使用默认值 "plugin_wmpf"
     * 
     * @param context 应用上下文
     * @return 插件模块名称
     */
    fun getPluginModuleName(context: Context): String {
        // 使用缓存
        cachedPluginModuleName?.let { return it }
        
        synchronized(this) {
            // 双重检查
            cachedPluginModuleName?.let { return it }
            
            // Any failure during the lookup yields the default. Because that default is cached as
            // well, the lookup is never retried.
            val moduleName = try {
                val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val bundle = appInfo.metaData
                // A missing meta-data bundle or a missing key both fall back to the default.
                bundle?.getString(META_KEY_PLUGIN_MODULE_NAME) ?: DEFAULT_PLUGIN_MODULE_NAME
            } catch (e: Exception) {
                Log.e(TAG, "读取 meta-data 失败，使用默认模块名: $DEFAULT_PLUGIN_MODULE_NAME", e)
                DEFAULT_PLUGIN_MODULE_NAME
            }
            
            Log.d(TAG, "pluginModuleName = $moduleName")
            // Written inside the lock. The volatile field makes the value visible to later
            // unlocked reads on other threads.
            cachedPluginModuleName = moduleName
            return moduleName
        }
    }
}
