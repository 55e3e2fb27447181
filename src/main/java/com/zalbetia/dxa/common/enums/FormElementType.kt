/*
 * Form element kinds with their stored snake_case strings; unlike FormWidgetsElementType, these
 * keep underscores, so "radio_group" rather than "radiogroup".
 */
package com.zalbetia.dxa.common.enums

enum class FormElementType(val value: String) {
    TEXT("text"),
    SWITCH("switch"),
    CHECKBOX("checkbox"),
    RADIO_GROUP("radio_group"),
    RADIO_BUTTON("radio_button"),
    SEEK_BAR("seek_bar"),
    DATE_PICKER("date_picker"),
    SPINNER("spinner"),
    PROGRESS_BAR("progress_bar"),
    BUTTON("button"),
    OTHER("other")
}
