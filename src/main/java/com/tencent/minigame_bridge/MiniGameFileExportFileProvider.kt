package com.tencent.minigame_bridge

import androidx.core.content.FileProvider

/**
 * 文件导出专用 Provider
 */
internal class MiniGameFileExportFileProvider : FileProvider()
