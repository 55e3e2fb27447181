/*
 * Builds the view for an in-app image widget by loading either a static bitmap or a GIF into a new
 * ImageView sized from the campaign layout. create first checks that Glide is available. It then
 * works out whether the content is a GIF and whether that GIF is resizeable, and asks
 * getImageDimensions for a size with toExclude subtracted. That Size object goes to loadBitmap or
 * loadGif, which overwrite its height in place to keep the image's aspect ratio, so the
 * FrameLayout params create builds afterwards use the corrected height. Resizeable GIFs are
 * wrapped by ImageNudgeBuilder, and every other image is returned as the bare ImageView.
 */
package inapp.widget

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import utils.Size
import core.utils.isGif
import inapp.dimension.CampaignMeta
import utils.dimension.DimensionHelper
import utils.bitmap.BitmapLoader
import inapp.model.style.Border
import inapp.model.widget.Widget2 as Widget
import inapp.model.widget.WidgetBuilderMeta
import inapp.nudge.ImageNudgeBuilder
import inapp.model.style.ContainerStyle
import inapp.model.style.ImageStyle
import com.moengage.core.internal.utils.CoreUtils
import inapp.utils.LayoutUtils
import java.io.File

internal class ImageWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : WidgetBuilder(widgetBuilderMeta) {
    /**
     * Prefix put in front of each log message from this class.
     */
    private val widgetTag = "InApp_9.2.1_ImageWidget"

    /**
     * 计算 图片 尺寸： 先计算 容器尺寸，然后减去 toExclude 的尺寸
     */
    private fun getImageDimensions(
        isResizeableGif: Boolean,
        containerStyle: ContainerStyle,
        style: ImageStyle,
        toExclude: Size
    ): Size {
        meta.sdkInstance.logger.print {
            "$widgetTag getImageDimensions() : "
        }
        // Resizeable GIFs are sized from the campaign container style: fullscreen containers use
        // the fullscreen helper, other containers use the device dimensions. Every other image is
        // sized from its own ImageStyle.
        val containerDimension = if (isResizeableGif) {
            if (containerStyle.displaySize == DisplaySize.FULLSCREEN) { // 全屏展示的情况单独处理
                val fullScreenDimension = DimensionHelper.getFullScreenViewDimension(meta.viewCreationMeta, containerStyle)
                meta.sdkInstance.logger.print {
                    "$widgetTag getImageDimensions(): fullscreen Dimensions: $fullScreenDimension"
                }
                fullScreenDimension
            } else {
                DimensionHelper.getViewDimension(meta.viewCreationMeta.deviceDimensions, containerStyle)
            }
        } else {
            DimensionHelper.getViewDimension(meta.viewCreationMeta.deviceDimensions, style)
        }
        // The subtraction below builds a new Size, so the loaders' later height changes never
        // touch containerDimension. For example, a 1080-wide container with a toExclude width of
        // 80 yields width 1000.
        meta.sdkInstance.logger.print {
            "$widgetTag getImageDimensions(): campaign Dimensions:$containerDimension"
        }
        // subtract the dimensions to exclude
        return Size(
            containerDimension.width - toExclude.width,
            containerDimension.height - toExclude.height
        )
    }


    /**
     * 加载 逻辑：首先加载原始图片 bitmap，然后计算 满足宽的情况下，计算高度，利用 scale 缩放图片，赋值给 ImageView
     * @param imageView ImageView
     * @param widget Widget
     * @param campaignDimension Size
     * @param border Border
     */
    @Throws(ImageNotFoundException::class)
    private fun loadBitmap(
        imageView: ImageView,
        widget: Widget,
        campaignDimension: Size,
        border: Border
    ) {
        meta.sdkInstance.logger.print {
            "$widgetTag loadBitmap() : will load bitmap in ImageView."
        }

        // Without content the method returns without touching the ImageView or campaignDimension,
        // so create keeps the unadjusted height. A null bitmap from BitmapLoader becomes
        // ImageNotFoundException, which create passes on to its caller.
        if (widget.component.content == null) {
            return
        }

        // 加载原始 bitmap
        val bitmap =
            BitmapLoader(meta.context, meta.sdkInstance).getBitmap(
                meta.context,
                widget.component.content,
                meta.payload.campaignId
            ) ?: throw ImageNotFoundException("Image download failure")

        // The next step keeps the bitmap's aspect ratio at the campaign width in integer
        // arithmetic, multiplying before dividing. For example, an 800x400 bitmap in a 1000-wide
        // slot gets height 400*1000/800 = 500. campaignDimension is mutated in place, which is how
        // create sees the new height.
        val imageDimension = Size(bitmap.width, bitmap.height)
        meta.sdkInstance.logger.print {
            "$widgetTag loadBitmap() : Image dimensions: $imageDimension"
        }

        // 计算缩放比例，然后计算图片真实的 宽高
        campaignDimension.height = imageDimension.height * campaignDimension.width / imageDimension.width
        meta.sdkInstance.logger.print {
            "$widgetTag loadBitmap() : Final dimensions: $campaignDimension"
        }

        // 设置 ImageView 尺寸
        imageView.layoutParams = LinearLayout.LayoutParams(
            campaignDimension.width,
            campaignDimension.height
        )

        // 对 bitmap 进行缩放，作为 ImageView 的展示图
        val finalBitmap = LayoutUtils.scaleInLand(bitmap, campaignDimension)

        // 加载图片，添加圆角和边框
        CoreUtils.loadWithRadiusAndBorder(
            meta.context,
            meta.sdkInstance,
            imageView,
            finalBitmap,
            border,
            meta.densityScale,
            false
        )
        meta.sdkInstance.logger.print {
            "$widgetTag loadBitmap() : completed"
        }
    }

    /**
     * Loads a GIF within the image view.
     * 加载 gif
     * @param imageView ImageView
     * @param isResizeableGif Boolean
     * @param widget Widget
     * @param imageStyle ImageStyle
     * @param campaignDimension Size
     * @param border Border
     * @return GIF file downloaded.
     */
    @Throws(ImageNotFoundException::class)
    private fun loadGif(
        imageView: ImageView,
        isResizeableGif: Boolean,
        widget: Widget,
        imageStyle: ImageStyle,
        campaignDimension: Size,
        border: Border
    ): File? {
        meta.sdkInstance.logger.print {
            "$widgetTag loadGif() : will load gif in ImageView."
        }
        // Null content returns null and leaves campaignDimension unchanged; create then passes
        // that null on as the gif file.
        if (widget.component.content == null) {
            // should never happen, but no action should be performed
            return null
        }
        // Download gif from remote url.
        val gifFile = BitmapLoader(
            meta.context,
            meta.sdkInstance
        ).getGifFile(
            widget.component.content,
            meta.payload.campaignId
        )
        // A missing or non-existent file aborts the widget with ImageNotFoundException instead of
        // showing an empty view.
        if (gifFile == null || !gifFile.exists()) {
            throw ImageNotFoundException("Gif Download failure")
        }
        // The height is derived from the real size recorded in the style, not from the file. For
        // example, width 600 with realWidth 300 and realHeight 150 gives 600*150/300 = 300,
        // truncated by toInt.
        meta.sdkInstance.logger.print {
            "$widgetTag loadGif() : Real dimensions: ViewDimension(width:${imageStyle.realWidth.toInt()}, height: ${imageStyle.realHeight.toInt()}"
        }

        // 根据画布缩放比例，计算图片高度
        campaignDimension.height = (campaignDimension.width * imageStyle.realHeight / imageStyle.realWidth).toInt()
        meta.sdkInstance.logger.print {
            "$widgetTag loadGif() : Final Dimensions: $campaignDimension"
        }
        // Resizeable GIFs get centred FrameLayout params with FIT_XY, so the frames stretch to the
        // computed box. Other GIFs get LinearLayout params with FIT_CENTER, which keeps the
        // frame's proportions inside the box.
        if (isResizeableGif) {
            // resizeable GIF
            val params = FrameLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            )
            params.gravity = Gravity.CENTER
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            imageView.layoutParams = LinearLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // 加载 gif ，同时添加圆角和边框
        CoreUtils.loadGifWithRadiusAndBorder(
            meta.sdkInstance,
            meta.context,
            imageView,
            gifFile,
            border,
            meta.densityScale
        )
        meta.sdkInstance.logger.print {
            "$widgetTag loadGif() : completed"
        }
        // Returned so that create can hand the file to ImageNudgeBuilder for resizeable GIFs.
        return gifFile
    }

    /**
     * Creating an image view cum gif view that can be used within our layout.
     */
    @Throws(CouldNotCreateViewException::class, ImageNotFoundException::class)
    fun create(widget: Widget, parentOrientation: Orientation, toExclude: Size): View {
        meta.sdkInstance.logger.print {
            "$widgetTag create() : Will create image widget: $widget"
        }
        // Glide is required for images and GIFs
        if (!CoreUtils.isGlideAvailable()) {
            meta.sdkInstance.logger.print(1) {
                "$widgetTag create() : Image is of gif type, Glide dependency is missing"
            }
            throw UnsupportedOperationException(
                "Library support not found: Image and GIF require Glide library."
            )
        }
        val url = widget.component.content
        // isGif is false when content is null, so such widgets take the bitmap path, where
        // loadBitmap returns early.
        val isGif = url != null && widget.component.content.isGif()
        // A GIF counts as resizeable only when the campaign container declares a display size.
        // That flag decides the sizing source, the gravity and whether the view gets wrapped.
        val containerStyle = CampaignMeta.getContainerStyle(meta.payload)
        // 是否 可重新设置图片大小
        val isResizeableGif = isGif && containerStyle.displaySize != null
        // The cast throws ClassCastException if the component's style is not an ImageStyle.
        val style = widget.component.style as ImageStyle

        // 尺寸计算 后去 容器 尺寸
        val widgetDimensions = getImageDimensions(isResizeableGif, containerStyle, style, toExclude)
        val imageView = ImageView(meta.context)
        // gif holds the downloaded file for GIF content and is null for bitmaps.
        val gif = if (isGif) {
            loadGif(
                imageView = imageView,
                isResizeableGif = isResizeableGif,
                widget = widget,
                imageStyle = style,
                campaignDimension = widgetDimensions,
                border = style.border
            )
        } else {
            loadBitmap(
                imageView = imageView,
                widget = widget,
                campaignDimension = widgetDimensions,
                border = style.border
            )
            null
        }

        // 设置图片 ImageView 参数
        val params = FrameLayout.LayoutParams(
            widgetDimensions.width,
            widgetDimensions.height
        )
        // These params replace the ones the loaders set, reusing widgetDimensions whose height the
        // loaders already adjusted. Resizeable GIFs are centred, while other images follow the
        // parent orientation and the style.
        if (isResizeableGif) {
            params.gravity = Gravity.CENTER
        } else {
            LayoutUtils.setFrameLayoutGravity(params, parentOrientation, style)
        }
        val margin = DimensionHelper.transformMargin(
            meta.viewCreationMeta.deviceDimensions,
            style.margin
        )
        meta.sdkInstance.logger.print {
            "$widgetTag create() : Image marginSpacing: $margin"
        }
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        imageView.layoutParams = params

        // 设置 padding
        val padding = DimensionHelper.transformPadding(style.padding, meta.viewCreationMeta.deviceDimensions)
        meta.sdkInstance.logger.print {
            "$widgetTag create() : Image Padding: $padding"
        }
        imageView.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )

        // Null when the component carries no accessibility data, in which case the description is
        // cleared.
        imageView.contentDescription = widget.component.accessibilityData?.contentDescription
        if (isResizeableGif) {
            // 创建 ImageView 视图
            meta.sdkInstance.logger.print {
                "$widgetTag create() : resizeable gif, creating container"
            }
            // The ImageView is wrapped in a container built by ImageNudgeBuilder against
            // primaryContainer and toExclude, and that container is returned instead of the
            // ImageView.
            return ImageNudgeBuilder(
                meta,
                imageView,
                gif,
                style
            ).createView2(
                parentOrientation,
                primaryContainer,
                toExclude
            )
        }
        meta.sdkInstance.logger.print {
            "$widgetTag create() : widget: $widget creation completed"
        }
        return imageView
    }
}
