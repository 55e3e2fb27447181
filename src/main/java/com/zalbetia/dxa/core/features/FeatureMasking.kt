/*
 * Hides parts of a captured screen by painting filled rectangles onto the given bitmap. `mask`
 * collects rectangles from five sources: views matching the global auto-mask types, views matching
 * the current screen's types, dialog windows, views registered for this activity and stored
 * `Rect`s. Auto-masking walks every descendant of the window's root view, keeps visible views of
 * the requested kinds and drops any whose coordinates equal those of a view excluded for this
 * activity. All rectangles are in screen coordinates and are drawn straight onto the bitmap, which
 * is changed in place and returned.
 */
package com.zalbetia.dxa.core.features

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.core.view.descendants
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.entity.MaskViewVisibleCoordinates
import com.zalbetia.dxa.core.ext.isImage
import com.zalbetia.dxa.core.ext.isInputText
import com.zalbetia.dxa.core.ext.isText
import com.zalbetia.dxa.core.ext.isWebView
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore

class FeatureMasking internal constructor(
  private val autoMaskingDataSource: AutoMaskingStore,
  private val screenMaskedDataSource: MaskedScreensStore,
  private val configService: ConfigService,
){
  /**
   * Yields one rectangle per `DialogFragment` whose window has a decor view, covering the whole
   * dialog window. It does this only when the activity is a `FragmentActivity` and `DIALOG` was
   * requested; otherwise it returns an empty list.
   */
  private fun autoMaskingDialogs(
    activity: Activity,
    viewTypes: List<DXAConfigurationMask>
  ) = if (activity is FragmentActivity && viewTypes.contains(DXAConfigurationMask.DIALOG)) {
    val topDialogs: MutableList<View> = mutableListOf()

    activity.supportFragmentManager.fragments.forEach{ fragment ->
      if (fragment is DialogFragment) {
        fragment.dialog?.window?.decorView?.let {
          topDialogs.add(it)
        }
      }
    }

    topDialogs
      .map{ view ->
        DXALogger.default.log("FeatureMasking auto-masking dialog: added view $view to masking list")
        view.toVisibleCoordinates()
      }
  } else {
    listOf()
  }

  private fun autoMaskingVisibleCoordinates(
    activity: Activity,
    viewTypes: List<DXAConfigurationMask>
  ): List<MaskViewVisibleCoordinates> {
    // The root is cast to `ViewGroup` so that `descendants` can walk the whole tree; a root that
    // is not a `ViewGroup` throws `ClassCastException` here.
    val rootView = activity.window.decorView.rootView as ViewGroup

    // rootView contains the whole Screen except the status bar.
    val rootViewDescendants = rootView.descendants.toList()

    DXALogger.default.log("FeatureSessionReplay auto-masking rootView descendants: ${rootViewDescendants.map { it.javaClass.simpleName }}")

    val allViewsOfInterest = rootViewDescendants
      .filterAreInstances(viewTypes)
      .filter { view -> view.getAreViewAndAncestorsVisible() }

    val allValidVisibleViews = allViewsOfInterest.map { view ->
      DXALogger.default.log("🎭 FeatureMasking auto-masking: added view $view to masking list")
      view.toVisibleCoordinates()
    }.filter { viewOfInterest ->
      DXALogger.default.log("🎭 FeatureMasking auto-masking: filter coordinates $viewOfInterest")
      // A view is removed only if an excluded view produces an equal `MaskViewVisibleCoordinates`,
      // so matching is by position and size rather than by identity. Excluded views that are
      // hidden produce no coordinates and so exclude nothing.
      !autoMaskingDataSource.getExcludedViews(activity.javaClass.simpleName).toVisibleCoordinates().contains(viewOfInterest)
    }

    return allValidVisibleViews
  }

  /**
   * The result follows the order of `viewTypes`. A view that matches two requested kinds, or a
   * kind listed twice, appears twice. Kinds without a branch, such as `DIALOG`, add nothing here.
   */
  private fun List<View>.filterAreInstances(viewTypes: List<DXAConfigurationMask>) = viewTypes.flatMap {
    when (it) {
      DXAConfigurationMask.IMAGE_VIEW -> this.filter { view -> view.isImage }
      DXAConfigurationMask.EDIT_TEXT -> this.filter { view -> view.isInputText }
      DXAConfigurationMask.TEXT_VIEW -> this.filter { view -> view.isText }
      DXAConfigurationMask.WEB_VIEW -> this.filter { view -> view.isWebView }
      else -> listOf<View>()
    }
  }

  /**
   * Passes the view's on-screen x and y to `update`, so a `Rect` method reference can move the
   * rectangle in place.
   */
  private fun View.screenLocation(update: (Int, Int) -> Unit) {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    update(x, y)
  }

  private fun View.windowLocation(update: (Int, Int) -> Unit) {
    val location = IntArray(2)
    this.getLocationInWindow(location)
    val x = location[0]
    val y = location[1]
    update(x, y)
  }

  /**
   * `isShown` is true only if this view and every ancestor are `VISIBLE` and attached.
   */
  private fun View.getAreViewAndAncestorsVisible(): Boolean = this.visibility == View.VISIBLE && this.isShown

  private fun List<Rect>.toRectVisibleCoordinates() = this.map { it.toRectVisibleCoordinates() }

  private fun Rect.toRectVisibleCoordinates() = MaskViewVisibleCoordinates(this.left.toFloat(), this.top.toFloat(), this.right.toFloat(), this.bottom.toFloat())

  private fun List<View>.toVisibleCoordinates() = this.filter{ it.getAreViewAndAncestorsVisible() }.map{
    DXALogger.default.log("🎭 FeatureMasking manual-masking: added view $it to masking list")
    it.toVisibleCoordinates()
  }

  /**
   * `getLocalVisibleRect` gives the visible part in the view's own coordinates. For a view at
   * screen position (30,400) whose local rectangle is (0,20,200,50), `offset` yields
   * (30,420,230,450). `offsetTo` yields (30,400,230,430), which keeps the size but drops the inner
   * shift.
   */
  private fun View.toVisibleCoordinates(): MaskViewVisibleCoordinates {
    val rectVisibleCoordinates = Rect().also {
      this.getLocalVisibleRect(it)

      // WebView and EditText are moved to their screen position, other views are shifted by it
      if (this is WebView || this is EditText) {
        screenLocation(it::offsetTo)
      } else {
        screenLocation(it::offset)
      }
    }

    return MaskViewVisibleCoordinates(
      rectVisibleCoordinates.left.toFloat(),
      rectVisibleCoordinates.top.toFloat(),
      rectVisibleCoordinates.right.toFloat(),
      rectVisibleCoordinates.bottom.toFloat()
    )
  }

  fun mask(
    activity: Activity,
    bitmap: Bitmap
  ): Bitmap {
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::mask method called")
    val isAutoMaskingEnabled: Boolean = autoMaskingDataSource.getIsEnabled()
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::isAutoMaskingEnabled $isAutoMaskingEnabled")
    val autoMaskingViewTypes = autoMaskingDataSource.viewTypes
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingViewTypes $autoMaskingViewTypes")

    val autoMaskingForCurrentScreen = autoMaskingDataSource.viewTypesForCurrentScreen
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingForCurrentScreen $autoMaskingForCurrentScreen")

    val activityName = activity.javaClass.simpleName
    val manualMaskingViews = screenMaskedDataSource.getAll(activityName)
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::manualMaskingViews $manualMaskingViews")

    val composableMaskingCoordinates = screenMaskedDataSource.getAll()
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::composableMaskingCoordinates $composableMaskingCoordinates")

    val autoMaskingExcludedViews = autoMaskingDataSource.getExcludedViews(activityName)
    DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingExcludedViews $autoMaskingExcludedViews")

    // Rectangles are concatenated without removing duplicates, so a view caught by both the global
    // and the per-screen types is painted twice.
    val allCoordinates = (autoMaskingVisibleCoordinates(activity, autoMaskingViewTypes) +
        autoMaskingVisibleCoordinates(activity, autoMaskingForCurrentScreen) +
        autoMaskingDialogs(activity, autoMaskingViewTypes) +
        manualMaskingViews.toVisibleCoordinates() +
        composableMaskingCoordinates.toRectVisibleCoordinates()
        )

    // Mask the desired views
    val paint = Paint().apply {
      isAntiAlias = true
      // Setting this color inside configuration
      val hexColor = configService.currentConfig.mMaskingColor
      // A null configured colour falls back to mid-grey.
      color = hexColor ?: Color.parseColor("#808080")
      style = Paint.Style.FILL
    }

    // Drawing goes directly into the caller's bitmap. Android rejects an immutable bitmap here
    // with `IllegalStateException`.
    val canvas = Canvas(bitmap)
    allCoordinates.forEach { rect ->
      DXALogger.default.log("FeatureMasking::coordinates ${rect.left} ${rect.top} ${rect.right} ${rect.bottom}")
      // Screen coordinates are used as bitmap pixels with no scaling or status-bar offset.
      canvas.drawRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
    }

    return bitmap
  }
}
