// Stand-in for the trigger evaluator's enriched event model (MoEngage SDK, not served): an event's name and its
// attributes with the device attributes added.
package com.moengage.trigger.evaluator.internal.models;

import org.json.JSONObject;

public class EnrichedEvent extends Event {
    public EnrichedEvent(String name, JSONObject attributes) {
        super(name, attributes);
    }
}
