/*
 * Turns prompt outcomes into events on the shared message broker, each named by an EventsConstants
 * entry. Show and dismiss events carry a Pair of prompt details and host app extras, while the
 * action handlers forward a single entry taken out of the caller's map.
 */
package io.evdezo.userjourney.prompts;

import android.util.Pair;

import io.evdezo.core.module.EventsConstants;
import io.evdezo.core.module.IMessageBroker;

import java.util.HashMap;

public class PromptEventManager {

    public final IMessageBroker messageBroker;

    public PromptEventManager(IMessageBroker messageBroker) {
        this.messageBroker = messageBroker;
    }

    public void firePromptDismissEvent(HashMap<String, Object> promptDetails, HashMap<String, Object> hostAppActionExtras) {
        messageBroker.publishEvent(EventsConstants.FIRE_PROMPT_EVENT.name(), Pair.create(promptDetails, hostAppActionExtras));
    }

    public void firePromptShowEvent(HashMap<String, String> promptDetails, HashMap<String, Object> hostAppActionExtras) {

        messageBroker.publishEvent(EventsConstants.FIRE_PROMPT_SHOW_EVENT.name(), Pair.create(promptDetails, hostAppActionExtras));
    }

    public void handlePromptAction(HashMap<String, Object> actionProperties) {
        // Publishes the signal_prompt value and then removes it from the caller's map, so
        // repeating the call with that map publishes nothing; an absent or null entry publishes
        // nothing.
        if (actionProperties.get("signal_prompt") != null) {
            messageBroker.publishEvent(EventsConstants.FIRE_PROMPT_ACTION.name(), actionProperties.get("signal_prompt"));
            actionProperties.remove("signal_prompt");
        }
    }

    public void handlePromptUrlAction(HashMap<String, Object> actionProperties) {
        // Same publish-then-remove pattern, for link_prompt.
        if (actionProperties.get("link_prompt") != null) {
            messageBroker.publishEvent(EventsConstants.FIRE_PROMPT_URL_ACTION.name(), actionProperties.get("link_prompt"));
            actionProperties.remove("link_prompt");
        }
    }

    public void fireNudgeNotShownEvent(HashMap<String, Object> promptDetails) {
        messageBroker.publishEvent(EventsConstants.FIRE_PROMPT_NOT_SHOWN.name(), promptDetails);
    }


}
