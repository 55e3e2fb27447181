/*
 * Records user actions as analytics events. Each tracking function fills a HashMap with the user
 * id and pseudo code under keys taken from Consta, sets the Firebase category to "entertainment",
 * and then passes an event name and the map to EventTracker.trackEventAll. Several functions build
 * the event name from caller text with its spaces removed, so the name changes with the input.
 * trackPageView works differently: it uses literal key names, does not set the category, and sends
 * only to the "firebase" target through trackEvent.
 */
package analytics

import android.text.TextUtils
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker
import com.dortedex.net.helper.Consta

object AnalyticsEvents {

    /**
     * Unlike most other functions, userId comes before pseudoCode here and in trackSZenvaVik; both
     * are Strings, so swapped arguments still compile.
     */
    fun trackGameSubmit(userId: String, pseudoCode: String, gameId: String) {
        val map = HashMap<String, Any>()
        map["game_id"] = gameId
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("click_game_submit", map)
    }

    fun trackEnterZenvaVik(pseudoCode: String, userId: String) {
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("enter_game_token", map)
    }

    fun trackGameFeature(pseudoCode: String, userId: String, name: String) {
        // replace removes only space characters, so "Puzzle Pro" gives the event
        // "game_f_PuzzlePro", while tabs are kept and an empty name gives "game_f_".
        val feature_game = name.replace(" ", "")
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("game_f_$feature_game", map)
    }

    fun trackGameFeatureUserId(pseudoCode: String, userId: String, search: String) {
        val featureuserid = search.replace(" ", "")
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("game_f_userid_$featureuserid", map)
    }

    fun trackGameSearch(pseudoCode: String, userId: String, name: String) {
        val searchinggame = name.replace(" ", "")
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("game_search_$searchinggame", map)
    }

    fun trackGameViewUserId(pseudoCode: String, userId: String, search: String) {
        val viewgameuserid = search.replace(" ", "")
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("game_v_userid_$viewgameuserid", map)
    }

    fun trackSZenvaVik(userId: String, pseudoCode: String) {
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("s_game_token", map)
    }

    fun trackObbeLix(pseudoCode: String, userId: String, search: String) {
        // The stripped text does not go into the event name, which stays fixed; it is sent as the
        // "search" parameter instead.
        val sgametoken = search.replace(" ", "")
        val map = HashMap<String, Any>()
        map[Consta.userid] = userId
        map[Consta.pseudocodeid] = pseudoCode
        map["search"] = sgametoken
        FirebaseTracker.setCategory("entertainment")
        EventTracker.trackEventAll("search_game_token", map)
    }

    fun trackPageView(
        name: String,
        previous: String,
        next: String,
        render: String,
        pseudoCode: String,
        userId: String
    ) {
        val map = HashMap<String, Any>()
        map["name"] = name
        map["previous"] = previous
        map["next"] = next
        // These are literal key names, not the Consta keys the other functions use.
        map["user_id"] = userId
        map["pseudocode_id"] = pseudoCode
        // render is a non-null String, so only "" becomes "0"; a blank " " is not empty and is
        // sent as it is.
        if (TextUtils.isEmpty(render)) {
            map["render"] = "0"
        } else {
            map["render"] = render
        }
        EventTracker
            .trackEvent("page_view", map, ArrayList<String>().apply { add("firebase") })
    }

    /**
     * Sets the category without sending any event.
     */
    fun setEntertainmentCategory() {
        FirebaseTracker.setCategory("entertainment")
    }
}
