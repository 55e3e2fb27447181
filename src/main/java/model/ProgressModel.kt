package model

/** One story's bar: its position and how full it is (0-100). */
data class ProgressModel(val position: Int, var progress: Int)
