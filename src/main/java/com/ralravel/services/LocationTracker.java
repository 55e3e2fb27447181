/*
 * Runs as a started service that gets one position fix and hands it to LocationService.
 * onStartCommand checks the location permission and calls startTracking. startTracking registers a
 * ProviderListener for each enabled provider and schedules a one-shot task for 20 seconds later.
 * The listeners record only the first fix into lastLocation, guarded by the shared
 * locationReceived flag. The scheduled task sends that fix, or else a provider's last known
 * location, through sendLocation, which starts LocationService and stops this service. onDestroy
 * calls stopTracking to unregister the listeners and shut down the executor.
 */
package com.ralravel.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.permissions.LocationPermissionChecker;
import com.ralravel.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LocationTracker extends Service {

    private LocationManager locationManager = null;
    private ProviderListener networkListener = null;
    private ProviderListener gpsListener = null;
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private ScheduledExecutorService executor = null;
    /**
     * Set by the first onLocationChanged from either provider, after which later fixes are
     * ignored. startTracking does not clear it or lastLocation.
     */
    private boolean locationReceived = false;
    /**
     * Written from listener callbacks and read by the scheduled task on the executor's thread.
     */
    private Location lastLocation;
    /**
     * Assigned in onStartCommand before anything else, because the listeners and tracking methods
     * pass it to Logger.
     */
    private Context context;

    /**
     * One instance exists per provider, named only for logging. Each writes the enclosing
     * service's fields.
     */
    private class ProviderListener implements LocationListener {
        private String provider = "";

        public ProviderListener(String provider) {
            Log.d("Location Listener", "LocationListener " + provider);
            this.provider = provider;
        }

        public void onLocationChanged(Location location) {
            try {
                if (!locationReceived) {
                    locationReceived = true;
                    lastLocation = location;
                    Log.d("Location Listener", "onLocationChanged: " + lastLocation);
                    Log.d("Location Listener", "Location change detected provider :"+provider);
                    Logger.log(context,"Location change detected provide : "+provider);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
            Log.d("Location Listener", "onProviderDisabled: " + provider);
            Logger.log(context,"Location location provider disabled");
        }

        /**
         * Setting these flags makes the scheduled task also query this provider's last known
         * location. It does not register new updates for that provider.
         */
        public void onProviderEnabled(String provider) {
            try {
                Log.d("Location Listener", "onProviderEnabled: " + provider);
                Logger.log(context,"Location location provider enabled");
                if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    networkEnabled = true;
                } else if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    gpsEnabled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("Location Listener", "onStatusChanged: " + provider);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopTracking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * START_NOT_STICKY keeps the system from recreating the service after it is killed. A missing
     * permission or any exception stops the service at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            context = getApplicationContext();
            Logger.log(context,"Location service start");
            if (LocationPermissionChecker.isGranted(context)) {
                startTracking();
            } else {
                Logger.log(context,"Location permission not enabled");
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * The lint check is suppressed because onStartCommand checks the permission before it calls
     * this method.
     */
    @SuppressLint("MissingPermission")
    private void startTracking() {
        try {
            // Listeners and a pending timer from an earlier start are released before new ones are made.
            if (locationManager != null) {
                if (gpsListener != null) {
                    locationManager.removeUpdates(gpsListener);
                }
                if (networkListener != null) {
                    locationManager.removeUpdates(networkListener);
                }
            }
            gpsListener = null;
            networkListener = null;
            if (executor != null) {
                // shutdownNow also cancels a 20-second task still pending from an earlier start,
                // so two tasks never race to send.
                executor.shutdownNow();
            }
            executor = null;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager == null) {
                stopSelf();
                return;
            }

            // The provider states are read once here. Later enables only come in through
            // onProviderEnabled.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled && !networkEnabled) {
                Logger.log(context,"Location not enabled");
                stopSelf();
                return;
            }

            if (gpsEnabled) {
                gpsListener = new ProviderListener(LocationManager.GPS_PROVIDER);
                // GPS updates arrive at most every 5000 ms and only after moving 2 m. Network
                // updates use 10000 ms and 5 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 2.0F, gpsListener);
            }

            if (networkEnabled) {
                networkListener = new ProviderListener(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 5.0F, networkListener);
            }

            // After 20 seconds, use the received fix or fall back to the last known location
            executor = Executors.newSingleThreadScheduledExecutor();
            // A single-thread scheduled executor runs the task once, off the main thread.
            executor.schedule(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Suppose no fix has arrived by 20 s. The cached GPS location is tried
                        // first, then the network one if GPS gave null. If both are null,
                        // sendLocation(null) sends nothing but still stops the service.
                        if (lastLocation == null && locationManager != null) {
                            if (gpsEnabled) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            }
                            if (networkEnabled && lastLocation == null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                            sendLocation(lastLocation);
                        } else if (lastLocation != null) {
                            sendLocation(lastLocation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopSelf();
                    } finally {
                        try {
                            // Shutting down from inside its own task is allowed. It lets the
                            // worker thread end once the task finishes.
                            if (executor != null) {
                                executor.shutdown();
                            }
                            executor = null;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }, 20L, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Network removal has its own try block, so a failure there still lets GPS removal run. A
     * failure after that lands in the outer catch.
     */
    public void stopTracking() {
        try {
            if (locationManager != null) {
                try {
                    if (networkListener != null) {
                        locationManager.removeUpdates(networkListener);
                    }
                    networkListener = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(context,"NETWORK location unregister failed");
                }
                if (gpsListener != null) {
                    locationManager.removeUpdates(gpsListener);
                }
                gpsListener = null;
            }
            Logger.log(context,"Location unregistered");
            // Nulling the manager makes a still-running scheduled task skip the last-known lookup.
            locationManager = null;
            if (executor != null) {
                // By default ScheduledThreadPoolExecutor still runs an already-scheduled delayed
                // task after shutdown(). A pending 20-second task can therefore still run after
                // this call.
                executor.shutdown();
            }
            executor = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(context,"GPS location unregister failed");
        }
    }

    /**
     * The extra keys "lat" and "longitude" match those that LocationService reads. stopSelf runs
     * in every case, even for a null location or a failed start, and it leads to onDestroy and
     * stopTracking.
     */
    private void sendLocation(Location location) {
        try {
            if (location != null) {
                Intent broadcastIntent = new Intent(getApplicationContext(), LocationService.class);
                broadcastIntent.putExtra("lat", String.valueOf(location.getLatitude()));
                broadcastIntent.putExtra("longitude", String.valueOf(location.getLongitude()));
                startService(broadcastIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf();
    }
}
