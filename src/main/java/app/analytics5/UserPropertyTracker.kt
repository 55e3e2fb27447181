/*
 * Sets named Firebase user properties through FirebaseTracker and skips blank values, except for
 * the busol id, which is always sent.
 */
package app.analytics5

object UserPropertyTracker {
    fun setBusolId(id:String){
        FirebaseTracker.setUserProperty("busol_id", id)
    }
    fun setFirstEventDate(date:String){
        if(date.isNotBlank()){
            FirebaseTracker.setUserProperty("first_event_date", date)
        }

    }
    fun setCityName(cityName:String){
        if(cityName.isNotBlank()) {
            FirebaseTracker.setUserProperty("city_name", cityName)
        }

    }

    fun setSubsId(subsId:String) {
        if(subsId.isNotBlank()){
            FirebaseTracker.setUserProperty("subs_id", subsId)
            // A non-blank subs id also becomes the Firebase user id.
            FirebaseTracker.setUserId(subsId)
        }

    }

}
