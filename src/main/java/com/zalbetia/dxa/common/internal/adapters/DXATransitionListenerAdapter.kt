package com.zalbetia.dxa.common.internal.adapters

import android.transition.Transition

/** A window transition listener that does nothing; subclasses override the events they need. */
open class DXATransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
