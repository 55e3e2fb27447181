package com.tencent.minigame_bridge

// 是否使用 FakeSplitManager
const val USE_FAKE_SPLITE_MANAGER: Boolean = false;
// 是否使用调试登录 IP
const val USE_DEBUG_LOGIN_IP: Boolean = false;
