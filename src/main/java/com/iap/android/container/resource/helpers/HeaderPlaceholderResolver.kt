/*
 * Builds a new header map in which a value holding a "$system.name$" placeholder is filled from
 * the SystemInfoProxy registered with ResourceProxyManager. Values without "$system." are copied
 * unchanged. A header with the marker is left out when no proxy is registered, when no closing "$"
 * follows, or when the name is not one of the five handled names. Only the first placeholder in
 * each value is examined.
 */
package com.iap.android.container.resource.helpers

import com.iap.android.container.resource.proxy.ResourceProxyManager
import com.iap.android.container.resource.proxy.SystemInfoProxy

object HeaderPlaceholderResolver {

    /**
     * 使用系统值替换占位符
     *
     * @param header
     */
    fun resolveHeaders(header: Map<String, String>): Map<String, String> {
        val newHeaders = mutableMapOf<String, String>()
        for (entry in header.entries) {
            val key = entry.key
            val value = entry.value
            var newValue: String? = null
            if (!value.contains("\$system.")) {
                newHeaders[key] = value
                continue
            }
            // Looked up only for values carrying a placeholder, once per such header.
            val proxy = ResourceProxyManager.get(SystemInfoProxy::class.java)
            if (proxy == null) {
                continue
            }
            // Example: "lang=$system.language$" yields "language", and the whole placeholder is
            // replaced by proxy.language.
            val variableName = substringBetween(value, "\$system.", "$")
            if (variableName != null) {
                // String.replace substitutes every occurrence of the matched placeholder, not just
                // the first.
                when (variableName) {
                    "language" -> newValue = value.replace("\$system.language$", proxy.language)
                    "appName" -> newValue = value.replace("\$system.appName$", proxy.appName)
                    "statusBarHeight" -> newValue =
                        value.replace("\$system.statusBarHeight$", proxy.statusBarHeight())
                    "platform" -> newValue = value.replace("\$system.platform$", proxy.platform())
                    "titleBarHeight" -> newValue =
                        value.replace("\$system.titleBarHeight$", proxy.titleBarHeight())
                    else -> {
                    }
                }
            }
            if (newValue != null) {
                newHeaders[key] = newValue
            }
        }
        return newHeaders
    }

    /**
     * 查找二个字符串直接的内容
     *
     * @param str   EM:$system.statusBarHeight$ 字符串
     * @param start EM:$system.
     * @param end   EM:$
     * @return EM:statusBarHeight
     */
    fun substringBetween(str: String, start: String, end: String): String? {
        val start1 = str.indexOf(start)
        // Example: for "$system.statusBarHeight$", start1 is 0, the 8-character prefix ends at 8,
        // and "$" is found at 23, so the result is substring(8, 23), "statusBarHeight".
        val end1 = str.indexOf(end, start1 + start.length)
        return if (start1 == -1 || end1 == -1) {
            null
        } else str.substring(start1 + start.length, end1)
    }
}
