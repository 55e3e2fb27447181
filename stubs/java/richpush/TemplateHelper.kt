// Stand-in for the marketing SDK rich-push template helper (not served): header, close button, container and
// image set on the notification's RemoteViews. Click and close actions go to the SDK's own action handler,
// absent here, so they set nothing.
package richpush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import app.richpush.MoeRichPushDrawable
import app.richpush.ViewId
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import model.Template
import models.Card
import models.HeaderStyle
import models.ImageWidget
import models.WidgetContainer
import push.MetaData
import sdk.instance.RichPushUtils

class TemplateHelper(private val sdkInstance: SdkInstance) {
    fun setupHeaderIcon(context: Context, remoteViews: RemoteViews) {
        val color = sdkInstance.appConfig.pushConfig.notificationConfig.notificationColor
        if (color > 0) remoteViews.setInt(ViewId.smallIcon, "setColorFilter", context.getColor(color))
    }

    fun setHeaderStyle(remoteViews: RemoteViews, headerStyle: HeaderStyle) {
        if (!headerStyle.appNameColor.isNullOrBlank()) {
            remoteViews.setTextColor(ViewId.appName, Color.parseColor(headerStyle.appNameColor))
        }
    }

    fun setCloseButton(backgroundColor: String?, remoteViews: RemoteViews, viewId: Int, contentDescription: String?) {
        remoteViews.setImageViewResource(
            viewId, if (backgroundColor == "darkGrey") MoeRichPushDrawable.moe_rich_push_dark_cross
            else MoeRichPushDrawable.moe_rich_push_light_cross
        )
        remoteViews.setContentDescription(viewId, contentDescription)
        remoteViews.setViewVisibility(viewId, View.VISIBLE)
    }

    fun setupPersistentAction(remoteViews: RemoteViews, isDismissible: Boolean) {
        remoteViews.setViewVisibility(ViewId.closeButton, if (isDismissible) View.VISIBLE else View.GONE)
    }

    fun setupWidgetContainer(widgetContainer: WidgetContainer?, remoteViews: RemoteViews, viewId: Int) {
        val color = widgetContainer?.backgroundColor
        if (!color.isNullOrBlank()) remoteViews.setInt(viewId, "setBackgroundColor", Color.parseColor(color))
    }

    // The decorated layout's centerCropImage view crops by itself.
    fun setCenterCropImage(remoteViews: RemoteViews, viewId: Int) {}

    fun setupCloseAction(remoteViews: RemoteViews, context: Context, metaData: MetaData) {}

    fun addImageAction(
        context: Context, metaData: MetaData, template: Template, remoteViews: RemoteViews, widget: ImageWidget,
        card: Card, viewId: Int
    ) {}

    fun setupClickActions(context: Context, remoteViews: RemoteViews, viewId: Int, template: Template, metaData: MetaData) {}

    /** Puts the widget's image, scaled to imageHeight dp, in the banner's image view; false when it can't be loaded. */
    fun setupImageWidget(
        context: Context, metaData: MetaData, template: Template, remoteViews: RemoteViews, widget: ImageWidget,
        card: Card, imageHeight: Int
    ): Boolean {
        val bitmap = CoreUtils.downloadImage(widget.value) ?: return false
        val height = CoreUtils.dpToPx(context, imageHeight.toDouble())
        val viewId = if (!RichPushUtils.isDecoratedStyleSupported()) ViewId.imageBanner
        else if (widget.scaleType == ImageView.ScaleType.CENTER_CROP) ViewId.centerCropImage else ViewId.centerInsideImage
        remoteViews.setImageViewBitmap(
            viewId, Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width * height / bitmap.height), height, true)
        )
        remoteViews.setViewVisibility(viewId, View.VISIBLE)
        return true
    }
}
