package com.tencent.minigame.wrapper.extendcommon

/**
 * MiniGameVersionType is an enumeration used to represent different versions or types of a mini program.
 * It distinguishes between "release", "develop" and "test" modes.
 */
enum class MiniGameVersionType(val value: Int) {
    RELEASE(0),
    DEV(1),
    TEST(2);

    companion object {
        /**
         * Returns the MiniGameVersionType corresponding to the provided integer value.
         *
         * @param value The integer representation of a MiniGameVersionType.
         * @return The corresponding MiniGameVersionType, or `RELEASE` by default if no match is found.
         */
        fun fromValue(value: Int): MiniGameVersionType {
            // Any value other than 0, 1 or 2 falls back to RELEASE instead of failing, so a bad
            // input is treated as release.
            return entries.firstOrNull { it.value == value } ?: RELEASE
        }
    }
}
