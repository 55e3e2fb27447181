package input

import android.view.MotionEvent

// Maps a masked MotionEvent action to its MotionType value; unknown actions map to firstType.
fun Int.toMotionType(): Int =
    when (this) {
        // ACTION_POINTER_DOWN, ACTION_POINTER_UP and ACTION_CANCEL are not listed, so they fall to
        // firstType.
        MotionEvent.ACTION_DOWN -> MotionType.secondType
        MotionEvent.ACTION_UP -> MotionType.thirdType
        MotionEvent.ACTION_MOVE -> MotionType.fourthType
        else -> MotionType.firstType
    }
