/*
 * Clears out ended campaigns and keeps the active-hours state in step with the clock. Each run
 * reads the ended campaign IDs, notification IDs and file paths from CacheDatabase, deletes those
 * records and the ended files in CampaignFileDb, and dismisses the on-screen campaign if it has
 * ended. It then pauses or resumes campaigns when the hour crosses the active window, deletes the
 * ended files from storage when the permission check passes, and cancels ended notifications one
 * per second. Each stage has its own try/catch, so a failure in one does not stop the later
 * stages.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.permissions.LocationPermissionChecker;
import com.ralravel.database.CacheDatabase;
import com.ralravel.database.CampaignFileDb;
import com.ralravel.campaign.ActiveCampaign;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.DebugLog;
import com.ralravel.util.ErrorReporter;
import com.ralravel.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class CloseEndCampaigns extends IntentService {

    public CloseEndCampaigns() {
        super(CloseEndCampaigns.class.getSimpleName());
    }

    /**
     * The active window is [start hour, end hour) of the current hour of day. With start 8 and end
     * 22, hours 22 and 7 are outside, while hours 8 and 21 are inside. An exception leaves the
     * result false, which counts as inside.
     */
    public static boolean isOutsideActiveHours(AppPreferences preferences) {
        boolean isOutside = false;
        try {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.HOUR_OF_DAY) >= preferences.getActiveEndHour()
                    || calendar.get(Calendar.HOUR_OF_DAY) < preferences.getActiveStartHour()) {
                isOutside = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOutside;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            boolean showCampaignCleared = false;
            if (intent != null) {
                // The "clearDir" extra seeds the flag that later sets refresh required. With no
                // intent, it starts as false.
                showCampaignCleared = intent.getBooleanExtra("clearDir", false);
            }

            final Context context = getApplicationContext();
            AppPreferences preferences = AppPreferences.getInstance(context);
            boolean isVideoPlaying = false;

            Log.d(CloseEndCampaigns.class.getSimpleName(), "close end campaigns");
            Logger.log(context, "close end campaigns called");

            CacheDatabase database = CacheDatabase.getInstance(context);
            database.open();
            // These three lists are captured before the delete calls below and used after the
            // database is closed.
            ArrayList<String> Ids = database.getEndCampaignIds();
            ArrayList<String> notIds = database.getEndNotificationIds();
            ArrayList<String> paths = database.getEndFilePaths();
            database.deleteEndCampaigns();
            database.deleteEndNotifications();
            database.deleteEndCampaignData();
            database.close();

            CampaignFileDb fileDb = CampaignFileDb.getInstance(context);
            fileDb.open();
            fileDb.deleteEndCampaignFiles();
            fileDb.close();

            try {
                if (Ids != null) {
                    if (!Ids.isEmpty()) {
                        // The dismiss is posted to the main looper because onHandleIntent runs on
                        // the IntentService worker thread. Setting isVideoPlaying here also skips
                        // all file and end-file cleanup for this run.
                        if (Ids.contains(ActiveCampaign.getInstance().getCampaignId())) {
                            isVideoPlaying = true;

                            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (ActiveCampaign.getInstance().isShowing(context)) {
                                            // The campaign ID is reported with code "9" only if
                                            // the campaign is still showing when the posted task
                                            // runs. The dismiss happens either way.
                                            ErrorReporter.report(context, ActiveCampaign.getInstance().getCampaignId(), "9", false);
                                        }
                                        ActiveCampaign.getInstance().dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (isOutsideActiveHours(preferences)) {
                    // Pausing and resuming happen only on a transition, tracked by the
                    // inactive-hours flag. The flag itself is rewritten on every run, so a
                    // transition sets refresh required here, whatever the cleanup below does.
                    if (!preferences.isInactiveHours()) {
                        CampaignManager.getInstance(getApplicationContext()).pauseCampaigns(0);
                        showCampaignCleared = true;
                        preferences.setRefreshRequired(true);
                    }

                    // The flag and CampaignCleaner.clean() run on every run outside active hours,
                    // not only on the transition.
                    preferences.setInactiveHours(true);
                    CampaignCleaner.getInstance(context).clean();
                } else {
                    if (preferences.isInactiveHours()) {
                        // The resume time is stored before campaigns resume, on the
                        // inactive-to-active transition only.
                        preferences.setActiveHoursResumeTime(System.currentTimeMillis());
                        CampaignManager.getInstance(getApplicationContext()).resumeCampaigns();
                        showCampaignCleared = true;
                        preferences.setRefreshRequired(true);
                    }

                    preferences.setInactiveHours(false);
                }

                // A pending refresh also forces the flag, so the refresh-required step below runs.
                if (preferences.isRefreshPending()) {
                    showCampaignCleared = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // If the permission check fails, the ended files stay on disk and deleteEndFiles
                // is not called this run. The lists read above are not kept.
                if(LocationPermissionChecker.isGranted(context)) {
                    if (!isVideoPlaying) {
                        if (paths != null && !paths.isEmpty()) {
                            // delete end campaign list
                            AppUtils.deleteFiles(paths, context);

                            Logger.log(context, "Clear end files");
                        }

                        if (showCampaignCleared) {
                            preferences.setRefreshRequired(true);
                            Logger.log(context, "Campaigns exists in DB");
                        }

                        DebugLog.log("Cleaned end Files Called");
                        // The database was closed after the first cleanup, so it is reopened just
                        // for this delete.
                        database.open();
                        database.deleteEndFiles();
                        database.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (notIds != null && !notIds.isEmpty()) {
                    NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        // Each ID is parsed with Integer.valueOf. A non-numeric ID throws inside
                        // the per-item try, so the remaining IDs are still cancelled. After each
                        // successful cancel the thread sleeps one second, so three IDs take about
                        // three seconds.
                        for (int i = 0; i < notIds.size(); i++) {
                            String id = notIds.get(i);
                            try {
                                manager.cancel(Integer.valueOf(id));
                                Logger.log(context, "Removed end notification :" + id);
                                Log.d("NotificationCloser", "Notification cleared" + id);

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
