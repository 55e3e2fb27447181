// Stand-in for the marketing SDK in-app module's dimension helper (not served): style sizes and spacings,
// given in percent of the screen, turned into pixels; a container's size less what its parent excludes.
package utils.dimension

import android.content.res.Resources
import android.view.ViewGroup
import inapp.dimension.CampaignMeta
import inapp.model.style.ContainerStyle
import inapp.model.style.Spacing
import inapp.model.widget.DisplayConfig
import inapp.model.widget.Spacing2
import model.InAppContainer
import model.ViewCreationMeta
import style.Style
import utils.Size

object DimensionHelper {
    private fun percentOf(percent: Double, total: Int): Int =
        if (percent < 0) ViewGroup.LayoutParams.WRAP_CONTENT else (percent * total / 100).toInt()

    fun getViewDimensions(screenSize: Size, style: Style): Size =
        Size(percentOf(style.width, screenSize.width), percentOf(style.height, screenSize.height))

    fun getViewDimension(screenSize: Size, style: Style): Size = getViewDimensions(screenSize, style)

    fun getCampaignDimension(screenSize: Size, style: Style): Size = getViewDimensions(screenSize, style)

    fun getMarginPx(percent: Double, total: Int): Int = (percent * total / 100).toInt()

    fun getMarginSpacing(screenSize: Size, margin: Spacing): Spacing2 = transformMargin(screenSize, margin)

    fun getPaddingSpacing(padding: Spacing, screenSize: Size): Spacing2 = transformPadding(padding, screenSize)

    internal fun getContainerDimension(container: InAppContainer, toExclude: Size, density: Float): Size {
        val metrics = Resources.getSystem().displayMetrics
        val size = getViewDimensions(Size(metrics.widthPixels, metrics.heightPixels), container.style)
        return Size(size.width - toExclude.width, size.height - toExclude.height)
    }

    fun getFullScreenViewDimension(viewCreationMeta: ViewCreationMeta, containerStyle: ContainerStyle): Size =
        Size(viewCreationMeta.deviceDimensions.width, viewCreationMeta.deviceDimensions.height - viewCreationMeta.statusBarHeight)

    fun transformPadding(padding: Spacing, screenSize: Size): Spacing2 = Spacing2(
        (padding.left * screenSize.width / 100).toInt(), (padding.right * screenSize.width / 100).toInt(),
        (padding.top * screenSize.height / 100).toInt(), (padding.bottom * screenSize.height / 100).toInt(),
    )

    fun transformMargin(screenSize: Size, margin: Spacing): Spacing2 = transformPadding(margin, screenSize)

    fun spacingFor(safeArea: Size, margin: Spacing): Spacing2 = transformMargin(safeArea, margin)

    fun sizeFor(displayConfig: DisplayConfig, containerStyle: ContainerStyle): Size =
        Size(displayConfig.safeArea.width, displayConfig.safeArea.height - displayConfig.topInset - displayConfig.bottomInset)
}

fun getContainerStyle(campaignMeta: CampaignMeta): ContainerStyle =
    campaignMeta.containerStyle ?: throw IllegalStateException("Campaign ${campaignMeta.campaignId} has no container style")
