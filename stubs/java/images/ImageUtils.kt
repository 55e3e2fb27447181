// Stand-in for the marketing SDK in-app module's image helper (not served): puts a campaign image or GIF
// into an ImageView (GIFs through Glide).
package images

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.moengage.core.internal.model.SdkInstance
import inapp.model.style.Border
import java.io.File

object ImageUtils {
    fun isGlideAvailable(): Boolean = true

    fun applyImage(context: Context, sdkInstance: SdkInstance, imageView: ImageView, image: File, border: Border, density: Float, isGif: Boolean) {
        if (isGif) Glide.with(context).asGif().load(image).into(imageView) else Glide.with(context).load(image).into(imageView)
    }

    fun applyImage(context: Context, sdkInstance: SdkInstance, imageView: ImageView, image: Bitmap, border: Border, density: Float, isGif: Boolean) {
        imageView.setImageBitmap(image)
    }
}
