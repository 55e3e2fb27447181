// Stand-in for the events of the vendor's mobile-SDK event bus (com.zalbetia.mobile.sdk.internal.eventbus.events,
// not served): the ones the analytics SDK publishes and the ones it reads.
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.Event

/** An event published by the analytics (DXA) SDK. */
abstract class DXAEvent<T>(payload: T) : Event<T>(payload)

class DXALeadIdUpdated(leadId: String) : DXAEvent<String>(leadId)

class DXASessionIdUpdated(sessionId: String) : DXAEvent<String>(sessionId)

/** An event published by the personalisation (MXO) SDK. */
abstract class MXOEvent<T>(payload: T) : Event<T>(payload)

class MXOTidUpdated(tid: String) : MXOEvent<String>(tid)

/** Published by the feedback SDK when a form is submitted; the payload is the submission's id. */
class DFSubmitFeedback(ccid: String) : Event<String>(ccid)
