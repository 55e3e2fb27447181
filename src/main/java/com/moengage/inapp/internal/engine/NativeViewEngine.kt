/*
 * Turns one in-app campaign payload into a native Android view tree. createInAppView is the entry
 * point. It builds a primary RelativeLayout, and that layout hosts a scrollable pop-up whose
 * content comes from recursive LinearLayout containers. A close button is then aligned against the
 * pop-up. The methods share state that must be filled in order: inAppView and
 * primaryContainerExcludeDimen are set before the pop-up is built, lastContainerId marks the
 * pop-up's own container, and startFocusView is set through a callback from the widget builder.
 * Any throwable is caught at the entry point, logged, mapped to a tracked error code where one
 * matches, and turned into a null result.
 */
package com.moengage.inapp.internal.engine

import utils.bitmap.BitmapLoader
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import utils.Size
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import base.BaseEngine
import inapp.utils.LayoutUtils
import images.ImageUtils
import widgets.BannerSource
import inapp.nudge.NudgeBuilder
import inapp.nudge.ResizableNudgeBuilder as ResizeableNudgeBuilder
import inapp.dimension.CampaignMeta
import utils.dimension.DimensionHelper
import model.InAppCampaign
import model.InAppContainer
import model.InAppWidget
import inapp.model.widget.Spacing2 as Spacing
import model.ViewCreationMeta
import inapp.model.widget.WidgetBuilderMeta
import model.WidgetEntry
import inapp.model.style.CloseStyle
import inapp.model.style.ContainerStyle
import style.Style

/**
 * Each instance renders only the payload passed in; the mutable fields below are filled while
 * createInAppView runs.
 */
internal class NativeViewEngine(
  context: Context,
  private val sdkInstance: SdkInstance,
  private val payload: InAppCampaign,
  viewCreationMeta: ViewCreationMeta,
) : BaseEngine(context, payload, viewCreationMeta) {

  private val logTag = "InApp_9.2.1_NativeViewEngine"

  /**
   * Multiplies dp values into pixels, e.g. a 24 dp offset at density 2.0 becomes 48 px.
   */
  private val density: Float = context.resources.displayMetrics.density

  /**
   * Set in createPrimaryContainer before createPopUp reads it; reading it earlier throws
   * UninitializedPropertyAccessException, which createInAppView would catch.
   */
  private lateinit var primaryContainerExcludeDimen: Size

  /**
   * Filled by the widget builder through the updateStartFocusView callback; while it stays null,
   * createInAppView gives start focus to the root view.
   */
  private var startFocusView: View? = null

  private fun updateStartFocusView(view: View) {
    this.startFocusView = view
  }

  /**
   * Starts at -1 (no container); createPopUp stores the pop-up container's id here so
   * createContainer can recognise that container and treat it differently from nested ones.
   */
  private var lastContainerId = -1

  /**
   * Assigned the root layout before any widget is created, because createContainer and the close
   * button pass it to the widget builder.
   */
  private lateinit var inAppView: View

  // Widget Builder
  private val widgetBuilder: BannerSource

  /**
   * Only non-null for NON_INTRUSIVE campaigns; other campaign types never read it.
   */
  private var nudgeBuilder: NudgeBuilder? = null

  /**
   * A NON_INTRUSIVE payload gets the resizeable builder when its campaign meta has a display size,
   * otherwise the plain nudge builder; every campaign type gets a BannerSource widget builder.
   */
  init {
    val widgetBuilderMeta = WidgetBuilderMeta(context, sdkInstance, payload, density, viewCreationMeta)
    if (payload.type == "NON_INTRUSIVE") {
      nudgeBuilder = if (CampaignMeta.fromPayload(payload).displaySize != null) {
        ResizeableNudgeBuilder(widgetBuilderMeta)
      } else {
        NudgeBuilder(widgetBuilderMeta)
      }
    }
    widgetBuilder = BannerSource(widgetBuilderMeta)
  }

  /**
   * Used by styleContainer when the background has no image: an optional fill colour and an
   * optional border are put on one GradientDrawable.
   */
  private fun applyBackgroundDrawable(style: ContainerStyle, container: RelativeLayout) {
    val gradientDrawable = GradientDrawable()

    val background = style.background

    background?.color?.let { gradientDrawable.setColor(LayoutUtils.parseColor(it)) }

    style.border?.let { LayoutUtils.applyBorder(it, gradientDrawable, density) }

    LayoutUtils.setBackground(container, gradientDrawable)
  }

  /**
   * Horizontal margins are resolved against the device width and vertical ones against the device
   * height.
   */
  private fun applyContainerMargins(
    layoutParams: RelativeLayout.LayoutParams,
    style: Style
  ) {
    val margin = style.margin
    layoutParams.leftMargin = DimensionHelper.getMarginPx(margin.left, deviceDimensions.size.width)
    layoutParams.rightMargin = DimensionHelper.getMarginPx(margin.right, deviceDimensions.size.width)
    layoutParams.topMargin = DimensionHelper.getMarginPx(margin.top, deviceDimensions.size.height)
    layoutParams.bottomMargin = DimensionHelper.getMarginPx(margin.bottom, deviceDimensions.size.height)
  }

  /**
   * For POP_UP campaigns the button is pinned to the pop-up's top corner and pushed 24 dp outward.
   * For example, a left margin resolving to 10 px at density 3 gives leftMargin += 10 - 72 = -62
   * and topMargin -= 72, so the button overlaps the corner. Other campaign types just align it to
   * the parent's left or right edge.
   */
  private fun alignCloseButton(view: View, style: CloseStyle, popUp: View) {
    sdkInstance.logger.log {
      "$logTag alignCloseButton() : "
    }

    // Requires the widget builder to return a view carrying RelativeLayout.LayoutParams; otherwise
    // the ClassCastException ends up in createInAppView's catch.
    val viewLayoutParams = view.layoutParams as RelativeLayout.LayoutParams

    when (style.closePosition) {
      ClosePosition.LEFT -> {
        if (payload.type == "POP_UP") {
          viewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, popUp.id)
          viewLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, popUp.id)
          // The float sum is truncated by toInt, so fractional pixels are dropped rather than
          // rounded.
          viewLayoutParams.leftMargin = (
            viewLayoutParams.leftMargin + (
              DimensionHelper.getMarginPx(
                style.margin.left,
                deviceDimensions.size.width
              ) - (24 * density)
              )
            ).toInt()
        } else {
          viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
      }

      ClosePosition.RIGHT -> {
        if (payload.type == "POP_UP") {
          viewLayoutParams.rightMargin = (
            viewLayoutParams.rightMargin + (
              DimensionHelper.getMarginPx(
                style.margin.right,
                deviceDimensions.size.width
              ) - (24 * density)
              )
            )
            .toInt()
          viewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, popUp.id)
          viewLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, popUp.id)
        } else {
          viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
      }
    }

    // The 24 dp upward shift applies to both left and right positions, after the side-specific
    // rules.
    if (payload.type == "POP_UP") {
      viewLayoutParams.topMargin = viewLayoutParams.topMargin - (24 * density).toInt()
    }

    // Reassigning the params makes the view request a new layout with the added rules.
    view.layoutParams = viewLayoutParams

    sdkInstance.logger.log {
      "$logTag alignCloseButton() : alignment completed."
    }
  }

  /**
   * Builds one LinearLayout per container and recurses into nested containers, adding children in
   * payload order. Entries whose style is not displayed are skipped and logged. Each child's size
   * budget is computed from this container and the excluded size passed down.
   */
  private fun createContainer(
    container: InAppContainer,
    primaryContainer: RelativeLayout,
    containerToExclude: Size
  ): View {
    sdkInstance.logger.log { "$logTag createContainer() : " }

    val containerLayout = LinearLayout(context).apply {
      setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }
    when (container.orientation) {
      Orientation.VERTICAL -> containerLayout.orientation = LinearLayout.VERTICAL
      Orientation.HORIZONTAL -> containerLayout.orientation = LinearLayout.HORIZONTAL
    }

    container.widgets.forEach {
      when (it.type) {
        WidgetType.WIDGET -> {
          // WIDGET entries are assumed to hold an InAppWidget, and CONTAINER entries an
          // InAppContainer; a mismatch throws ClassCastException.
          val widget = it.content as InAppWidget

          if (widget.configuration.style.displayed) {
            containerLayout.addView(
              widgetBuilder.createWidgetView(
                widget,
                container.orientation,
                primaryContainer,
                DimensionHelper.getContainerDimension(container, containerToExclude, density),
                inAppView,
                ::updateStartFocusView
              )
            )
          } else {
            sdkInstance.logger.log {
              "$logTag createContainer() : Display type of widget is false. Will not create widget. $widget"
            }
          }
        }

        WidgetType.CONTAINER -> {
          val innerContainer = it.content as InAppContainer
          if (innerContainer.style.displayed) {
            containerLayout.addView(
              createContainer(
                innerContainer,
                primaryContainer,
                DimensionHelper.getContainerDimension(container, containerToExclude, density)
              )
            )
          } else {
            sdkInstance.logger.log {
              "$logTag createContainer() : Display type of container is false. Will not create container. $innerContainer"
            }
          }
        }
      }
    }

    sdkInstance.logger.log { "$logTag createContainer() : ${container.style}" }

    // The flag is true only for the pop-up's own container, which needs RelativeLayout params
    // because its parent is the pop-up RelativeLayout; nested containers get LinearLayout params.
    setContainerViewDimensions(containerLayout, container.style, lastContainerId == container.id)

    // The style is cast to ContainerStyle here because padding, background, border and shadow are
    // only read from that type.
    val containerStyle = container.style as ContainerStyle

    /**
     * Check if container for container duplication exists or not
     * containerId contains containerId of last container that was created
     * if 2 containers exists then last created container is duplicate
     * So did not apply style's to it since it already contains style
     */
    if (lastContainerId != container.id) {
      // This cast holds because setContainerViewDimensions just assigned LinearLayout params on
      // this non-pop-up branch.
      val layoutParams = containerLayout.layoutParams as LinearLayout.LayoutParams

      /**
       * Apply margins to container
       */
      LayoutUtils.applyMargins(layoutParams, container.style, deviceDimensions.size)
      // applyOrientation below mutates this same params object, so its changes still reach the
      // view after the reassignment.
      containerLayout.layoutParams = layoutParams

      /**
       * Apply orientation to container
       */
      LayoutUtils.applyOrientation(layoutParams, container.orientation, containerStyle)

      /**
       * Style the container
       */
      styleContainerLayout(containerLayout, containerStyle)
    }

    // Shadow is applied to every container, including the pop-up container whose other styling was
    // skipped above.
    LayoutUtils.applyShadow(containerLayout, containerStyle.shadow)

    // Ids are offset from the payload id, e.g. container 3 gets view id 20003; the primary
    // container uses the same scheme.
    containerLayout.id = container.id + 20000
    return containerLayout
  }

  /**
   * Wraps the pop-up in a ScrollView so content taller than the screen can scroll vertically.
   * Nesting is ScrollView, then a padded RelativeLayout carrying the background, then the
   * container tree.
   */
  @SuppressLint("ResourceType")
  private fun createPopUp(container: InAppContainer, primaryContainer: RelativeLayout): View {
    val scrollView = ScrollView(context)
    val containerParams = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    applyContainerMargins(containerParams, container.style)
    scrollView.layoutParams = containerParams
    scrollView.isVerticalScrollBarEnabled = true
    scrollView.isHorizontalScrollBarEnabled = false
    // A generated id is needed because alignCloseButton adds ALIGN_TOP/ALIGN_LEFT/ALIGN_RIGHT
    // rules against this view's id.
    scrollView.id = View.generateViewId()

    val popUpContainer = RelativeLayout(context)
    // Must be set before createContainer runs so the pop-up's container is recognised there.
    lastContainerId = container.id

    // A fresh Size is built here so the excluded dimensions are not shared with the primary
    // container's copy.
    val containerToExclude = Size(primaryContainerExcludeDimen.width, primaryContainerExcludeDimen.height)

    val containerView =
      createContainer(
        container,
        primaryContainer,
        DimensionHelper.getContainerDimension(container, containerToExclude, density)
      )
    val params = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val style = container.style as ContainerStyle
    popUpContainer.layoutParams = params
    val paddingSpacing = DimensionHelper.getPaddingSpacing(style.padding, deviceDimensions.size)
    popUpContainer.setPadding(
      paddingSpacing.left,
      paddingSpacing.top,
      paddingSpacing.right,
      paddingSpacing.bottom
    )

    val campaignDimension =
      DimensionHelper.getCampaignDimension(deviceDimensions.size, container.style)

    // Measured before being added to popUpContainer, so the height reflects the content tree
    // alone.
    val computedDimension: Size = measureView(containerView)
    // Width comes from the campaign, height from the measured content.
    val targetDimension = Size(campaignDimension.width, computedDimension.height)
    sdkInstance.logger.log { "$logTag createPopUp() : Pop up view Dimensions: $targetDimension" }

    // isPrimaryContainer is false, so a background image here is shortened by the excluded height
    // (see createBackgroundLayoutParams).
    styleContainer(popUpContainer, style, targetDimension, false, primaryContainerExcludeDimen)
    popUpContainer.addView(containerView)
    // Settings from the payload's style config are applied to the outer ScrollView, not to the
    // inner pop-up layout.
    LayoutUtils.applyContainerSettings(sdkInstance, scrollView, payload.styleConfig)

    sdkInstance.logger.log { "$logTag createPopUp() : completed" }

    scrollView.addView(popUpContainer)
    return scrollView
  }

  /**
   * Order matters. Focus settings come first, then inAppView and the excluded size are set. Then
   * the first CONTAINER entry becomes the pop-up, and the first WIDGET entry must be a close
   * button. An IllegalStateException is thrown when either entry is missing or the widget is not a
   * close button; createInAppView turns it into a null result.
   */
  private fun createPrimaryContainer(container: InAppContainer): View {
    sdkInstance.logger.log { "$logTag createPrimaryContainer() : will create primary container" }

    val containerLayout = RelativeLayout(context).apply {
      // Screen-reader focus is only available from API 28; older versions fall back to ordinary
      // focusability.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isScreenReaderFocusable = true
      } else {
        isFocusable = true
      }
      descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    // Set before createPopUp because widgets created there receive this root view.
    inAppView = containerLayout

    val style = container.style as ContainerStyle

    // Nothing is excluded at the top level, so Size(0, 0) is passed.
    primaryContainerExcludeDimen =
      DimensionHelper.getContainerDimension(container, Size(0, 0), density)

    containerLayout.id = container.id + 20000

    // popUp is added before the close button so that the close button is drawn above it
    val popUpWidget =
      findWidget(container.widgets, WidgetType.CONTAINER)
    if (popUpWidget == null) {
      throw IllegalStateException("Unexpected Widget type")
    }

    val popUp =
      createPopUp(
        popUpWidget.content as InAppContainer,
        containerLayout
      )
    containerLayout.addView(popUp)

    val widgets = container.widgets
    // Only the first WIDGET entry is checked, and it must be a close button even when it is not
    // displayed.
    val widgetEntry = findWidget(widgets, WidgetType.WIDGET)
    if (widgetEntry == null) {
      throw IllegalStateException("Unexpected Widget type")
    }
    val widget = widgetEntry.content as InAppWidget

    if (widget.viewType != ViewType.CLOSE_BUTTON) {
      throw IllegalStateException(
        "Unexpected Widget type. Expected widget type is close button."
      )
    }

    val campaignDimension =
      DimensionHelper.getCampaignDimension(deviceDimensions.size, style)

    sdkInstance.logger.log { "$logTag createPrimaryContainer() : Campaign Dimension: $campaignDimension" }

    // Measured after the pop-up is added but before the close button, so the close button does not
    // affect this height.
    val computedDimension: Size = measureView(containerLayout)
    sdkInstance.logger.log { "$logTag createPrimaryContainer() : Computed Dimension: $computedDimension" }

    // if computedHeight is greater than campaignDimension than make it equal
    campaignDimension.height = maxOf(campaignDimension.height, computedDimension.height)

    if (widget.configuration.style.displayed) {
      // The close button gets an empty Size(0, 0) budget and the primary layout as its parent
      // container.
      val closeButton =
        widgetBuilder.createWidgetView(
          widget,
          container.orientation,
          containerLayout,
          Size(0, 0),
          inAppView,
          ::updateStartFocusView
        )

      alignCloseButton(closeButton, widget.configuration.style as CloseStyle, popUp)

      containerLayout.addView(closeButton)
    }

    // For non-nudge campaigns the height becomes MATCH_PARENT, so the grown campaign height mainly
    // matters for sizing the background image in styleContainer.
    setPrimaryContainerDimensions(container, campaignDimension, containerLayout)

    styleContainer(containerLayout, style, campaignDimension, true, primaryContainerExcludeDimen)

    // Clips children to the background's outline, so content follows a rounded drawable's corners.
    containerLayout.clipToOutline = true

    sdkInstance.logger.log { "$logTag createPrimaryContainer() : creation completed." }

    return containerLayout
  }

  /**
   * For campaigns with a display size, the image fills its parent and the resizeable nudge builder
   * styles it. Otherwise the size is fixed in pixels minus the excluded size, and only the primary
   * container keeps its full height. Example: container 800x600 with exclude 40x30 gives 760x570,
   * or 760x600 for the primary container.
   */
  private fun createBackgroundLayoutParams(
    style: ContainerStyle,
    imageView: ImageView,
    containerDimensions: Size,
    isPrimaryContainer: Boolean,
    containerToExclude: Size
  ): RelativeLayout.LayoutParams {
    val campaignMeta = CampaignMeta.fromPayload(payload)
    return if (campaignMeta.displaySize != null) {
      val layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      if (nudgeBuilder is ResizeableNudgeBuilder) {
        (nudgeBuilder as ResizeableNudgeBuilder).styleBackground(style, imageView)
      } else {
        // Logged at level 1 when a display size exists but the builder is not the resizeable one;
        // plain MATCH_PARENT params are still returned.
        sdkInstance.logger.log(1) { "$logTag getBackgroundViewSize() : error styling resizeable nudge." }
      }
      layoutParams
    } else {
      val height =
        if (!isPrimaryContainer) {
          containerDimensions.height - containerToExclude.height
        } else {
          containerDimensions.height
        }

      RelativeLayout.LayoutParams(
        containerDimensions.width - containerToExclude.width,
        height
      )
    }
  }

  /**
   * Both axes are measured with no constraint, so the view reports its natural content size
   * regardless of screen bounds.
   */
  private fun measureView(view: View): Size {
    view.measure(
      View.MeasureSpec.UNSPECIFIED,
      View.MeasureSpec.UNSPECIFIED
    )
    return Size(view.measuredWidth, view.measuredHeight)
  }

  /**
   * Linear scan returning the first entry of the given type, or null for an empty list or no
   * match.
   */
  private fun findWidget(
    widgetList: MutableList<WidgetEntry>,
    widgetType: WidgetType
  ): WidgetEntry? {
    widgetList.forEach {
      if (it.type == widgetType) return it
    }
    return null
  }

  /**
   * Only three exception classes map to tracked error codes. Anything else, such as the
   * IllegalStateExceptions thrown while building, is only logged by the caller.
   */
  private fun handleRenderError(e: Throwable) {
    when (e) {
      is UnsupportedOperationException -> {
        trackError(payload, "IMP_GIF_LIB_MIS", sdkInstance)
      }

      is ImageNotFoundException -> {
        trackError(payload, "IMP_IMG_FTH_FLR", sdkInstance)
      }

      is VideoNotFoundException -> {
        trackError(payload, "IMP_VDO_FTH_FLR", sdkInstance)
      }

      else -> return
    }
  }

  /**
   * sets the dimensions to the container or popup.
   */
  private fun setContainerViewDimensions(
    view: View,
    style: Style,
    isPopUpContainer: Boolean
  ) {
    // Width comes from the campaign style. Height is the larger of the campaign height and the
    // measured height, but a FULLSCREEN display size forces MATCH_PARENT.
    val campaignDimension =
      DimensionHelper.getCampaignDimension(deviceDimensions.size, style)

    sdkInstance.logger.log { "$logTag setContainerViewDimensions() : Campaign Dimension $campaignDimension" }

    val computedDimension: Size = measureView(view)

    sdkInstance.logger.log { "$logTag setContainerViewDimensions() : Computed dimension: $computedDimension" }

    // if computedHeight is greater than campaignDimension than make it equal
    campaignDimension.height = maxOf(campaignDimension.height, computedDimension.height)

    val campaignMeta = CampaignMeta.fromPayload(payload)
    if (campaignMeta.displaySize == DisplaySize.FULLSCREEN) {
      campaignDimension.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // The params class must match the parent layout type, otherwise the parent would reject or
    // misread them during layout.
    view.layoutParams = if (isPopUpContainer) {
      RelativeLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
    } else {
      LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
    }
  }

  /**
   * For POP_UP and FULL_SCREEN campaigns the status bar height is added to the top margin, e.g. 20
   * px plus a 63 px status bar gives 83 px. NON_INTRUSIVE layout is delegated to the nudge
   * builder. All other types get the campaign width and full parent height. Padding is applied for
   * every type.
   */
  private fun setPrimaryContainerDimensions(
    container: InAppContainer,
    campaignDimensions: Size,
    containerLayout: RelativeLayout
  ) {
    sdkInstance.logger.log { "$logTag setPrimaryContainerDimensions() : will set dimensions" }

    val style = container.style as ContainerStyle

    val deviceDimens = deviceDimensions

    var margins = DimensionHelper.getMarginSpacing(deviceDimens.size, container.style.margin)

    if (payload.type == "POP_UP" || payload.type == "FULL_SCREEN") {
      margins = Spacing(
        margins.left,
        margins.right,
        margins.top + deviceDimens.statusBarHeight, margins.bottom
      )
    }
    if (payload.type == "NON_INTRUSIVE") {
      val nudgeBuilder = nudgeBuilder
      nudgeBuilder?.setPrimaryContainerDimensions3(containerLayout, style, campaignDimensions)
    } else {
      val containerParams = RelativeLayout.LayoutParams(
        campaignDimensions.width,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      containerParams.setMargins(
        margins.left,
        margins.top,
        margins.right, margins.bottom
      )
      containerLayout.layoutParams = containerParams
    }

    val paddingSpacing = DimensionHelper.getPaddingSpacing(container.style.padding, deviceDimens.size)
    containerLayout.setPadding(
      paddingSpacing.left,
      paddingSpacing.top,
      paddingSpacing.right,
      paddingSpacing.bottom
    )

    sdkInstance.logger.log { "$logTag setPrimaryContainerDimensions() : completed" }
  }

  /**
   * Border width is added to padding only when both background and border exist. Example: 8 px
   * padding with a 2 dp border at density 3 gives 8 + 6 = 14 px per side. When a border is
   * present, the border drawable replaces the plain colour and carries the colour itself.
   */
  private fun styleContainerLayout(containerLayout: LinearLayout, style: ContainerStyle) {
    val margins = DimensionHelper.getPaddingSpacing(style.padding, deviceDimensions.size)
    var borderWidth = 0
    if (style.background != null && style.border != null) {
      borderWidth = (style.border.width * density).toInt()
    }

    containerLayout.setPadding(
      margins.left + borderWidth,
      margins.top + borderWidth,
      margins.right + borderWidth,
      margins.bottom + borderWidth
    )

    if (style.background?.color != null) {
      containerLayout.setBackgroundColor(LayoutUtils.parseColor(style.background.color))
    }

    style.border?.let { border ->
      val borderDrawable = LayoutUtils.createBorderDrawable(border, density)

      if (style.background?.color != null) borderDrawable.setColor(LayoutUtils.parseColor(style.background.color))

      LayoutUtils.setBackground(containerLayout, borderDrawable)
    }
  }

  /**
   * Returns early when there is no background, so border width is then not applied either. An
   * image URL leads to a downloaded GIF file or a scaled bitmap in an ImageView. No image means a
   * colour/border drawable. A failed download throws ImageNotFoundException, which createInAppView
   * maps to a tracked error.
   */
  private fun styleContainer(
    containerLayout: RelativeLayout,
    style: ContainerStyle,
    containerDimensions: Size,
    isPrimaryContainer: Boolean,
    containerToExclude: Size
  ) {
    sdkInstance.logger.log { "$logTag styleContainer() : will style container" }
    val background = style.background ?: return

    val imageUrl = background.imageUrl

    var borderWidth = 0

    if (style.border != null) {
      borderWidth = (style.border.width * density).toInt()
    }

    if (imageUrl != null) {
      sdkInstance.logger.log { "$logTag styleContainer() : background has content." }
      // This IllegalStateException is not one of the types handleRenderError tracks, so it only
      // reaches the log.
      if (!ImageUtils.isGlideAvailable()) {
        throw IllegalStateException("Library support not found: Image and gif require Glide library.")
      }
      val imageView = ImageView(context)

      imageView.layoutParams =
        createBackgroundLayoutParams(
          style,
          imageView,
          containerDimensions,
          isPrimaryContainer,
          containerToExclude
        )
      imageView.scaleType = ImageView.ScaleType.FIT_XY

      if (CoreUtils.isGifUrl(imageUrl)) {
        val bitmapFile = BitmapLoader(context, sdkInstance).downloadGif(imageUrl, payload.campaignId)
        if (bitmapFile == null || !bitmapFile.exists()) {
          throw ImageNotFoundException("Gif Download failure")
        }
        ImageUtils.applyImage(
          context,
          sdkInstance,
          imageView,
          bitmapFile,
          style.border,
          density,
          true
        )
      } else {
        val bitmap = BitmapLoader(context, sdkInstance).downloadImage(context, imageUrl, payload.campaignId)
        if (bitmap == null) {
          throw ImageNotFoundException("Image Download failure")
        }
        // The bitmap is scaled to the container dimensions passed in, i.e. the grown campaign size
        // for the primary container.
        val resizedBitmap = LayoutUtils.scaleBitmap(bitmap, containerDimensions)
        ImageUtils.applyImage(
          context,
          sdkInstance,
          imageView,
          resizedBitmap,
          style.border,
          density,
          false
        )
      }
      // Inserted at index 0 so the image is drawn behind every child already added to the
      // container.
      containerLayout.addView(imageView, 0)
    } else {
      applyBackgroundDrawable(style, containerLayout)
    }
    // Runs on both the image and drawable paths, after the background is in place.
    LayoutUtils.applyBorderWidth(borderWidth, containerLayout)
  }

  /**
   * Public entry point: returns the styled root view, or null after logging and error tracking if
   * any step throws.
   */
  @SuppressLint("WrongThread")
  fun createInAppView(): View? {
    try {
      sdkInstance.logger.log { "$logTag createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}" }
      sdkInstance.logger.log { " createInApp() : Device Dimensions: $deviceDimensions" }
      // Creating the Primary Container where all the view will be hosted
      inAppView = createPrimaryContainer(payload.container)

      sdkInstance.logger.log { "$logTag createInApp() : InApp creation complete, returning created view." }

      val style = payload.container.style as ContainerStyle

      // An animation id of -1 means none; fillAfter keeps the view in the animation's final state
      // once it ends.
      if (style.animation != null && style.animation.id != -1) {
        val animation = AnimationUtils.loadAnimation(context, style.animation.id)
        animation.fillAfter = true
        inAppView.animation = animation
      }

      // A clickable root consumes touches landing on it instead of letting them pass to views
      // beneath the in-app.
      inAppView.isClickable = true
      LayoutUtils.setupStartFocus(sdkInstance, context, startFocusView ?: inAppView, inAppView, payload)

      return inAppView
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { "$logTag createInApp() : " }
      handleRenderError(e)
      return null
    }
  }
}
