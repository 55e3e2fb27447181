/*
 * Sizes and places the primary container of a nudge campaign. setPrimaryContainerDimensions3 picks
 * a width and height from the display size and gets margins from transformMarginForInAppPosition2,
 * which adds the top or bottom inset according to position. LayoutUtils then sets gravity, and the
 * method adjusts gravity and the top margin for FULLSCREEN and MINIMISED before assigning the
 * params to the container. A position other than TOP or the three bottom positions throws
 * CouldNotCreateViewException before the container's params are replaced.
 */
package inapp.nudge

import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.model.enums.InAppPosition
import utils.Size
import utils.dimension.DimensionHelper
import inapp.model.style.Spacing as Margin
import inapp.model.widget.Spacing2
import inapp.model.widget.WidgetBuilderMeta
import inapp.model.style.ContainerStyle
import inapp.utils.LayoutUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {

    private val TAG = "InApp_9.2.1_NudgeBuilder"


    /**
     * For FULLSCREEN, campaignDimensions is changed in place, so the caller's Size holds the
     * full-screen width and height afterwards. Other display sizes leave it as passed and use its
     * width with wrap-content height.
     */
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions3(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        campaignDimensions: Size
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$TAG setPrimaryContainerDimensions() : will set primary container dimensions for nudges." }
        val params: FrameLayout.LayoutParams
        if (containerStyle.displaySize == DisplaySize.FULLSCREEN) {
            // The full-screen size comes from the display config and container style, not from the
            // campaign's own dimensions, which are overwritten on the next two lines.
            val fullScreenDimension = DimensionHelper.sizeFor(widgetBuilderMeta.displayConfig, containerStyle)
            widgetBuilderMeta.sdkInstance.logger.log { "$TAG setPrimaryContainerDimensions() : fullScreen dimension: $fullScreenDimension" }
            campaignDimensions.width = fullScreenDimension.width
            campaignDimensions.height = fullScreenDimension.height

            // Width will be fullscreen width and height will match the parent
            params = FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            // Width will be campaign-width and height will be wrap-content
            params = FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // safe area adjusted margin for the in-app position
        val safeAreaMargin = transformMarginForInAppPosition2(containerStyle.margin, widgetBuilderMeta.campaignMeta.position())

        //  Apply position based layout gravity params
        LayoutUtils.applyLayoutParams(widgetBuilderMeta.sdkInstance, params, widgetBuilderMeta.campaignMeta.position())

        // FULLSCREEN adds TOP to the gravity set by applyLayoutParams. FULLSCREEN and MINIMISED
        // also add topInset to the top margin unless the TOP position margin already holds it, and
        // other sizes keep the safe-area margin as it is.
        // For example, a margin top of 16 plus a topInset of 24 gives a top margin of 40.
        when (containerStyle.displaySize) {
            // For example, a BOTTOM_LEFT fullscreen nudge with margin top 0, bottom 8, topInset 24
            // and bottomInset 48 gets a top margin of 24 and a bottom margin of 56.
            DisplaySize.FULLSCREEN -> {
                params.gravity = params.gravity or Gravity.TOP
                params.setMargins(
                    safeAreaMargin.left,
                    safeAreaMargin.top + (if (widgetBuilderMeta.campaignMeta.position() == InAppPosition.TOP) 0 else widgetBuilderMeta.displayConfig.topInset),
                    safeAreaMargin.right,
                    safeAreaMargin.bottom
                )
            }
            DisplaySize.MINIMISED ->
                params.setMargins(
                    safeAreaMargin.left,
                    safeAreaMargin.top + (if (widgetBuilderMeta.campaignMeta.position() == InAppPosition.TOP) 0 else widgetBuilderMeta.displayConfig.topInset),
                    safeAreaMargin.right,
                    safeAreaMargin.bottom
                )

            else -> params.setMargins(
                safeAreaMargin.left,
                safeAreaMargin.top,
                safeAreaMargin.right,
                safeAreaMargin.bottom
            )
        }
        // The params are assigned only here, after every margin step, so a throw from
        // transformMarginForInAppPosition2 leaves the container's previous params untouched.
        containerLayout.layoutParams = params
        widgetBuilderMeta.sdkInstance.logger.log { "$TAG setPrimaryContainerDimensions() : " }
    }

    /**
     * Converts the style margin against the safe area with DimensionHelper.spacingFor and then
     * adds one inset depending on position. For example, TOP with top 16 and topInset 24 gives a
     * top of 40, and BOTTOM_RIGHT with bottom 8 and bottomInset 48 gives a bottom of 56. In both
     * cases the other three sides stay as converted.
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition2(margin: Margin, position: InAppPosition): Spacing2 {
        val transformedMargin = DimensionHelper.spacingFor(widgetBuilderMeta.displayConfig.safeArea, margin)
        widgetBuilderMeta.sdkInstance.logger.log { "$TAG transformMarginForInAppPosition() : Position: $position" }
        widgetBuilderMeta.sdkInstance.logger.log { "$TAG transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: $widgetBuilderMeta.viewCreationMeta" }
        return when (position) {
            InAppPosition.TOP -> Spacing2(
                transformedMargin.left,
                transformedMargin.right,
                transformedMargin.top + widgetBuilderMeta.displayConfig.topInset,
                transformedMargin.bottom
            )
            InAppPosition.BOTTOM,
            InAppPosition.BOTTOM_LEFT,
            InAppPosition.BOTTOM_RIGHT -> Spacing2(
                transformedMargin.left,
                transformedMargin.right,
                transformedMargin.top,
                transformedMargin.bottom + widgetBuilderMeta.displayConfig.bottomInset
            )
            else -> {
                // This branch is reached for any position outside TOP, BOTTOM, BOTTOM_LEFT and
                // BOTTOM_RIGHT, and the exception also ends setPrimaryContainerDimensions3 for
                // that campaign.
                throw CouldNotCreateViewException(
                    "Unsupported InApp position: $position"
                )
            }
        }
    }
}
