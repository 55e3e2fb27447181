package com.tencent.minigame.wrapper.extendcommon.gamelist

import com.tencent.minigame.wrapper.extendcommon.GetAuthCodeCallback

/**
 * GameListLaunchConfig is a data class representing the configuration used when launching the mini-game list.
 * It holds the callback used to get the auth code.
 */
data class GameListLaunchConfig(

    val getAuthCode: GetAuthCodeCallback

)
