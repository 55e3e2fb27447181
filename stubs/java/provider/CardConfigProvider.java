// Stand-in for the cards UI SDK's config provider (MoEngage Cards, not served): the default config keeps the
// layout's empty-state image and lets pull-to-refresh run.
package provider;

import cardsdk.CardsConfig;

public final class CardConfigProvider {
    private CardConfigProvider() { }

    public static CardsConfig defaultConfig() {
        return new CardsConfig(0, true);
    }
}
