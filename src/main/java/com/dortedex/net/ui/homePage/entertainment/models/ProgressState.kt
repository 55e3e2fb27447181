package com.dortedex.net.ui.homePage.entertainment.models

import com.dortedex.net.helper.Prog

/** A toggle request's progress: its status, the request's tag and the message to show. */
data class ProgressState(val prog: Prog, val tag: String, val msg: String?)
