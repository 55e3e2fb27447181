// Stand-in for the cards SDK's navigation event (MoEngage Cards, not served): the app, card and action of a
// card click that navigates.
package events;

import app.cards.data.Card;
import cards.action.CardAction;

public class NavigationEvent {
    private final String appId;
    private final Card card;
    private final CardAction action;

    public NavigationEvent(String appId, Card card, CardAction action) {
        this.appId = appId;
        this.card = card;
        this.action = action;
    }

    @Override
    public String toString() {
        return "NavigationEvent(appId=" + appId + ", card=" + card + ", action=" + action + ")";
    }
}
