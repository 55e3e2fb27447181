/*
 * Builds a clickable ImageView used as a close control. When the component has content, it loads
 * that image for the campaign, and it falls back to a bundled close drawable when there is no
 * content or loading returns null. The image is scaled to 24dp square inside a 48dp square view
 * with 8dp padding on each side. The orientation and excluded size parameters are not used, and
 * the content description comes from the component's accessibility data.
 */
package inapp.widget

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.inapp.internal.model.enums.Orientation
import com.dortedex.net.R.drawable as BannerSource
import inapp.model.widget.Spacing2
import inapp.model.widget.Widget2
import inapp.model.widget.WidgetBuilderMeta
import utils.Size
import utils.bitmap.BitmapLoader
import utils.layout.scaleBitmap

/**
 * The builder for a close button widget.
 *
 */
internal class CloseButtonWidgetBuilder(widgetBuilderMeta: WidgetBuilderMeta) : WidgetBuilder(widgetBuilderMeta) {
    private val logTag = "InApp_9.2.1_CloseButtonWidget"

    fun create(
        widget: Widget2,
        parentOrientation: Orientation,
        toExclude: Size
    ): View {
        meta.sdkInstance.logger.log { "$logTag create() : Will create close button.$widget" }

        var bitmap = if (widget.component.content != null) {
            BitmapLoader(
                meta.context,
                meta.sdkInstance
            ).loadBitmap(
                meta.context,
                widget.component.content,
                meta.campaignMeta.campaignId
            )
        } else {
            null
        }

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(
                meta.context.resources,
                BannerSource.moengage_inapp_close
            )
        }

        // Sizes are dp values scaled by density. For example, density 2.0 gives a 96px view, a
        // 48px image and 16px padding.
        val size = Size((48 * meta.density).toInt(), (48 * meta.density).toInt())
        val internalSize = (24 * meta.density).toInt()
        val view = ImageView(meta.context)
        // decodeResource can return null, so scaling is skipped and the view receives a null
        // bitmap.
        bitmap = if (bitmap != null) {
            meta.sdkInstance.logger.log { "$logTag create(): scaling close button." }
            scaleBitmap(bitmap, Size(internalSize, internalSize))
        } else {
            null
        }
        view.setImageBitmap(bitmap)

        // The layout params carry no placement rules, so positioning inside the RelativeLayout is
        // left to the caller.
        val layoutParams = RelativeLayout.LayoutParams(size.width, size.height)
        val padding = (8 * meta.density).toInt()
        val spacing = Spacing2(padding, padding, padding, padding)

        view.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)
        view.layoutParams = layoutParams
        view.isClickable = true
        view.contentDescription = widget.component.accessibilityData?.contentDescription
        meta.sdkInstance.logger.log { "$logTag create() : widget: $widget creation completed" }

        return view
    }
}
