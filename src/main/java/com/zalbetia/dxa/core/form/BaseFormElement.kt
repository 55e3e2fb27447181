package com.zalbetia.dxa.core.form

import android.view.View
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.hasFormElementType
import com.zalbetia.dxa.common.log.DXALogger

/**
 * This class is the BaseFormElement it's the reference for every widget that
 * we need to support in the form feature
 *
 * **/
open class BaseFormElement<T>(
    val view: View,
    val fieldView: FieldView,
    private val logger: DXALogger,
) {

    /**
     * This method is responsible for calculating the focus and unfocus behavior
     * taking in consideration the user interaction with the view
     * */
    fun enableFocusChangeListener() {
        // Subclasses call this from init, so the focus listener is in place as soon as an element
        // is built.
        logger.log(getMessage("enableFocusChangeListener"))
        // Focus gain stamps st and adds one to in; focus loss stamps et and adds the span since st
        // to ti, so ti sums every focused interval.
        view.setOnFocusChangeListener { _, bool ->
            logger.log(
                getMessage(
                    "enableFocusChangeListener",
                    mapOf(
                        "${fieldView.s} focusChange" to bool,
                        "type" to view.hasFormElementType(),
                    )
                )
            )
            if (bool) {
                fieldView.st = System.currentTimeMillis()
                fieldView.`in` += 1
            } else {
                fieldView.et = System.currentTimeMillis()
                // Example: st 1000 and et 1600 add 600 to ti. The value depends on st from the
                // preceding focus gain.
                fieldView.ti += fieldView.et - fieldView.st
            }
        }
    }

    /**
     * The base does nothing; subclasses override this to attach their widget listeners.
     */
    open fun enableListeners() {}

    open fun removeListeners() {}

    /** This method returns the string representing the content of a map with the parameters to construct
     * the logger message
     * */
    fun getMessage(
        methodName: String,
        items: Map<String, Any> = mutableMapOf(),
        otherText: String = "",
    ): String {
        var message = "\uD83D\uDCCB FeatureFormAnalytics::$methodName method called"
        // The separator, otherText and items are appended only when items is non-empty, so
        // otherText is dropped for an empty map.
        if (items.isNotEmpty()) {
            message += " -> $otherText "
            items.forEach {
                message += "${it.key}: ${it.value} | "
            }
        }
        return message
    }
}
