/*
 * Builds a TextView from a widget's component. It binds the text and applies the font size, colour
 * and an app font resource when one matches the style's family. The width comes from the
 * screen-relative style minus the excluded width, and the height always wraps the content. The
 * view gets margins, layout gravity, a GradientDrawable background with an optional colour and
 * border, and visibility. Gravity, line limits and the start-focus callback also depend on the
 * style and campaign type.
 */
package inapp.widget

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import inapp.model.style.TextStyle
import inapp.model.widget.Widget2
import inapp.model.widget.WidgetBuilderMeta
import utils.Size
import utils.dimension.DimensionHelper
import utils.layout.applyBackground
import utils.layout.applyBorder
import utils.layout.getFontColor
import utils.layout.getGravity
import utils.layout.parseColor
import utils.layout.setLayoutGravity

/**
 * The builder for a text widget.
 *
 */
internal class TextWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : WidgetBuilder(widgetBuilderMeta) {
    private val logTag = "InApp_9.2.1_TextWidget"

    @SuppressLint("DiscouragedApi")
    fun create(
        widget: Widget2,
        parentOrientation: Orientation,
        toExclude: Size
    ): TextView {
        meta.sdkInstance.logger.log { "$logTag create() : Will create text widget: $widget" }
        val view = TextView(meta.context)

        bindText(view, widget.component)

        val style = widget.component.style as TextStyle
        view.textSize = style.font.size
        view.setTextColor(getFontColor(meta.sdkInstance, style))

        // A font is applied only when the lookup finds a resource, because getIdentifier returns 0
        // when none exists.
        val fontResourceId = meta.context.resources.getIdentifier(
            style.font.family,
            "font",
            meta.context.packageName
        )
        if (fontResourceId > 0) {
            view.typeface = ResourcesCompat.getFont(meta.context, fontResourceId)
        }

        val size = DimensionHelper.getViewDimensions(
            meta.dimensions.screenSize,
            widget.component.style
        )
        // Unlike the button, every campaign type subtracts the excluded width here. Example: a
        // style width of 300px and an excluded width of 48px leave 252px.
        size.width -= toExclude.width

        meta.sdkInstance.logger.log { "$logTag createTextView() : Campaign Dimension: $size" }
        meta.sdkInstance.logger.log { "$logTag createTextView() : toExclude: $toExclude" }
        // Any height from the style is discarded so the text determines its own height.
        size.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val padding = DimensionHelper.transformPadding(style.padding, meta.dimensions.screenSize)
        meta.sdkInstance.logger.log { "$logTag createTextView() : Padding: $padding" }
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        meta.sdkInstance.logger.log { "$logTag createTextView() : Final Dimensions: $size" }

        val layoutParams = LinearLayout.LayoutParams(size.width, size.height)
        setLayoutGravity(layoutParams, parentOrientation, style)

        val margin = DimensionHelper.transformMargin(meta.dimensions.screenSize, style.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        view.layoutParams = layoutParams

        // A new drawable is always applied, so a style with neither background colour nor border
        // still replaces the view's default background with an empty one.
        val shapeDrawable = GradientDrawable()
        if (style.background != null && style.background.color != null) {
            shapeDrawable.setColor(parseColor(style.background.color))
        }

        if (style.border != null) {
            applyBorder(style.border, shapeDrawable, meta.density)
        }
        applyBackground(view, shapeDrawable)

        val gravity = getGravity(style.gravity)

        // A styled gravity is combined with CENTER. Without one, non-intrusive campaigns keep the
        // TextView's default gravity unless the view type is FEEDBACK_TEXT, and all other campaign
        // types are centred.
        if (gravity != null) {
            view.gravity = gravity or Gravity.CENTER
        } else if (meta.campaignMeta.inAppType != "NON_INTRUSIVE" || widget.viewType == ViewType.FEEDBACK_TEXT) {
            view.gravity = Gravity.CENTER
        }

        view.visibility = style.visibility.toViewVisibility()
        // A value of -1 leaves the line count unlimited; any other value caps the lines and
        // ellipsizes the end of the text.
        if (style.maxLines != -1) {
            view.maxLines = style.maxLines
            view.ellipsize = TextUtils.TruncateAt.END
        }

        // Only the presence of startFocus is checked, and the view is handed to the callback
        // before it is returned.
        if (style.startFocus != null) {
            updateStartFocusView(view)
        }

        meta.sdkInstance.logger.log { "$logTag create() : widget: $widget creation completed" }

        return view
    }
}
