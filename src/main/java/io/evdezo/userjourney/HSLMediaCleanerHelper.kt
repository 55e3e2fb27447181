package io.evdezo.userjourney

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import io.evdezo.core.logger.HSLLogger
import io.evdezo.core.logger.LogGroup
import io.evdezo.ujmtracker.TrackerUtils

import java.io.File

object HSLMediaCleanerHelper {

    const val DEFAULT_MEDIA_EXPIRY_TTL_IN_MILLIS = 302400000L
    // 3 days + 12 hrs
    // = (3 * 24 * 60 * 60 * 1000) + ((12) * 60 * 60 * 1000)
    // = 302400000

    const val MEDIA_EXPIRY_TTL = "me_ttl"

    /**
     * First, get sharedPreferences of Images which store the path of local image on device
     * Get Map of sharedPreferences into a variable
     * Now get Pair of Set<String> , Set<String> ,from getImageList(); the keys in its first set are still in use,
     * every other stored image is deleted
     */
    fun deleteObseleteMedia(context: Context) {
        val sharedPreferences =
            context.getSharedPreferences("IMAGES", Context.MODE_PRIVATE)
        val imageMap = sharedPreferences.all as MutableMap<String, *>
        val storedImagesPair = JourneyDataProvider.getInstance(context).getImageList()

        // A null pair or null first set deletes nothing and leaves the cleaner timestamp
        // unchanged.
        val imageKeysToDeleteSet = storedImagesPair?.first
        imageKeysToDeleteSet?.let {
            // After this, imageMap holds only stored images whose keys are not in the first set.
            // Those are the ones removed below.
            imageMap.keys.removeAll(imageKeysToDeleteSet)
            // When nothing is left to delete, the timestamp is not refreshed, so the TTL check
            // keeps reporting expiry.
            if(imageMap.isNotEmpty()){
                val sharedPreferencesForDelete =
                    context.getSharedPreferences("IMAGES", Context.MODE_PRIVATE)
                val editorForDeletingKeysInSharedPreferences = sharedPreferencesForDelete.edit()
                for (mapEntry in imageMap) {
                    HSLLogger.d("HSLMediaCleanerHelper: Deleting unused image, Name" + mapEntry.value)
                    editorForDeletingKeysInSharedPreferences?.remove(mapEntry.key)//deleting image key entry from SharedPreference
                    // Each stored value is cast to String and used as the file path. The cast sits
                    // outside the try block.
                    val file = File(mapEntry.value as String)// get image file path and delete the image from device storage
                    try {
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (t: Throwable) {
                        HSLLogger.printStackTrace(t, "HSLMediaCleanerHelper: Something went wrong. While Evdezo sdk is trying to delete file: " + file.name, LogGroup.PT)
                    }
                }
                // All key removals are written together in one asynchronous apply after the loop.
                editorForDeletingKeysInSharedPreferences?.apply()
                updateTimestampForMediaCleanerEvent(context, System.currentTimeMillis())
            }
        }
    }


    /**
     * this internally checks the ttl and is mainly called for deleting media from the device storage
     * @param context
     */
    fun enqueqeDeleteImages(context: Context) {
        if (validateTTLExpiredForDeletion(context)) {
            val i = Intent()
            HSLLogger.d("HSLMediaCleanerHelper: Ttl expired ")
            // Job id 1 is the id used every time this service class is enqueued.
            JobIntentService.enqueueWork(context, HSLMediaCleanerService::class.java, 1, i)

        } else {
            HSLLogger.d("HSLMediaCleanerHelper: Ttl not Expired ")
        }

    }

    /**
     * Falls back to 302400000 ms (3.5 days) until saveMediaExpiryTtl stores a value.
     */
    fun getMediaExpiryTtl(context: Context): Long {
        val valuesInSP = context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
        return valuesInSP.getLong("_EVDEZO_MEDIA_EXPIRY_KEY", DEFAULT_MEDIA_EXPIRY_TTL_IN_MILLIS)
    }

    fun saveMediaExpiryTtl(context: Context, ttlInMillis: Long) {
        context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE).edit()
            .putLong("_EVDEZO_MEDIA_EXPIRY_KEY", ttlInMillis).apply()
    }

    /**
     * @return - timestamp of the latest media cleaner event
     */
    fun getTimestampForMediaCleanerEvent(context: Context?): Long {

        // Returns 0 when the context is null or no clean has ever been recorded.
        val valuesInSP = context?.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
        return valuesInSP?.getLong("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP", 0L) ?: 0L
    }

    /**
     * @param timeStamp - latest timestamp of media cleaner event
     */
    fun updateTimestampForMediaCleanerEvent(context: Context?, timeStamp: Long) {

        val valuesInSP = context?.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
        valuesInSP?.edit()?.putLong("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP", timeStamp)?.apply()
    }

    /**
     * @param context
     * @return - true if ttl is expired
     */
    fun validateTTLExpiredForDeletion(context: Context): Boolean {
        return TrackerUtils.hasTtlExpired(getTimestampForMediaCleanerEvent(context), getMediaExpiryTtl(context))
    }
}
