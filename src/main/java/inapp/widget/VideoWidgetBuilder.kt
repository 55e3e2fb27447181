/*
 * Creates a video view by delegating to VideoWidget, passing the primary container given at
 * construction along with the parent orientation and excluded size. CouldNotCreateViewException,
 * VideoNotFoundException and IOException are not caught here and reach the caller.
 */
package inapp.widget

import android.view.View
import android.widget.RelativeLayout
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.widget.Widget2
import inapp.model.widget.WidgetBuilderMeta
import inapp.nudge.VideoWidget
import java.io.IOException
import utils.Size

/**
 * The builder for a video widget.
 *
 */
internal class VideoWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : WidgetBuilder(widgetBuilderMeta) {
    private val logTag = "InApp_9.2.1_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    fun create(
        widget: Widget2,
        parentOrientation: Orientation,
        toExclude: Size
    ): View {
        meta.sdkInstance.logger.log { "$logTag create(): will create video view" }
        // A new VideoWidget is built on every call, so this builder keeps no video state between
        // calls.
        return VideoWidget(
            meta,
            widget
        ).createVideoView(parentOrientation, primaryContainer, toExclude)
    }
}
