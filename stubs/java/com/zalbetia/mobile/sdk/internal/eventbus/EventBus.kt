// Stand-in for the event bus of the vendor's mobile SDKs (com.zalbetia.mobile.sdk.internal.eventbus, not
// served): SDKs in one app publish events to each other through it. Events are delivered to the current
// subscribers; the last ones are kept and replayed to a new subscriber.
package com.zalbetia.mobile.sdk.internal.eventbus

import java.util.concurrent.CopyOnWriteArrayList

/** An event with its payload and the time it was made (epoch milliseconds). */
abstract class Event<T>(val payload: T) {
    val timestamp: Long = System.currentTimeMillis()
}

interface Subscriber {
    fun onEvent(event: Event<*>)

    /** The kept events: [queue] oldest first, [stack] newest first. */
    fun onSubscribe(queue: List<Event<*>>, stack: List<Event<*>>)
}

fun interface Subscription {
    fun unsubscribe()
}

object EventBus {
    private const val KEPT_EVENTS = 50
    private val subscribers = CopyOnWriteArrayList<Subscriber>()
    private val kept = ArrayDeque<Event<*>>()

    fun subscribe(subscriber: Subscriber): Subscription {
        val replay = synchronized(kept) { kept.toList() }
        subscribers.add(subscriber)
        subscriber.onSubscribe(replay, emptyList())
        return Subscription { subscribers.remove(subscriber) }
    }

    fun emit(event: Event<*>) {
        synchronized(kept) {
            kept.addLast(event)
            if (kept.size > KEPT_EVENTS) kept.removeFirst()
        }
        subscribers.forEach { it.onEvent(event) }
    }
}
