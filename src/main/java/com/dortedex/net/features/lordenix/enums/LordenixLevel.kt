/*
 * Five relationship levels, each pairing a lowercase key, a display label and a percentage that
 * rises by 20 per level from 20 to 100.
 */
package com.dortedex.net.features.lordenix.enums

enum class LordenixLevel(
    val level: String,
    val text: String,
    val percent: Int
) {
    NEWBIE(level = "newbie", text = "Kenalan", percent = 20),
    JUNIOR(level = "junior", text = "Temenan", percent = 40),
    INTERMEDIATE(level = "intermediate", text = "Deketan", percent = 60),
    SENIOR(level = "senior", text = "Jadian", percent = 80),
    MASTER(level = "master", text = "Soulmate", percent = 100),
}
