// Stand-in for the marketing SDK rich-push template model (not served): the fields the bundled template
// builders read. No rich push reaches the app here (the push path stops at MoEPushHelper), so nothing makes one.
package model

import models.HeaderStyle

open class Template(
    val backgroundColor: String?,
    val headerStyle: HeaderStyle,
    val collapsedTemplate: CollapsedTemplate?,
    val expandedTemplate: ExpandedTemplate?,
    val isDismissible: Boolean
)

class TimerTemplate(
    backgroundColor: String?, headerStyle: HeaderStyle, collapsedTemplate: CollapsedTemplate?,
    expandedTemplate: ExpandedTemplate?, isDismissible: Boolean
) : Template(backgroundColor, headerStyle, collapsedTemplate, expandedTemplate, isDismissible)

open class CollapsedTemplate(val type: String)

open class ExpandedTemplate(val type: String)

class ProgressProperties
