/*
 * Takes campaign JSON from a push message and stores it on a background worker. enqueue starts the
 * service with the JSON in the "data" extra when the SDK is enabled. onHandleIntent saves the
 * campaigns through CampaignStore within the configured campaign limit and then marks that new
 * campaigns exist.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralravel.database.CacheDatabase;
import com.ralravel.store.CampaignStore;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessFCM extends IntentService
{
	public ProcessFCM()
	{
		super("ProcessFCM");
	}

	/**
	 * Does nothing when the SDK is disabled; exceptions from starting the service are swallowed.
	 */
	public static void enqueue(Context ctx, String data)
	{
		try
		{
			if (AppPreferences.getInstance(ctx).isEnabled())
			{
				Intent i = new Intent(ctx, ProcessFCM.class);
				i.putExtra("data", data);
				ctx.startService(i);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			Context ctxt = getApplicationContext();

			Logger.log(ctxt, "Campaign received from FCM");
			String data = "";
			if (intent != null)
			{
				data = intent.getStringExtra("data");
			}
			// Empty or invalid JSON is dropped without being stored.
			if (!TextUtils.isEmpty(data) && AppUtils.isValidJson(data))
			{
				try
				{
					int availableCam = 0;
					AppPreferences prefs = AppPreferences.getInstance(ctxt);
					CacheDatabase mCacheDatabase = CacheDatabase.getInstance(ctxt);
					mCacheDatabase.open();
					int totalSavedCam = mCacheDatabase.getCampaignCount();
					mCacheDatabase.close();
					int maxSaveCam = prefs.getMaxCampaigns();
					// No campaign is saved once the stored count has reached the maximum.
					if (maxSaveCam <= totalSavedCam)
					{
						Logger.log(ctxt, "Can't process the campaign , campaign limit exceed");
					}
					else
					{

						JSONObject objRootsave = new JSONObject(data);
						CampaignStore store = CampaignStore.getInstance(ctxt);

						if (objRootsave.has("msg"))
						{
							JSONArray campArray = objRootsave.getJSONArray("msg");
							if (campArray != null)
							{
								// Saves at most 10 campaigns per message and no more than the free
								// slots. With a maximum of 20 and 15 already saved, a 12-item
								// array saves 5.
								int sizeofArray = 10;
								if (campArray.length() < sizeofArray)
								{
									sizeofArray = campArray.length();
								}
								availableCam = maxSaveCam - totalSavedCam;

								if (sizeofArray > availableCam)
								{
									sizeofArray = availableCam;
								}
								for (int i = 0; i < sizeofArray; i++)
								{
									try
									{
										JSONObject obj = campArray.getJSONObject(i);
										if (i == 0)
										{
											// Only the first campaign in the array passes true to
											// saveCampaign.
											store.saveCampaign(obj.toString(), true);
										}
										else
										{
											store.saveCampaign(obj.toString(), false);
										}
										// Waits 5 seconds after each save, so ten campaigns hold
										// this worker for about 50 seconds.
										Thread.sleep(5000);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}

								}

								if (prefs != null)
								{
									prefs.setHasNewCampaigns(true);
								}

							}
						}
						else
						{
							try
							{
								// A message without a "msg" array is saved whole as a single
								// campaign.
								store.saveCampaign(data, true);
								if (prefs != null)
								{
									prefs.setHasNewCampaigns(true);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			Log.d("Ultron Lib :", "Process Campaign Done");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
