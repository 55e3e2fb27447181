package com.tencent.minigame.wrapper.extendcommon

import android.content.Context
import android.view.View

/**
 * MiniGameViewProvider is an interface that defines a method to provide a custom View for a mini-game.
 * Implementations of this interface will be responsible for creating and returning the desired View.
 */
interface MiniGameViewProvider {
    /**
     * Returns a custom View for the given context and parameters.
     *
     * @param context   The Context in which the View should be created.
     * @param params    A map containing additional parameters required to create the View.
     * @return A View instance representing the custom View for the mini-game.
     */
    fun getView(context: Context, params: HashMap<String, Any?>): View
}
