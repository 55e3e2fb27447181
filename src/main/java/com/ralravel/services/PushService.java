/*
 * Starts and stops the push service that drives CampaignManager, and handles opt-in and opt-out.
 * The lifecycle hooks inherited from BasePushService forward to the manager that initPush creates,
 * and each hook does nothing while that manager is null. startPush launches the service only when
 * the SDK is enabled, as a foreground service on Android O and later.
 */
package com.ralravel.services;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;
import com.ralravel.util.RetryScheduler;

public class PushService extends BasePushService
{
	public static void startPush(Context context)
	{
		try
		{
			AppPreferences appPref = AppPreferences.getInstance(context);
			if (appPref.isEnabled())
			{
				// Android O and later use startForegroundService, since plain startService from
				// the background is restricted there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					context.startForegroundService(new Intent(context, PushService.class));
				}
				else
				{
					context.startService(new Intent(context, PushService.class));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void optIn(Context context)
	{
		try
		{
			AppPreferences appPref = AppPreferences.getInstance(context);
			appPref.setOptIn(true);
			// Starts the service only when it is not already running.
			if (!AppUtils.isServiceRunning(context))
			{
				PushService.startPush(context);
			}
			Logger.log(context, appPref.getStatusMessage());
			Log.d("Push Service", "Opt in called");
			Logger.log(context, "Opt in called");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Clears opt-in, sets the manager status to 0, stops the service and cancels scheduled jobs.
	 * It then turns logging off and calls RetryScheduler.schedule with 5.
	 */
	public static void optOut(Context context)
	{
		try
		{
			AppPreferences appPref = AppPreferences.getInstance(context);
			appPref.setOptIn(false);
			CampaignManager.getInstance(context).setStatus(0);
			context.stopService(new Intent(context, PushService.class));
			cancelJobs(context);
			Log.d("Push Service", "Opt out called");
			Logger.log(context, "Opt out called");
			// Logging is switched off only after the opt-out messages have been written.
			Logger.setLoggingEnabled(context, false);
			RetryScheduler.schedule(context, 5);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void cancelJobs(Context context)
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				// cancelAll removes every job scheduled by this app's package.
				JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
				jobScheduler.cancelAll();
				Log.d("Push Service", "JobScheduler cancelled");
				Logger.log(context, "JobScheduler cancelled");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void setActive(boolean isActive)
	{
		if (campaignManager != null)
		{
			campaignManager.setActive(isActive);
		}
	}

	@Override
	protected void initPush()
	{
		// Creates the manager the other hooks use; until this runs, those hooks do nothing.
		campaignManager = CampaignManager.getInstance(appContext);
		campaignManager.setConfig(AppUtils.getConnectionConfig(appContext));
	}

	@Override
	protected void onStartPush()
	{
		if (campaignManager != null)
		{
			campaignManager.start();
		}
	}

	@Override
	protected void onPausePush()
	{
		if (campaignManager != null)
		{
			campaignManager.pause();
		}
	}

	@Override
	protected void onResumePush()
	{
		if (campaignManager != null)
		{
			campaignManager.resume();
		}
	}

	@Override
	protected void onStopPush()
	{
		if (campaignManager != null)
		{
			campaignManager.stop();
		}
	}

	@Override
	protected void onDestroyPush()
	{
		if (campaignManager != null)
		{
			campaignManager.destroy();
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service cannot be bound; it is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		super.onTaskRemoved(rootIntent);
	}
}
