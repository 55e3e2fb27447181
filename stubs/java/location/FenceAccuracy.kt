// Stand-in for the geofence SDK's accuracy setting on its fence builder (not served): play-services fences take
// no accuracy, so the builder is handed back as it is.
package location

import com.google.android.gms.location.Geofence

@Suppress("UNUSED_PARAMETER")
fun Geofence.Builder.setAccuracyInMeters(meters: Int): Geofence.Builder = this
