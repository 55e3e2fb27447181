/*
 * Returns the first SettingEnum whose menuKey equals key, else EMPTY.
 */
package app.settings2

import com.dortedex.net.features.setting.enums.SettingEnum

fun getSettingEnumByKey(key: String): SettingEnum {
    return SettingEnum.entries.firstOrNull { it.menuKey == key } ?: SettingEnum.EMPTY
}
