/*
 * Captures the app's current windows as one bitmap. It reads the window manager's global root list
 * and parameter list by reflection, keeps the shown roots that belong to this activity or are not
 * base application windows, and moves each activity window in front of its dialogs. It then sizes
 * a bitmap to the largest right and bottom edges and draws every root in list order at its screen
 * position. Dialog dimming is applied along the way, and PixelCopy is used when drawing a view
 * throws. takeScreenshot logs any failure and returns null.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import java.lang.reflect.Field
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * Screenshot tool that uses reflection (internal API) to
 * take app screenshots.
 *
 * Gets all the views held by the WindowManagerGlobal's root views
 * and draws them into a bitmap, with window values.
 */

internal class Screenshot {

    /**
     * @return the screenshot bitmap or null if there was an error
     */
    fun takeScreenshot(activity: Activity?): Bitmap? {
        // Stays null for a null activity, when no roots are found, or when any step throws.
        var bitmap: Bitmap? = null

        activity?.let {
            try {
                // Reflection lookups that return null end up as failed casts further down; those
                // exceptions land in this catch.
                bitmap = createBitmap(activity)
            } catch (ex: Exception) {
                val message = "Screenshot::takeScreenshot -> Unable to take screenshot of activity ${activity.javaClass.name}"
                DXALogger.default.log(message, ex)
                DXALogger.default.log("screenshot ${activity.javaClass.name} failed", ex, LogLevel.TESTS)
            }
        }

        return bitmap
    }

    private fun createBitmap(activity: Activity): Bitmap? {
        val viewRootsData = getRootViews(activity)

        if (viewRootsData.isEmpty()) {
            DXALogger.default.log("Screenshot::createBitmap -> Unable to capture any view roots in ${activity.javaClass.name}")
            return null
        }

        // The bitmap's origin is the screen origin, so its size is the largest right and bottom
        // edge. For example, frames (0,0,1080,2340) and (90,800,990,1400) give 1080×2340.
        var maxWidth = Integer.MIN_VALUE
        var maxHeight = Integer.MIN_VALUE

        viewRootsData.forEach {
            if (it.winFrame.right > maxWidth) {
                maxWidth = it.winFrame.right
            }

            if (it.winFrame.bottom > maxHeight) {
                maxHeight = it.winFrame.bottom
            }
        }

        DXALogger.default.log("Screenshot::createBitmap -> maxWidth: $maxWidth | maxHeight: $maxHeight")

        // Bitmap.createBitmap throws for a width or height of zero or less; takeScreenshot catches
        // that.
        val bitmap = Bitmap.createBitmap(maxWidth, maxHeight, getBitmapQuality())
        drawRootsToBitmap(activity, viewRootsData, bitmap)

        return bitmap
    }

    private fun getBitmapQuality(): Bitmap.Config {
        // RGB_565 uses two bytes per pixel instead of four and drops alpha.
        return if (isLowMemoryAvailable()) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
    }

    @Suppress("ReturnCount")
    private fun isLowMemoryAvailable(): Boolean {
        val runtime = Runtime.getRuntime()
        val maxMem = runtime.maxMemory()
        val usedMem = runtime.totalMemory() - runtime.freeMemory()

        // totalMemory minus freeMemory is the heap in use. For example, a 512 MB max with 490 MB
        // used gives about 4.3%, which is at or below 5, so the reduced format is chosen.
        val availableMemoryPercentage = (1f - usedMem.toFloat() / maxMem) * 100f
        return availableMemoryPercentage <= LOW_MEMORY_THRESHOLD_PERCENT
    }

    private fun drawRootsToBitmap(activity: Activity, viewRootsData: List<ViewRootData>, bitmap: Bitmap) {
        // Order matters: each root paints over the ones before it, so the dialog reordering
        // decides what ends up on top.
        viewRootsData.forEach {
            drawRootToBitmap(activity, it, bitmap)
        }
    }

    private fun drawRootToBitmap(activity: Activity, viewRootData: ViewRootData, bitmap: Bitmap) {
        // handle dim for Dialogs
        if (WindowManager.LayoutParams.FLAG_DIM_BEHIND == viewRootData.layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            val dim = Canvas(bitmap)
            val dimAmount = viewRootData.layoutParams.dimAmount
            val alpha = (255 * dimAmount).toInt()
            dim.drawARGB(alpha, 0, 0, 0)
        }

        try {
            val canvas = Canvas(bitmap)
            // Moves the canvas to the window's on-screen position so each root lands where it
            // appears on screen.
            canvas.translate(viewRootData.winFrame.left.toFloat(), viewRootData.winFrame.top.toFloat())
            viewRootData.view.draw(canvas)
        } catch (ex: IllegalArgumentException) {
            // PixelCopy finishes asynchronously. Its callback runs on a separate handler thread and
            // is awaited before the bitmap is returned. Below API 26, a generic Exception
            // is thrown and takeScreenshot catches it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val latch = CountDownLatch(1)
                // A new thread is created for each fallback and is stopped in finally, whether or
                // not the request succeeds.
                val handlerThread = HandlerThread("ScreenshotPixelCopy")
                handlerThread.start()
                try {
                    // Copies the window-frame region of the activity's window into the bitmap. The
                    // callback's result code is not inspected.
                    PixelCopy.request(activity.window, viewRootData.winFrame, bitmap, {
                        latch.countDown()
                    }, Handler(handlerThread.looper))
                    // There is no timeout, so the calling thread blocks until the callback has run
                    // on the handler thread.
                    latch.await()
                } finally {
                    handlerThread.quitSafely()
                }
            } else {
                // Rethrown to takeScreenshot, which logs it and returns null.
                throw Exception(PIXEL_COPY_EXCEPTION_MESSAGE)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getRootViews(activity: Activity): List<ViewRootData> {
        val viewsData: List<ViewRootData>

        val windowManager = activity.windowManager
        // If any field is missing, getFieldValue returns null, and the casts below then throw into
        // takeScreenshot's catch.
        val globalWindowManager = getFieldValue(
            "mGlobal",
            windowManager
        )

        val views =
            globalWindowManager?.let {
                getFieldValue(
                    "mRoots",
                    it
                )
            }

        val layoutParams =
            globalWindowManager?.let {
                getFieldValue(
                    "mParams",
                    it
                )
            }

        // The roots list and the params list share indices; viewRootData relies on this by reading
        // layoutParamsArray at each root's index.
        val viewsArray = (views as List<*>).map { it as Any }.toTypedArray()
        val layoutParamsArray = (layoutParams as List<WindowManager.LayoutParams>).toTypedArray()
        viewsData = viewRootData(viewsArray, layoutParamsArray, activity)

        if (viewsData.isEmpty()) {
            return Collections.emptyList()
        }

        // The cast holds because viewRootData builds its result with mutableListOf.
        ensureDialogsAreAfterItsParentActivities(viewsData as MutableList<ViewRootData>)

        return viewsData
    }

    /**
     * Dialogs must be on top of the view for the screenshot to show dialogs properly
     *
     * The ones that appears normally are parts of the activity itself,
     * but dialogs and other stuff are added as extra views.
     *
     * This way if a view is a dialog it will go after its parent activity.
     */
    private fun ensureDialogsAreAfterItsParentActivities(viewsData: MutableList<ViewRootData>) {
        if (viewsData.size > 1) {
            val viewsDataLastIndex = viewsData.size - 1

            // For each dialog at i, the first later activity window with the same token is moved
            // to index i, which pushes the dialog after it. For example, [dialog(T), other,
            // activity(T)] becomes [activity(T), dialog(T), other]. The size never changes, so the
            // fixed upper bound stays valid.
            outer@ for (i in 0 until viewsDataLastIndex) {
                val viewData1 = viewsData[i]
                if (viewData1.isDialogType) {
                    val viewData1WindowToken = viewData1.windowToken
                    if (viewData1WindowToken == null) {
                        // A dialog with a null token ends the whole pass, so later entries are not
                        // reordered.
                        break
                    }
                    for (j in i + 1 until viewsData.size) {
                        val viewData2 = viewsData[j]
                        if (viewData2.isActivityType && viewData2.windowToken === viewData1WindowToken) {
                            viewsData.remove(viewData2)
                            viewsData.add(i, viewData2)
                            continue@outer
                        }
                    }
                }
            }
        }
    }

    /**
     * Any reflection error is logged and turned into null, so callers must handle a missing value.
     */
    private fun getFieldValue(fieldName: String, target: Any): Any? {
        return try {
            getFieldValueUnchecked(fieldName, target)
        } catch (ex: Exception) {
            DXALogger.default.log("Screenshot::getFieldValue error: $ex")
            null
        }
    }

    private fun getFieldValueUnchecked(fieldName: String, target: Any): Any? {
        val field = findField(fieldName, target.javaClass)
        // Allows reading private fields of framework classes.
        field?.isAccessible = true
        return field?.get(target)
    }

    private fun findField(name: String, clazz: Class<*>): Field? {
        var currentClass = clazz

        // Walks from the given class up through its superclasses and returns the first field with
        // the name. The most derived class is checked first, and the walk stops before Object.
        while (currentClass != Any::class.java) {
            val fields = currentClass.declaredFields
            for (field in fields) {
                if (name == field.name) {
                    return field
                }
            }
            currentClass = currentClass.superclass
        }

        return null
    }

    private fun viewRootData(
        viewsArray: Array<Any>,
        layoutParamsArray: Array<WindowManager.LayoutParams>,
        activity: Activity
    ): List<ViewRootData> {
        val viewsData = mutableListOf<ViewRootData>()

        for (i in viewsArray.indices) {
            // A root whose view is null makes this cast throw, which ends the capture.
            val viewRoot = getFieldValue(
                "mView",
                viewsArray[i]
            ) as View
            if (!viewRoot.isShown) {
                continue
            }

            val viewRootStringRepresentation = viewRoot.toString()
            val activitySimpleName = activity.javaClass.simpleName

            // Keeps roots whose description contains the activity's simple name, plus every
            // non-base window such as a dialog or popup. Base windows of other activities are
            // dropped.
            if (viewRootStringRepresentation.contains(activitySimpleName) || layoutParamsArray[i].type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                val location = IntArray(2)
                // The frame comes from the view's on-screen location and measured size, not from
                // the layout params.
                viewRoot.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val r = Rect(x, y, x + viewRoot.width, y + viewRoot.height)
                viewsData.add(ViewRootData(viewRoot, r, layoutParamsArray[i]))
            }
        }

        return viewsData
    }

    companion object {
        const val PIXEL_COPY_EXCEPTION_MESSAGE = "PixelCopy not available for API level < 26"
        /**
         * Free-heap percentage at or below which bitmaps use the reduced RGB_565 format.
         */
        const val LOW_MEMORY_THRESHOLD_PERCENT = 5F
    }
}
