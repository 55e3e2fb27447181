// Stand-in for the marketing SDK in-app module's widget factory (not served): it makes the view for one
// widget of a native campaign. With no in-app back end there is no campaign content: each widget is an empty view.
package widgets

import android.view.View
import android.view.ViewGroup
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.widget.WidgetBuilderMeta
import model.InAppWidget
import utils.Size

internal class BannerSource(private val meta: WidgetBuilderMeta) {
    fun createWidgetView(
        widget: InAppWidget,
        parentOrientation: Orientation,
        parent: ViewGroup,
        toExclude: Size,
        inAppView: View,
        onFocus: (View) -> Unit,
    ): View = View(parent.context).apply { id = widget.id }
}
