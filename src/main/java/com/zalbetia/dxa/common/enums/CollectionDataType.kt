/*
 * Names each kind of stored collection and the lower-case snake_case string that stands for it.
 * Each value is the constant's name in lower case, so SCREEN_START is stored as "screen_start" and
 * FORM_VIEW_ERROR as "form_view_error".
 */
package com.zalbetia.dxa.common.enums

/** The type tag (`t`) a stored collection carries. */
enum class CollectionDataType(val value: String) {
    SCREEN_START("screen_start"),
    SCREEN_END("screen_end"),
    APP_MISC("app_misc"),
    TOUCH_BEGIN("touch_begin"),
    TOUCH_MOVE("touch_move"),
    TOUCH_END("touch_end"),
    GOAL("goal"),
    DIMENSION("dimension"),
    APP_ERROR("app_error"),
    HTTP_ERROR("http_error"),
    CRASH("crash"),
    FORM_META("form_meta"),
    FORM_VIEW("form_view"),
    FORM_VIEW_ERROR("form_view_error"),
    FIELD_VIEW("field_view"),
    FIELD_VIEW_ERROR("field_view_error"),
    IMAGES("images"),
    NETWORK("network"),
    PERFORMANCE("performance"),
    PLACEHOLDER("placeholder"),
    SAMPLING_STATUS("sampling_status"),
    SCROLL_ATTENTION("scroll_attention")
}
