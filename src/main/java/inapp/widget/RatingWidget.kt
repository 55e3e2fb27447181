/*
 * Builds the rating view of an in-app campaign. When viewType is RATING it uses a plain star
 * rating bar; otherwise it uses a custom star bar showing the component's rating icons. create
 * picks the bar and style by viewType, sizes it from the style and device dimensions, then applies
 * gravity, margins and a border background through LayoutUtils. Only the custom bar gets a change
 * listener. That listener adds the chosen icon's value to the widget's rating change action and
 * hands the action to ActionHandler along with the in-app root view.
 */
package inapp.widget

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import utils.Size
import inapp.model.CustomRatingComponent
import utils.dimension.DimensionHelper
import inapp.model.widget.Widget2 as Widget
import inapp.model.widget.WidgetBuilderMeta
import style.Style as BaseStyle
import inapp.model.style.CustomRatingStyle
import inapp.model.style.RatingStyle
import inapp.trigger.ActionHandler
import inapp.utils.LayoutUtils

/**
 * The rating widget builder.
 *
 * @property widgetBuilderMeta The widget builder META class.
 * @property viewType The view type of the rating widget.
 * @property inAppView The content rootView of the In-App.
 */
internal class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View
) : WidgetBuilder(widgetBuilderMeta) {

    private val widgetTag = "InApp_9.2.1_RatingWidget"

    /**
     * Creates the In-App Rating using [viewType] information.
     * @param widget The rating widget to be built.
     * @param parentOrientation The orientation of the parent view group.
     * @param toExclude The dimensions to exclude while calculating the rating view size.
     * @return The rating view.
     */
    fun create(widget: Widget, parentOrientation: Orientation, toExclude: Size): View {
        meta.sdkInstance.logger.print {
            "$widgetTag create() : Will create rating widget: $widget, viewType: $viewType"
        }
        val ratingBar: BaseRatingBar
        val style: BaseStyle
        val widgetDimensions: Size
        // RATING uses RatingStyle and allows half steps when the style enables them, so a 5-star
        // bar can report 3.5.
        if (viewType == ViewType.RATING) {
            ratingBar = MoERatingBar(meta.context)
            style = widget.component.style as RatingStyle
            ratingBar.setNumStars(style.numberOfStars)
            if (style.isHalfStepAllowed) {
                ratingBar.setStepSize(0.5f)
            } else {
                ratingBar.setStepSize(1.0f)
            }
            ratingBar.setColor(LayoutUtils.toArgbColor(style.color))
            // Height is the style height times densityScale, truncated: for example, 40 at scale
            // 2.75 gives 110. Width comes from DimensionHelper.
            widgetDimensions = Size(
                DimensionHelper.getViewDimension(meta.viewCreationMeta.deviceDimensions, style).width,
                (style.height * meta.densityScale).toInt()
            )
        } else {
            // Any other viewType is treated as a custom rating. Step size 1 keeps ratings whole,
            // so the listener can use them to look up ratingIcons.
            ratingBar = MoECustomRatingBar(meta.context, RatingType.STAR)
            style = widget.component.style as CustomRatingStyle
            ratingBar.setNumStars(style.numberOfStars)
            ratingBar.setStepSize(1.0f)
            ratingBar.setRatingIcons((widget.component as CustomRatingComponent).ratingIcons)
            widgetDimensions = Size(
                DimensionHelper.getViewDimension(meta.viewCreationMeta.deviceDimensions, style).width,
                (style.height * meta.densityScale).toInt()
            )
            setRatingChangeListener(ratingBar, widget)
        }
        // Keeps the bar interactive so the user can pick a rating.
        ratingBar.setIsIndicator(false)

        // for non-intrusive templates, exclude the given width
        if (meta.payload.templateType == "NON_INTRUSIVE") {
            // Only the width is reduced; the height stays at the scaled style height. For example,
            // 1000 wide minus 120 excluded leaves 880.
            widgetDimensions.width = widgetDimensions.width - toExclude.width
        }
        meta.sdkInstance.logger.print {
            "$widgetTag create() : Campaign dimensions: $widgetDimensions"
        }

        val params =
            LinearLayout.LayoutParams(widgetDimensions.width, widgetDimensions.height)

        // 设置 Gravity
        LayoutUtils.setLinearLayoutGravity(params, parentOrientation, style)

        // 计算 Margins
        val margin = DimensionHelper.transformMargin(
            meta.viewCreationMeta.deviceDimensions,
            style.margin
        )

        // 设置 Margins
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        ratingBar.layoutParams = params

        // 设置背景
        val gradientDrawable = GradientDrawable()
        // The border is applied only when the style sets one, but the GradientDrawable is
        // installed as the background either way.
        if (style.border != null) {
            LayoutUtils.applyBorder(style.border, gradientDrawable, meta.densityScale)
        }
        LayoutUtils.setBackgroundDrawable(ratingBar, gradientDrawable)

        meta.sdkInstance.logger.print {
            "$widgetTag create() : widget: $widget creation completed"
        }
        return ratingBar
    }

    /**
     * Adds support for rating change listener. The rating change action is performed only if the Widget contains
     * the action. For other cases, it is just a number picker.
     *
     * @param customRatingBar The rating view.
     * @param widget The rating widget.
     */
    private fun setRatingChangeListener(customRatingBar: MoECustomRatingBar, widget: Widget) {
        meta.sdkInstance.logger.print {
            "$widgetTag setOnCustomRatingBarChangeListener() : "
        }
        // The body runs inside try/catch, so any failure while handling a rating change is logged
        // instead of escaping the callback.
        customRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            try {
                meta.sdkInstance.logger.print {
                    "$widgetTag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating"
                }

                // Without a rating change action the bar is only a number picker, and nothing is
                // dispatched.
                val action = LayoutUtils.getRatingChangeAction(widget.actions) ?: run {
                    // rating change action is null
                    meta.sdkInstance.logger.print {
                        "$widgetTag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null."
                    }
                    return@setOnRatingBarChangeListener
                }
                // Ratings are whole numbers here, so 3.0 looks up entry 3; if the lookup yields
                // null, no action is sent.
                val icon = (widget.component as CustomRatingComponent).ratingIcons[rating.toInt()]
                if (icon == null) {
                    meta.sdkInstance.logger.print(1) {
                        "$widgetTag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating"
                    }
                    return@setOnRatingBarChangeListener
                }
                // The icon's value goes into the action data before dispatch, and the bar's
                // description switches to the selected icon's.
                LayoutUtils.addRatingValue(action.data, icon.value)
                customRatingBar.contentDescription = icon.accessibilityData?.contentDescription
                // Dispatch needs the current activity. If there is none, the value has already
                // been added to the action data, but the action is not performed.
                val activity = InAppModuleManager.getActivity() ?: run {
                    meta.sdkInstance.logger.print { "$widgetTag addAction() : Activity is null, Returning" }
                    return@setOnRatingBarChangeListener
                }
                // inAppView is passed as the view that the action is performed on.
                ActionHandler(
                    activity,
                    meta.sdkInstance
                ).onActionPerformed(inAppView, action, meta.payload)
            } catch (t: Throwable) {
                meta.sdkInstance.logger.print(1, t) { " $widgetTag setOnCustomRatingBarChangeListener() : " }
            }
        }
        meta.sdkInstance.logger.print {
            "$widgetTag setOnCustomRatingBarChangeListener() : completed"
        }
    }

}
