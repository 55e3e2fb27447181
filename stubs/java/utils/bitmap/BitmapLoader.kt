// Stand-in for the marketing SDK in-app module's campaign image loader (not served): reads an image the
// campaign stored on the device; with no SDK download there is nothing for a remote address and no html
// assets to delete.
package utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.moengage.core.internal.model.SdkInstance
import java.io.File

class BitmapLoader(private val context: Context, private val sdkInstance: SdkInstance) {
    fun loadBitmap(context: Context, url: String, campaignId: String): Bitmap? =
        getGifFile(url, campaignId)?.let { BitmapFactory.decodeFile(it.path) }

    fun getBitmap(context: Context, url: String, campaignId: String): Bitmap? = loadBitmap(context, url, campaignId)

    fun getGifFile(url: String, campaignId: String): File? = File(url).takeIf { it.isFile }

    fun downloadGif(url: String, campaignId: String): File? = getGifFile(url, campaignId)

    fun downloadImage(context: Context, url: String, campaignId: String): Bitmap? = loadBitmap(context, url, campaignId)

    fun deleteHtmlAssets(campaignIds: Set<String>) { }
}
