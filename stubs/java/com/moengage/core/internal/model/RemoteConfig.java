// Stand-in for the marketing SDK core's remote config (not served): the app and module switches the bundled
// cards and rich-push code reads; with no SDK back end everything stays at its plain on value
// (rich push keeps its standard sizes).
package com.moengage.core.internal.model;

public class RemoteConfig {
    public static class ModuleStatus {
        public boolean isCardsEnabled() {
            return true;
        }
    }

    private final ModuleStatus moduleStatus = new ModuleStatus();

    public boolean isAppEnabled() {
        return true;
    }

    public ModuleStatus getModuleStatus() {
        return moduleStatus;
    }

    public static class CampaignConfig {
        public boolean isEnabled() {
            return true;
        }
    }

    public CampaignConfig getCampaignConfig() {
        return new CampaignConfig();
    }

    public static class TriggerEvaluatorConfig {
        public static class ConditionEvaluatorConfig {
            public boolean isKmmEnabled() {
                return true;
            }
        }

        public ConditionEvaluatorConfig getConditionEvaluatorConfig() {
            return new ConditionEvaluatorConfig();
        }
    }

    public TriggerEvaluatorConfig getTriggerEvaluatorConfig() {
        return new TriggerEvaluatorConfig();
    }

    public static class RichPushConfig {
        public boolean isCustomSizeEnabled() {
            return false;
        }
    }

    public RichPushConfig getRichPushConfig() {
        return new RichPushConfig();
    }
}
