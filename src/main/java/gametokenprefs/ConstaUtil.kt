package gametokenprefs

import com.dortedex.net.helper.Consta

/** The game-token code the payment flow reads from Consta. */
class ConstaUtil {

    fun reset() {
        Consta.game_token = ""
    }

    fun setGameCode(code: String) {
        Consta.game_token = code
    }
}
