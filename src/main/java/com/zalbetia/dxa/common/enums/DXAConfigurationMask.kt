package com.zalbetia.dxa.common.enums

/** The view types automatic masking can cover; [ALL] stands for every other one. */
enum class DXAConfigurationMask {
    ALL,
    TEXT,
    INPUT,
    TEXT_VIEW,
    EDIT_TEXT,
    IMAGE_VIEW,
    WEB_VIEW,
    DIALOG;

    companion object {
        fun allCases(): List<DXAConfigurationMask> = values().filter { it != ALL }
    }
}
