/*
 * Base class shared by the widget builders, holding the build metadata they read and a helper that
 * sets a TextView's text from a component's content with all-caps turned off.
 */
package inapp.widget

import android.widget.TextView
import inapp.model.InAppComponent
import inapp.model.widget.WidgetBuilderMeta

/**
 * Parent class for all widget builders.
 */
internal abstract class WidgetBuilder(widgetBuilderMeta: WidgetBuilderMeta) {
    internal val meta: WidgetBuilderMeta = widgetBuilderMeta

    fun bindText(view: TextView, component: InAppComponent) {
        view.text = component.content
        view.isAllCaps = false
    }
}
