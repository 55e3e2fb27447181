/*
 * Builds one offline report record for a plugin download or loading event. getCustomData joins the
 * base class's device and host fields with this event's fields into one comma-separated line in a
 * fixed order, logs it, and returns the UTF-8 bytes Base64-encoded without line breaks. Zero
 * values of cost time, error code and session id become empty fields, while progress is written
 * even when it is 0. The Action enum maps each event to the numeric id that is written.
 */
package com.tencent.minigame_bridge

import android.util.Base64
import android.util.Log

import com.tencent.minigame.wrapper.extendcommon.report.AbstractOfflineReportStruct

/**
 * 游戏插件下载过程自定义上报
 */
class PluginDownloadLoadingReport(
    val actionId: Action = Action.LOADING_SHOW,
    val costTimeMs: Long = 0L, // 耗时(ms)
    val progress: Int = 0,
    val errorCode: Int = 0,
    val dfmSessionId: Int = 0,
) : AbstractOfflineReportStruct() {

    val dfmSdkVersion: String
        get() = "1.0.2"

    override fun getCustomData(): String {
        // Package name and device id are joined with no separator between them.
        val session = hostPackageName + deviceId
        // 如果 costTimeMs 为 0，自定义成空字符串，否则输出数值
        val time = if (costTimeMs == 0L) "" else costTimeMs.toString()

        // 仅当 errorCode 非 0 时输出 errorCode，否则输出空字符串
        val errCode = if (errorCode == 0) "" else errorCode.toString()
        val dfmSesId = if (dfmSessionId == 0) "" else dfmSessionId.toString()
        // 按固定顺序填充(按公共字段+业务字段)
        var schemeData = "$deviceModel,"
        schemeData += "$deviceBrand,"
        schemeData += "$osName,"
        schemeData += "$osVersion,"
        schemeData += "$osApiVersion,"
        schemeData += "$networkType,"
        schemeData += "$dfmSdkVersion,"
        schemeData += "$hostAppId,"
        schemeData += "$hostPackageName,"
        schemeData += "$session,"
        // Action 相关枚举和字段
        schemeData += "${actionId.id},"
        schemeData += "$time,"
        schemeData += "$progress,"
        schemeData += "$errCode,"
        schemeData += dfmSesId

        Log.d(logTAG, "上报原始数据: $schemeData")
        // 按 UTF-8 编码
        val encodedData = schemeData.toByteArray(Charsets.UTF_8)
        // Base64编码，不换行
        return Base64.encodeToString(encodedData, Base64.NO_WRAP)
    }

    override val logTAG: String
        get() = "PluginDownloadLoadingReport"

    override val logId: Int
        get() = 37836

    /**
     * Ids 1 to 14 are unique and are the values that get serialized, so renumbering one changes
     * what reports say.
     */
    enum class Action(val id: Int) {
        // Action 枚举
        LOADING_SHOW(1), // 展示
        CLOSE_ACTIVE(2), // 主动关闭
        CLOSE_PASSIVE(3), // 被动关闭
        DOWNLOAD_COMPLETE(4), // 下载完成
        INSTALL_COMPLETE(5), // 安装完成
        DEFER_INSTALL_START(6), // 开始延迟安装
        CHECK_FIRST_SUCCESS(7), // 首次校验成功
        DOWNLOAD_FAIL(8), // 下载失败
        RETRY_PAGE_SHOW(9), // 重试页面展示
        RETRY_BUTTON_CLICK(10), // 重试按钮点击
        DFM_CANCEL(11), // dfm取消事件
        GP_CONFIRM_DIALOG_SHOW(12), // GP 确认弹窗展示
        START_INSTALL_FAIL(13), // 开始安装失败
        DOWNLOAD_START(14), // 开始下载
    }
}
