package com.dortedex.net.features.axistalk.enum_

/**
 * The reaction [key] names, ignoring case: by its name (the story page hands the enum's name) or its
 * state (the ranking hands the state); STATE_EMPTY when none does.
 */
fun getAxisTalkEnumByKey(key: String?): AxisTalkEnum =
    AxisTalkEnum.values().firstOrNull { it.name.equals(key, ignoreCase = true) || it.state.equals(key, ignoreCase = true) }
        ?: AxisTalkEnum.STATE_EMPTY

@JvmName("axisTalkEnumOf")
fun String?.getAxisTalkEnumByKey(): AxisTalkEnum = getAxisTalkEnumByKey(this)
