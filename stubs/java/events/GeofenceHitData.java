// Stand-in for the geofence SDK's hit data (MoEngage geofence, not served): the account and the location
// services' intent that a geofence hit listener receives.
package events;

import account.AccountMeta;
import android.content.Intent;

public class GeofenceHitData {
    private final AccountMeta accountMeta;
    private final Intent intent;

    public GeofenceHitData(AccountMeta accountMeta, Intent intent) {
        this.accountMeta = accountMeta;
        this.intent = intent;
    }

    public AccountMeta getAccountMeta() { return accountMeta; }

    public Intent getIntent() { return intent; }
}
