package io.evdezo.userjourney.prompts.nudgehandlers;

/**
 * Nudges that are not kept once dismissed. Their sheets call back through a DismissListener to the
 * prompt handler that showed them.
 */
public class NonPersistentNudgeHandler {

    public interface PromptHandler {
        void dismissCurrentPrompt(String reason);
    }

    public static class DismissListener implements ModalBottomSheetNudge.NudgeCallback {
        private final PromptHandler promptHandler;

        public DismissListener(PromptHandler promptHandler) {
            this.promptHandler = promptHandler;
        }

        public PromptHandler getPromptHandler() {
            return promptHandler;
        }
    }
}
