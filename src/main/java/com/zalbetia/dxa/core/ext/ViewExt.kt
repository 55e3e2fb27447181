/*
 * Sorts Android views into buttons, images, input fields, progress bars, plain text and web views.
 * It also captures a view as a bitmap, logging the failure and returning null when drawing throws.
 */
package com.zalbetia.dxa.core.ext

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.drawToBitmap

import com.google.android.material.textfield.TextInputLayout
import com.zalbetia.dxa.common.log.DXALogger

internal val View.isButton:Boolean get() = this is ImageButton || this is Button

/**
 * ImageButton extends ImageView, so the isButton check keeps image buttons out of the image
 * category.
 */
internal val View.isImage:Boolean get() = this is ImageView && !isButton

internal val View.isInputText:Boolean get() = this is EditText || this is TextInputLayout

internal val View.isProgress:Boolean get() = this is ProgressBar

/**
 * Button and EditText both extend TextView, so they are excluded here to keep plain text separate
 * from the button and input categories.
 */
internal val View.isText:Boolean get() = this is TextView && !isInputText && !isButton && !isProgress

internal val View.isWebView:Boolean get() = this is WebView

internal val View.isAll:Boolean get() = isButton || isImage  || isInputText || isProgress || isText || isWebView

/**
 * drawToBitmap throws when the view is not laid out. The exception is caught and logged, so
 * callers get null instead.
 */
internal fun View.takeScreenshot():Bitmap? {
    try {
        return drawToBitmap()
    } catch (e:Exception) {
        DXALogger.default.log("oops something goes wrong while calling takeScreenshot",e)
    }
    return null
}
