// Stand-in for the trigger evaluator's event model (MoEngage SDK, not served): an event's name and attributes.
package com.moengage.trigger.evaluator.internal.models;

import org.json.JSONObject;

public class Event {
    private final String name;
    private final JSONObject attributes;

    public Event(String name, JSONObject attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public String getName() { return name; }

    public JSONObject getAttributes() { return attributes; }

    @Override
    public String toString() { return "Event(name=" + name + ", attributes=" + attributes + ")"; }
}
