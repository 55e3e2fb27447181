/*
 * Maps a position number to a string from the helpers object that Utils.helpersInstance() returns;
 * 1 to 12 each hit a getter, 7 and 8 share getPos7, and any other number yields an empty string.
 */
package app.dialog

import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.Utils

class PositionLookup private constructor() {
    fun empty(): String? {
        return ""
    }

    /**
     * Fetched again on every call rather than kept in a field.
     */
    fun helpers(): AxisnetHelpers {
        return Utils.helpersInstance()
    }

    fun letterPattern(): String? {
        return "[A-Za-z]"
    }

    fun position(position: Int): String {
        return when (position) {
            1 -> helpers().getPos1()
            2 -> helpers().getPos2()
            3 -> helpers().getPos3()
            4 -> helpers().getPos4()
            5 -> helpers().getPos5()
            6 -> helpers().getPos6()
            7, 8 -> helpers().getPos7()
            9 -> helpers().getPos9()
            10 -> helpers().getPos10()
            11 -> helpers().getPos11()
            12 -> helpers().getPos12()
            else -> ""
        }
    }
}
