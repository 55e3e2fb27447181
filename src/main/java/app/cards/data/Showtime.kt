package app.cards.data

/**
 * Both times are stored as plain strings and are not parsed here.
 */
class Showtime(val startTime: String, val endTime: String) {
    override fun toString(): String {
        return "Showtime(startTime='$startTime', endTime='$endTime')"
    }
}
