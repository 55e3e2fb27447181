package io.evdezo.core.module;

/** The events the prompt module publishes on the message broker. */
public enum EventsConstants {
    FIRE_PROMPT_ACTION,
    FIRE_PROMPT_EVENT,
    FIRE_PROMPT_NOT_SHOWN,
    FIRE_PROMPT_SHOW_EVENT,
    FIRE_PROMPT_URL_ACTION
}
