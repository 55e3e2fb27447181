/*
 * Builds the image or GIF nudge view for an in-app campaign on top of ResizableNudgeBuilder.
 * createView2 wraps the given ImageView in a FrameLayout and adds a hidden controller frame built
 * by createImageLayout. It then shows that controller and gives the wrapper a weighted
 * LinearLayout layout. When a display-size change ends at FULLSCREEN, the GIF file, if there is
 * one, is loaded into the same ImageView with the style's border. That load happens at most once
 * per builder, because shouldLoadGif is cleared on the first load.
 */
package inapp.nudge

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import utils.Size
import inapp.model.widget.WidgetBuilderMeta
import inapp.model.style.ImageStyle
import com.moengage.core.internal.utils.CoreUtils
import java.io.File

class ImageNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val imageView: ImageView,
    private val gifFile: File?,
    private val style: ImageStyle
) : ResizableNudgeBuilder(widgetBuilderMeta) {

    private val tag = "InApp_9.2.1_ImageNudgeBuilder"

    /**
     * Cleared just before the first fullscreen GIF load so later resizes to FULLSCREEN do not load
     * it again; nothing in this class sets it back to true.
     */
    private var shouldLoadGif = true

    @Throws(CouldNotCreateViewException::class)
    fun createView2(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: Size
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : will create image view" }
        val nudgeLayout = FrameLayout(widgetBuilderMeta.context)
        // Adding imageView first matters because addView gives it default FrameLayout params if it
        // had none, so the width and height read for createImageLayout below do not hit null
        // params.
        nudgeLayout.addView(imageView)
        setOrientation(orientation)

        val imageController = createImageLayout(primaryContainerLayout,
            nudgeLayout,
            Size(imageView.layoutParams.width, imageView.layoutParams.height),
            displaySize,
            imageView
        )

        nudgeLayout.addView(imageController)
        // Tapping anywhere in the nudge calls setViewVisibility with true for the controller that
        // createImageLayout left GONE; the next line makes the same call once at build time.
        nudgeLayout.setOnClickListener { setViewVisibility(imageController, true) }
        setViewVisibility(imageController, true)
        val nudgeParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The 0.90 weight only has an effect when the parent of this frame is a LinearLayout.
        nudgeParams.weight = 0.90f
        nudgeLayout.layoutParams = nudgeParams
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : completed" }

        return nudgeLayout
    }

    /**
     * Passes the containers, the image size read from imageView's layout params and the display
     * size to setImageDimensions along with the new controller frame. The controller then fills
     * its parent, is anchored to the bottom and starts GONE until a caller changes its visibility.
     */
    private fun createImageLayout(
        containerLayout: RelativeLayout,
        nudgeContainer: FrameLayout,
        imageDimension: Size,
        displaySize: DisplaySize,
        imageView: ImageView
    ): FrameLayout {

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        val imageController = FrameLayout(widgetBuilderMeta.context)
        setImageDimensions(
            containerLayout, nudgeContainer, imageDimension,
            displaySize, imageController, imageView
        )
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.BOTTOM
        imageController.layoutParams = params
        imageController.visibility = View.GONE

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        return imageController
    }

    override fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        super.onDisplaySizeChangeStart(displaySize)
    }

    override fun onDisplaySizeChangeEnd2(displaySize: DisplaySize) {
        super.onDisplaySizeChangeEnd2(displaySize)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): " }
        // All three conditions must hold. For example, a change ending at MINIMISED loads nothing,
        // and the first end at FULLSCREEN with a GIF file loads it. A later end at FULLSCREEN
        // skips the load because the flag is already false.
        if (shouldLoadGif && displaySize == DisplaySize.FULLSCREEN && gifFile != null) {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): reloading gif " }
            // The flag is cleared before the load call, so a failed load is not retried on the
            // next fullscreen change.
            shouldLoadGif = false
            CoreUtils.loadGifWithRadiusAndBorder(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                style.border,
                widgetBuilderMeta.density
            )
        }
    }
}
