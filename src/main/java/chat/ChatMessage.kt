package chat

import com.fentaria.dolphin.dolphinlib.data.model.DolphinAgent
import com.fentaria.dolphin.dolphinlib.data.model.DolphinCarousel
import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat
import com.fentaria.dolphin.dolphinlib.data.model.DolphinQuickReply
import java.util.Date

/**
 * One row of the help chat, made from a chat of the chat SDK: isReceived is the SDK's isAnswer,
 * path its media link and date its creation time. A disabled (older) row hides its quick replies.
 */
class ChatMessage(
    val id: String?,
    val isReceived: Boolean?,
    val text: String?,
    val type: DolphinChat.Type?,
    val agent: DolphinAgent?,
    val state: DolphinChat.State?,
    val quickReplies: List<DolphinQuickReply>?,
    carousels: List<DolphinCarousel>?,
    val path: String?,
    val date: Date?,
    var disabled: Boolean
) {
    val carousels: List<DolphinCarousel> = carousels.orEmpty()

    val isHidden: Boolean?
        get() = disabled
}
