/*
 * Builds an Android Button from a widget's component. It binds the text, sets the font size and
 * colour, and loads an app font resource when one matches the style's family name. It sizes the
 * button from the screen-relative style, padding and a minimum height, and makes it match its
 * parent's width when the container style asks for full width. It then applies margins, layout
 * gravity, background and centred text gravity. A style with start focus passes the finished view
 * to the caller's callback before the view is returned.
 */
package inapp.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.core.internal.utils.CoreUtils.dpToPx
import inapp.model.style.ButtonStyle
import inapp.model.widget.Widget2
import inapp.model.widget.WidgetBuilderMeta
import utils.Size
import utils.dimension.DimensionHelper
import utils.dimension.getContainerStyle
import utils.layout.applyBackground
import utils.layout.getButtonBackground
import utils.layout.getFontColor
import utils.layout.getGravity
import utils.layout.setLayoutGravity
import utils.view.measureSize

/**
 * The builder for a button widget.
 *
 */
internal class ButtonWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : WidgetBuilder(widgetBuilderMeta) {
    private val logTag = "InApp_9.2.1_ButtonWidget"

    fun create(
        widget: Widget2,
        parentOrientation: Orientation,
        toExclude: Size
    ): View {
        meta.sdkInstance.logger.log { " $logTag create() : Will create button widget: $widget" }
        val view = Button(meta.context)

        bindText(view, widget.component)

        val style = widget.component.style as ButtonStyle
        meta.sdkInstance.logger.log { " $logTag create() : Style: $style" }
        view.textSize = style.font.size
        view.setTextColor(getFontColor(meta.sdkInstance, style))

        // getIdentifier returns 0 when the app package has no font resource with that name, so the
        // typeface changes only for a positive id and otherwise keeps the default.
        val fontResourceId = meta.context.resources.getIdentifier(
            style.font.family, "font", meta.context.packageName
        )
        if (fontResourceId > 0) {
            view.typeface = ResourcesCompat.getFont(meta.context, fontResourceId)
        }

        val size = DimensionHelper.getViewDimensions(
            meta.dimensions.screenSize, widget.component.style
        )

        meta.sdkInstance.logger.log { " $logTag create() : Campaign Dimension: $size" }
        val padding = DimensionHelper.transformPadding(style.padding, meta.dimensions.screenSize)
        meta.sdkInstance.logger.log { " $logTag create() : Padding: $padding" }
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        //Get dimensions of the widget after imposing the padding
        val calculatedSize = measureSize(view)
        meta.sdkInstance.logger.log { " $logTag create() : Calculated Dimensions: $calculatedSize" }

        // minHeight is read as dp and converted to pixels for the current screen.
        val minimumHeight = dpToPx(meta.context, style.minHeight)
        meta.sdkInstance.logger.log { " $logTag create() : Minimum height for widget: $minimumHeight" }

        // The minimum only raises the height when it exceeds the measured padded height; otherwise
        // the style-derived height stays, not the measured one. Example: minHeight 40dp at density
        // 2 gives 80px, and a measured height of 60px makes the height 80px.
        if (minimumHeight > calculatedSize.height) {
            size.height = minimumHeight
        }

        // Only non-intrusive campaigns subtract the excluded width; other campaign types keep the
        // full style width.
        if (meta.campaignMeta.inAppType == "NON_INTRUSIVE") {
            size.width -= toExclude.width
        }

        meta.sdkInstance.logger.log { " $logTag create() : Final Dimensions: $size" }
        // Any non-null fullWidth on the container style selects MATCH_PARENT and ignores the
        // computed width, but the computed height is still used.
        val layoutParams = if (getContainerStyle(meta.campaignMeta).fullWidth != null) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, size.height
            )
        } else {
            LinearLayout.LayoutParams(
                size.width, size.height
            )
        }

        setLayoutGravity(layoutParams, parentOrientation, style)
        val margin = DimensionHelper.transformMargin(meta.dimensions.screenSize, style.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)

        view.layoutParams = layoutParams

        val bg = getButtonBackground(meta.sdkInstance, meta.density, style)
        applyBackground(view, bg)

        // CENTER is always part of the result, so a styled gravity only adds flags on top of
        // centring.
        val gravity = getGravity(style.gravity)
        view.gravity = if (gravity != null) {
            Gravity.CENTER or gravity
        } else {
            Gravity.CENTER
        }

        // Only the presence of startFocus is checked, not its value, and the callback gets the
        // view before it is attached to any parent.
        if (style.startFocus != null) {
            updateStartFocusView(view)
        }

        return view
    }
}
