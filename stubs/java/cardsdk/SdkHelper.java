// Stand-in for MoEngage's cards SDK helper (MoEngage Cards, not served): no campaign server, so there are no cards;
// a fetch completes at once with no sync data.
package cardsdk;

import android.content.Context;
import app.cards.data.Card;
import app.cards.data.CardData;
import app.cards.data.SyncCompleteData;

public final class SdkHelper {
    public interface SyncCompleteListener {
        void onSyncComplete(SyncCompleteData data);
    }

    private SdkHelper() { }

    public static void fetchCards(Context context, SyncCompleteListener listener) {
        listener.onSyncComplete(null);
    }

    public static void clearCards(Context context) { }

    public static void refreshCards(Context context) { }

    public static CardData getCardsByCategory(Context context, String category) {
        return null;
    }

    public static void showCard(Context context, Card card, int widgetId) { }

    public static void setupCards(Context context, String appId, CardsConfig config) { }

    public static void stopCards(Context context, String appId) { }
}
