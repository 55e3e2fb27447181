package state

import com.dortedex.net.helper.Prog

/** A request's progress on the home screen: its status, the request's tag and the message to show. */
data class HomeStateResult(val status: Prog, val tag: String, val message: String)
