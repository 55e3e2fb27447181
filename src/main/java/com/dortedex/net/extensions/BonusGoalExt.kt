package com.dortedex.net.extensions

/** A goal-name part: trimmed, with its spaces joined by underscores. */
fun formatGoalName(name: String): String = name.trim().replace(" ", "_")
