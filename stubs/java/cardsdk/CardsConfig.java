// Stand-in for the cards UI SDK's config (MoEngage Cards, not served): the empty-state image and the refresh switch.
package cardsdk;

public final class CardsConfig {
    private final int noCardViewImage;
    private final boolean refreshEnabled;

    public CardsConfig(int noCardViewImage, boolean refreshEnabled) {
        this.noCardViewImage = noCardViewImage;
        this.refreshEnabled = refreshEnabled;
    }

    public int getNoCardViewImage() {
        return noCardViewImage;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }
}
