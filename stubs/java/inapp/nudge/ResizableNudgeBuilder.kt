// Stand-in for the marketing SDK in-app module's resizeable nudge builder (not served): a nudge that shows
// minimised or full screen; it keeps the current size and orientation, shows or hides its controls, sizes
// the image for the current display size and lets the background image fill the nudge. It extends the
// bundled NudgeBuilder.
package inapp.nudge

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.style.ContainerStyle
import inapp.model.widget.WidgetBuilderMeta
import utils.Size

open class ResizableNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta) : NudgeBuilder(widgetBuilderMeta) {
    private var currentOrientation: Orientation = Orientation.VERTICAL
    var displaySize: DisplaySize = widgetBuilderMeta.campaignMeta.containerStyle?.displaySize ?: DisplaySize.MINIMISED
        private set

    val orientation: Orientation get() = currentOrientation

    fun setOrientation(orientation: Orientation) {
        currentOrientation = orientation
    }

    fun setViewVisibility(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setImageDimensions(
        containerLayout: RelativeLayout,
        nudgeContainer: FrameLayout,
        imageDimension: Size,
        displaySize: DisplaySize,
        imageController: FrameLayout,
        imageView: ImageView,
    ) {
        imageView.layoutParams = if (displaySize == DisplaySize.FULLSCREEN) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            FrameLayout.LayoutParams(imageDimension.width, imageDimension.height)
        }
    }

    open fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        widgetBuilderMeta.sdkInstance.logger.log { "ResizableNudgeBuilder onDisplaySizeChangeStart() : $displaySize" }
    }

    open fun onDisplaySizeChangeEnd2(displaySize: DisplaySize) {
        this.displaySize = displaySize
    }

    fun styleBackground(style: ContainerStyle, imageView: ImageView) {
        imageView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
