package coloredtext

import com.dortedex.net.ui.homePage.home.models.ColorizedText
import models.ColoredText

/** Turns a text and colour of a response into the ColoredText the information views draw. */
object ColoredSpanMapper {
    fun toColoredText(text: ColorizedText): ColoredText = ColoredText(text.text.orEmpty(), text.textColor.orEmpty())
}
