// Stand-in for the marketing SDK rich-push utilities and card validator (not served): layout choice, header
// texts and text formatting for the bundled template builders.
package sdk.instance

import android.content.Context
import android.os.Build
import androidx.core.text.HtmlCompat
import com.moengage.core.internal.model.RemoteConfig
import com.moengage.core.internal.model.SdkInstance
import logging.Logger
import models.Card
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RichPushUtils {
    // Custom views inside the system's notification frame (DecoratedCustomViewStyle) came with Android 7.
    fun isDecoratedStyleSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun isCustomSizeEnabled(config: RemoteConfig.RichPushConfig) = config.isCustomSizeEnabled

    fun getDecoratedCollapsedLayout(smallLayout: Int, layout: Int, sdkInstance: SdkInstance) =
        if (isCustomSizeEnabled(sdkInstance.remoteConfig.richPushConfig)) layout else smallLayout

    fun getTemplateLayout(layout: Int, bigLayout: Int, sdkInstance: SdkInstance) =
        if (isCustomSizeEnabled(sdkInstance.remoteConfig.richPushConfig)) bigLayout else layout

    fun getTimeText(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    fun getAppName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun formatText(text: String) = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

class TemplateValidator(private val logger: Logger) {
    fun isValid(card: Card): Boolean {
        if (card.widgets.isEmpty()) logger.log(1) { "TemplateValidator isValid() : card has no widgets" }
        return card.widgets.isNotEmpty()
    }
}
