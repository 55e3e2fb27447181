// Stand-in for the marketing SDK in-app module's video widget (not served): a VideoView playing the
// widget's content, sized to fill its parent less the excluded width.
package inapp.nudge

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.widget.Widget2
import inapp.model.widget.WidgetBuilderMeta
import utils.Size

internal class VideoWidget(private val meta: WidgetBuilderMeta, private val widget: Widget2) {
    fun createVideoView(parentOrientation: Orientation, primaryContainer: RelativeLayout, toExclude: Size): View =
        VideoView(meta.context).apply {
            widget.component.content?.let { setVideoPath(it) }
            layoutParams = LinearLayout.LayoutParams(
                meta.dimensions.screenSize.width - toExclude.width, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
}
