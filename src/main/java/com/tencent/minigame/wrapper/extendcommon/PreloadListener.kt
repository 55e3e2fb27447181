package com.tencent.minigame.wrapper.extendcommon

/**
 * PreloadListener is an abstract class that defines callback methods for preloading events.
 * Implementations of this class will receive notifications about the results of different preloading stages.
 */
abstract class PreloadListener {

    /**
     * Called when the preloading of the base information is completed.
     *
     * @param success A boolean value indicating whether the preloading of the base information was successful or not.
     */
    open fun onPreDownloadBaseInfoResult(success: Boolean){}

    /**
     * Called when the preloading of the code is completed.
     *
     * @param success A boolean value indicating whether the preloading of the code was successful or not.
     */
    open fun onPreDownloadCodeResult(success: Boolean){}

    /**
     * Called when the preloading of the process environment is completed.
     *
     * @param success A boolean value indicating whether the preloading of the process environment was successful or not.
     */
    open fun onPreloadProcessEnvResult(success: Boolean){}
}
