/*
 * Looks up a quick-menu icon resource by enum key, returning null when no entry matches.
 */
package app.core

import com.dortedex.net.config.QuickMenuIconEnum

object QuickMenuIconResolver {
    fun findIconRes(key: String): Int? {
        return QuickMenuIconEnum.entries.firstOrNull { it.key == key }?.res
    }
}
