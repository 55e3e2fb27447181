// Stand-in for the geofence SDK's hit context (MoEngage geofence, not served): whether a geofence hit reached the
// SDK from location services or was handed over by the app.
package tracking;

public final class HitContext {
    private final boolean manual;

    private HitContext(boolean manual) {
        this.manual = manual;
    }

    public static HitContext manual() {
        return new HitContext(true);
    }

    public boolean isManual() {
        return manual;
    }
}
