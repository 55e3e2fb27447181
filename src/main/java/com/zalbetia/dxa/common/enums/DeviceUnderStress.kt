package com.zalbetia.dxa.common.enums

/** Why a performance sample counts as taken under stress; [key] is what the sample stores. */
enum class DeviceUnderStress(val key: String) {
    HIGH_CPU_USAGE("high_cpu_usage"),
    HIGH_MEMORY_USAGE("high_memory_usage"),
    LOW_BATTERY_LEVEL("low_battery_level"),
    NOT_STRESSED("not_stressed")
}
