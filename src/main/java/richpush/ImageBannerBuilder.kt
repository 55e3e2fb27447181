/*
 * Builds Android RemoteViews for image-banner rich push notifications from a Template and attaches
 * them to metaData.builder, as the custom content view for the collapsed state or the custom big
 * content view for the expanded state. Each public build method checks the template subtype, uses
 * only the first card, and picks a layout depending on RichPushUtils.isDecoratedStyleSupported and
 * NotificationPersistence.isPersistent. It then styles the widget container, sets up header and
 * close elements, fills the image or text widgets and wires click actions. A method returns true
 * only after it has handed a view to the builder. It returns false on a wrong template type, an
 * empty card or widget list, a failed image, or any Throwable, which is logged.
 */
package richpush

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.moengage.pushbase.internal.NotificationPersistence
import com.moengage.core.internal.utils.CoreUtils
import models.Card
import models.CollapsedImageBannerTemplate
import models.ExpandedImageBannerTemplate
import models.HeaderStyle
import models.ImageWidget
import model.Template
import push.MetaData
import app.richpush.MoeRichPushDrawable as RichPushDrawable
import app.richpush.RichPushLayoutIds
import app.richpush.ViewId
import com.moengage.core.internal.model.SdkInstance
import sdk.instance.RichPushUtils
import sdk.instance.TemplateValidator

internal class ImageBannerBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: MetaData,
    private val sdkInstance: SdkInstance,
) {
    /**
     * Prefix put in front of every log message from the three build methods.
     */
    private val logTag = "RichPush_6.2.1_ImageBannerBuilder"

    /**
     * Both branches pass a pair of layouts plus sdkInstance to a RichPushUtils helper, which
     * returns the one to inflate. The decorated branch offers the small and regular decorated
     * collapsed layouts; the other branch offers the normal and big collapsed layouts.
     */
    private fun createCollapsedView(): RemoteViews {
        return if (RichPushUtils.isDecoratedStyleSupported()) {
            RemoteViews(
                context.packageName, RichPushUtils.getDecoratedCollapsedLayout(
                    RichPushLayoutIds.moe_rich_push_image_banner_collapsed_small_layout_decorated_style,
                    RichPushLayoutIds.moe_rich_push_image_banner_collapsed_layout_decorated_style,
                    sdkInstance
                )
            )
        } else {
            RemoteViews(
                context.packageName, RichPushUtils.getTemplateLayout(
                    RichPushLayoutIds.moe_rich_push_image_banner_collapsed,
                    RichPushLayoutIds.moe_rich_push_image_banner_collapsed_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Under decorated style, isPersistent alone chooses between the with-dismiss and plain
     * layouts, with no RichPushUtils lookup. The non-decorated branch defers to getTemplateLayout
     * instead.
     */
    private fun createExpandedView(isPersistent: Boolean): RemoteViews {
        return if (RichPushUtils.isDecoratedStyleSupported()) {
            if (isPersistent) {
                RemoteViews(
                    context.packageName,
                    RichPushLayoutIds.moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss
                )
            } else {
                RemoteViews(
                    context.packageName,
                    RichPushLayoutIds.moe_rich_push_image_banner_expanded_layout_decorated_style
                )
            }
        } else {
            RemoteViews(
                context.packageName, RichPushUtils.getTemplateLayout(
                    RichPushLayoutIds.moe_rich_push_image_banner_expanded,
                    RichPushLayoutIds.moe_rich_push_image_banner_expanded_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Same selection rules as createExpandedView but over the text-banner layouts; only
     * buildExpandedImageBannerText calls it.
     */
    private fun createExpandedTextView(isPersistent: Boolean): RemoteViews {
        return if (RichPushUtils.isDecoratedStyleSupported()) {
            if (isPersistent) {
                RemoteViews(
                    context.packageName,
                    RichPushLayoutIds.moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss
                )
            } else {
                RemoteViews(
                    context.packageName,
                    RichPushLayoutIds.moe_rich_push_image_banner_text_expanded_layout_decorated_style
                )
            }
        } else {
            RemoteViews(
                context.packageName, RichPushUtils.getTemplateLayout(
                    RichPushLayoutIds.moe_rich_push_image_banner_text_expanded,
                    RichPushLayoutIds.moe_rich_push_image_banner_text_expanded_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Gives four possible heights, passed as imageHeight to setupImageWidget. Collapsed returns
     * 100 when custom size is enabled in the remote rich push config, otherwise 64. Expanded
     * returns 286 or 256 on the same test. For example, an expanded banner with custom size off
     * gets 256.
     */
    private fun getImageHeight(isCollapsedState: Boolean): Int {
        return if (isCollapsedState) {
            if (RichPushUtils.isCustomSizeEnabled(sdkInstance.remoteConfig.richPushConfig)) {
                100
            } else {
                64
            }
        } else {
            if (RichPushUtils.isCustomSizeEnabled(sdkInstance.remoteConfig.richPushConfig)) {
                286
            } else {
                256
            }
        }
    }

    /**
     * Returns before touching any view when the header is disabled, so appInfo keeps whatever
     * visibility the layout defines. The small icon comes from the app's push notification config
     * rather than from the template.
     */
    private fun setupHeader(remoteViews: RemoteViews, isHeaderEnabled: Boolean, headerStyle: HeaderStyle) {
        if (!isHeaderEnabled) {
            return
        }

        remoteViews.setViewVisibility(ViewId.appInfo, View.VISIBLE)
        remoteViews.setImageViewResource(
            ViewId.smallIcon, sdkInstance.appConfig.pushConfig.notificationConfig.smallIcon
        )
        // Creates its own TemplateHelper rather than reusing the caller's instance.
        val templateHelper = TemplateHelper(sdkInstance)
        templateHelper.setupHeaderIcon(context, remoteViews)
        remoteViews.setTextViewText(ViewId.time, RichPushUtils.getTimeText())
        remoteViews.setTextViewText(ViewId.appName, RichPushUtils.getAppName(context))
        templateHelper.setHeaderStyle(remoteViews, headerStyle)
        // Only the exact value "darkGrey" selects the dark separator; any other background colour
        // gets the light one.
        remoteViews.setImageViewResource(
            ViewId.separatorTime, if (template.backgroundColor == "darkGrey") {
                RichPushDrawable.moe_rich_push_dark_separator
            } else RichPushDrawable.moe_rich_push_light_separator
        )
    }

    /**
     * Used only on the non-decorated path of all three builders. It wires the close button before
     * the header, and the header setup runs whether or not the notification is persistent.
     */
    private fun setupCommonElements(
        templateHelper: TemplateHelper, remoteViews: RemoteViews, isHeaderEnabled: Boolean
    ) {
        // The close button and its action are wired only when NotificationPersistence.isPersistent
        // returns true for this campaign payload.
        if (NotificationPersistence.isPersistent(metaData.campaignPayload, sdkInstance)) {
            templateHelper.setCloseButton(
                template.backgroundColor,
                remoteViews,
                ViewId.closeButton,
                metaData.campaignPayload.richPush.accessibilityData?.contentDescription
            )
            templateHelper.setupCloseAction(remoteViews, context, metaData)
        }
        setupHeader(remoteViews, isHeaderEnabled, template.headerStyle)
    }

    /**
     * Downloads the bitmap synchronously; a null result returns false before any view is changed.
     * Only the text variant uses this path; the other builders go through
     * templateHelper.setupImageWidget.
     */
    private fun addImageWidget(
        context: Context,
        metaData: MetaData,
        template: Template,
        templateHelper: TemplateHelper,
        remoteView: RemoteViews,
        widget: ImageWidget,
        card: Card
    ): Boolean {
        val bitmap = CoreUtils.downloadImage(widget.value) ?: return false

        // Decorated style with CENTER_CROP uses centerCropImage and also passes that id to
        // setCenterCropImage. Decorated style with any other scale type uses centerInsideImage.
        // Non-decorated layouts always use imageBanner, whatever the scale type.
        val imageViewId = if (RichPushUtils.isDecoratedStyleSupported()) {
            if (widget.scaleType == ImageView.ScaleType.CENTER_CROP) {
                ViewId.centerCropImage.also { templateHelper.setCenterCropImage(remoteView, it) }
            } else ViewId.centerInsideImage
        } else ViewId.imageBanner

        // The bitmap, visibility, action and content description all target the same chosen id, so
        // they must stay in step if the id selection changes.
        remoteView.setImageViewBitmap(imageViewId, bitmap)
        remoteView.setViewVisibility(imageViewId, View.VISIBLE)

        templateHelper.addImageAction(
            context, metaData, template, remoteView, widget, card, imageViewId
        )
        // Receives null when the widget carries no accessibility data.
        remoteView.setContentDescription(imageViewId, widget.accessibilityData?.contentDescription)

        return true
    }

    /**
     * Fills the collapsed view and calls setCustomContentView only as the last step, so an early
     * false leaves the custom view unset. The subtext cleared under decorated style stays cleared,
     * though.
     */
    fun buildCollapsedImageBanner(): Boolean {
        try {
            sdkInstance.logger.log(message = {
                "$logTag buildCollapsedImageBanner() : Will try to build image banner template"
            })

            val collapsedTemplate = template.collapsedTemplate
            // The type check also smart-casts collapsedTemplate, giving access to cards,
            // widgetContainer and isHeaderEnabled.
            if (collapsedTemplate !is CollapsedImageBannerTemplate) {
                return false
            }

            sdkInstance.logger.log(message = {
                "$logTag buildCollapsedImageBanner() : Collapsed template: $collapsedTemplate"
            })

            val remoteViews = createCollapsedView()

            if (collapsedTemplate.cards.isEmpty()) {
                return false
            }

            val templateHelper = TemplateHelper(sdkInstance)
            templateHelper.setupWidgetContainer(
                collapsedTemplate.widgetContainer, remoteViews, ViewId.collapsedRootView
            )

            // The decorated path sets up no header or close button here; only the builder's
            // subtext is blanked.
            if (RichPushUtils.isDecoratedStyleSupported()) {
                metaData.builder.setSubText("")
            } else {
                setupCommonElements(
                    templateHelper, remoteViews, collapsedTemplate.isHeaderEnabled
                )
            }

            // Only the first card is rendered; any further cards are ignored.
            val card = collapsedTemplate.cards[0]
            if (card.widgets.isEmpty()) {
                return false
            }

            // Only the first widget counts, and it must have type "image". If its type says image
            // but the object is not an ImageWidget, the cast throws and the catch below returns
            // false.
            val baseWidget = card.widgets[0]
            if ("image" != baseWidget.type) {
                return false
            }

            val imageWidget = baseWidget as ImageWidget
            // Collapsed height is 100 or 64, from getImageHeight(true).
            val isAdded = templateHelper.setupImageWidget(
                context, metaData, template, remoteViews, imageWidget, card, imageHeight = getImageHeight(true)
            )

            if (!isAdded) {
                return false
            }

            // Click actions are attached only once the image has been placed successfully.
            templateHelper.setupClickActions(
                context, remoteViews, ViewId.collapsedRootView, template, metaData
            )
            metaData.builder.setCustomContentView(remoteViews)

            return true
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$logTag buildCollapsedImageBanner() : "
            }
            return false
        }
    }

    /**
     * Expanded counterpart of buildCollapsedImageBanner. It checks for an empty card list before
     * inflating, and finishes with setCustomBigContentView.
     */
    fun buildExpandedImageBanner(): Boolean {
        try {
            sdkInstance.logger.log(message = {
                "$logTag buildExpandedImageBanner() : Will try to build image banner."
            })

            val expandedTemplate = template.expandedTemplate
            if (expandedTemplate !is ExpandedImageBannerTemplate) {
                return false
            }

            sdkInstance.logger.log(message = {
                "$logTag buildExpandedImageBanner() : Template: $expandedTemplate"
            })

            if (expandedTemplate.cards.isEmpty()) {
                return false
            }

            // The NotificationPersistence.isPersistent result picks the with-dismiss layout only under
            // decorated style; the non-decorated layout ignores it.
            val remoteView = createExpandedView(NotificationPersistence.isPersistent(metaData.campaignPayload, sdkInstance))

            val templateHelper = TemplateHelper(sdkInstance)
            templateHelper.setupWidgetContainer(
                expandedTemplate.widgetContainer, remoteView, ViewId.expandedRootView
            )

            // Under decorated style the close and persistent actions depend only on
            // NotificationPersistence.isPersistent; isHeaderEnabled is not consulted.
            if (RichPushUtils.isDecoratedStyleSupported()) {
                metaData.builder.setSubText("")
                if (NotificationPersistence.isPersistent(metaData.campaignPayload, sdkInstance)) {
                    // Under decorated style, a persistent notification gets the persistent action,
                    // which is driven by template.isDismissible, and then the close action.
                    templateHelper.setupPersistentAction(
                        remoteView, template.isDismissible
                    )
                    templateHelper.setupCloseAction(remoteView, context, metaData)
                }
            } else {
                setupCommonElements(
                    templateHelper, remoteView, expandedTemplate.isHeaderEnabled
                )
            }

            // Only the first card is rendered, as in the collapsed builder.
            val card = expandedTemplate.cards[0]

            if (card.widgets.isEmpty()) {
                return false
            }

            val widget = card.widgets[0]

            if ("image" != widget.type) {
                return false
            }

            val imageWidget = widget as ImageWidget

            // Expanded height is 286 or 256, from getImageHeight(false).
            val isAdded = templateHelper.setupImageWidget(
                context, metaData, template, remoteView, imageWidget, card, imageHeight = getImageHeight(false)
            )

            if (!isAdded) {
                return false
            }

            templateHelper.setupClickActions(
                context, remoteView, ViewId.expandedRootView, template, metaData
            )
            metaData.builder.setCustomBigContentView(remoteView)

            return true
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$logTag buildExpandedImageBanner() : "
            }
            return false
        }
    }

    /**
     * Text variant: validates the first card with TemplateValidator before any layout is inflated.
     * It then places each widget by position: 0 is the image, 1 the header text and 2 the message
     * text.
     */
    fun buildExpandedImageBannerText(): Boolean {
        try {
            sdkInstance.logger.log(message = {
                "$logTag buildExpandedImageBannerText() : Will try to build image banner text."
            })

            val expandedTemplate = template.expandedTemplate
            if (expandedTemplate !is ExpandedImageBannerTemplate) {
                return false
            }

            sdkInstance.logger.log(message = {
                "$logTag buildExpandedImageBannerText() : Template payload: $expandedTemplate"
            })

            if (expandedTemplate.cards.isEmpty()) {
                return false
            }

            val card = expandedTemplate.cards[0]
            // An invalid card returns false before the builder or any view is touched.
            if (!TemplateValidator(sdkInstance.logger).isValid(card)) {
                return false
            }

            // isPersistent is called again further down, so layout choice and action wiring both
            // rely on it returning the same answer for the same payload.
            val remoteView = createExpandedTextView(NotificationPersistence.isPersistent(metaData.campaignPayload, sdkInstance))
            val templateHelper = TemplateHelper(sdkInstance)

            templateHelper.setupWidgetContainer(
                expandedTemplate.widgetContainer, remoteView, ViewId.expandedRootView
            )

            if (RichPushUtils.isDecoratedStyleSupported()) {
                metaData.builder.setSubText("")
                if (NotificationPersistence.isPersistent(metaData.campaignPayload, sdkInstance)) {
                    templateHelper.setupPersistentAction(
                        remoteView, template.isDismissible
                    )
                    templateHelper.setupCloseAction(remoteView, context, metaData)
                }
            } else {
                setupCommonElements(
                    templateHelper, remoteView, expandedTemplate.isHeaderEnabled
                )
            }

            // A widget is used only when both its position and its type match. For example, a text
            // widget at position 0 falls to the else branch and is only logged. Two text widgets
            // at position 1 both write headerText, and the later one wins.
            for (widget in card.widgets) {
                when {
                    widget.position == 0 && "image" == widget.type -> {
                        val imageWidget = widget as ImageWidget
                        val isImageAdded = addImageWidget(
                            context, metaData, template, templateHelper, remoteView, imageWidget, card
                        )

                        // A failed image download aborts the whole build, even if text widgets
                        // were already set, so no big content view is attached.
                        if (!isImageAdded) {
                            return false
                        }
                    }
                    widget.position == 1 && "text" == widget.type -> {
                        // Blank text leaves the target view's visibility as the layout defines it.
                        if (widget.value.isNotBlank()) {
                            remoteView.setTextViewText(
                                ViewId.headerText, RichPushUtils.formatText(widget.value)
                            )
                            remoteView.setViewVisibility(ViewId.headerText, View.VISIBLE)
                        }
                    }
                    widget.position == 2 && "text" == widget.type -> {
                        if (widget.value.isNotBlank()) {
                            remoteView.setTextViewText(
                                ViewId.messageText, RichPushUtils.formatText(widget.value)
                            )
                            remoteView.setViewVisibility(ViewId.messageText, View.VISIBLE)
                        }
                    }
                    else -> {
                        sdkInstance.logger.log(2, message = {
                            "$logTag buildExpandedImageBannerText() : Unknown widget. Ignoring"
                        })
                    }
                }
            }

            // Click actions are wired after all widgets are placed and before the view is handed
            // to the builder.
            templateHelper.setupClickActions(
                context, remoteView, ViewId.expandedRootView, template, metaData
            )
            metaData.builder.setCustomBigContentView(remoteView)

            return true
        } catch (t: Throwable) {
            // Any exception, including a failed ImageWidget cast inside the loop, is logged and
            // reported as false.
            sdkInstance.logger.log(1, t) {
                "$logTag buildExpandedImageBannerText() : "
            }
            return false
        }
    }
}
