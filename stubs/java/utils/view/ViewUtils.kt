// Stand-in for the marketing SDK in-app module's view measuring helper (not served).
package utils.view

import android.view.View
import utils.Size

fun measureSize(view: View): Size {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return Size(view.measuredWidth, view.measuredHeight)
}
