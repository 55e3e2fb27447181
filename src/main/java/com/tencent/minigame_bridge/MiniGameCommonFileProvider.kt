package com.tencent.minigame_bridge

import androidx.core.content.FileProvider

/**
 * 通用文件/目录共享 Provider
 */
internal class MiniGameCommonFileProvider : FileProvider()
