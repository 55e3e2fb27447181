package zm.ultron.com.utill;

import android.content.Context;
import android.content.Intent;

import com.ralravel.model.Campaign2;

import zm.ultron.com.views.Activity_WebView;

/**
 * Shows a campaign's page in the campaign web view, tracked as a shown alert.
 */
public final class CampaignDisplay {
    private CampaignDisplay() {
    }

    public static void display(Context context, Campaign2 campaign, String shortcutId) {
        context.startActivity(new Intent(context, Activity_WebView.class)
                .putExtra("pushm", campaign)
                .putExtra("url", campaign.getUrl())
                .putExtra("from", "alert")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
