package com.tencent.minigame.wrapper.extendcommon.gamelist

import android.app.Activity

/**
 * IGameListEntryInterface is an interface class for defining the launch method of the mini-game list.
 * It provides a method to initiate the launch process with the given activity and configuration options.
 */
interface IGameListEntryInterface {

    /**
     * Opens the game list from this activity; config carries the auth code callback.
     */
    fun launch(
        activity: Activity,
        config: GameListLaunchConfig,

        )

}
