package io.evdezo.userjourney

import android.content.Context
import java.io.File

/** Reads the journey media the SDK stored on the device ("IMAGES" preferences: key -> file path). */
class JourneyDataProvider private constructor(private val context: Context) {

    /** Image keys still in use (their file is on the device) and the keys whose file is gone. */
    fun getImageList(): Pair<Set<String>, Set<String>>? {
        val images = context.getSharedPreferences("IMAGES", Context.MODE_PRIVATE).all
        val (inUse, gone) = images.keys.partition { (images[it] as? String)?.let { path -> File(path).exists() } == true }
        return Pair(inUse.toSet(), gone.toSet())
    }

    companion object {
        @Volatile
        private var instance: JourneyDataProvider? = null

        fun getInstance(context: Context): JourneyDataProvider =
            instance ?: synchronized(this) { instance ?: JourneyDataProvider(context.applicationContext).also { instance = it } }
    }
}
