/*
 * Shows one campaign in a full window. onCreate reads the Campaign2 parcel under "pushm",
 * registers it with ActiveCampaign, reports event code "2" unless impressions are suppressed,
 * records session state in AppPreferences and wires the close and full-screen buttons; without the
 * parcel it finishes at once. On each resume, onResume picks a fragment by campaign type:
 * ImageFragment for "i" or "t", VideoFragment for "v". It places that fragment in R.id.container.
 * The shared clickTracked flag, set by onCampaignClicked or by the first close tap, decides
 * whether onDestroy still reports code "17".
 */
package zm.ultron.com.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralravel.campaign.ActiveCampaign;
import com.ralravel.model.Campaign2;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.ErrorReporter;
import com.ralravel.util.Logger;
import zm.ultron.com.R;
import zm.ultron.com.utill.ContentModel;
import zm.ultron.com.utill.NetworkModel;
import zm.ultron.com.views.inmobi.ImageFragment;
import zm.ultron.com.views.inmobi.VideoFragment;

import java.util.HashMap;
import java.util.Map;

public class Activity_WebViewInMobi extends FragmentActivity {
    private Context appContext;
    private ImageView closeButton;
    private ImageView closeButtonVideo;
    private ImageView fullScreenButton;
    private ContentModel contentModel;
    private NetworkModel networkModel;
    private Campaign2 pushModel;
    /**
     * Filled once in onCreate with the campaign id, identifiers read from AppPreferences, the app
     * identifier and the IP address from AppUtils.
     */
    private Map<String, String> trackParams;
    /**
     * Public and set by onCampaignClicked and by either close handler. Once it is true, later
     * close taps and onDestroy send no further event.
     */
    public boolean clickTracked = false;
    /**
     * True after switchToLandscape and false after switchToPortrait. It starts false, so the first
     * full-screen tap goes landscape and the next one returns to portrait.
     */
    private boolean fullScreenMode = false;

    /**
     * Copies the current attributes first so other window settings are kept, then stretches the
     * window to MATCH_PARENT both ways and centers it. A failure is only printed, so onCreate
     * carries on.
     */
    private void maximizeWindow(Window window) {
        try {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleOrientation() {
        if (this.fullScreenMode) {
            switchToPortrait();
        } else {
            switchToLandscape();
        }
    }

    /**
     * Clears FLAG_FULLSCREEN, sets FLAG_FORCE_NOT_FULLSCREEN and locks portrait.
     */
    private void switchToPortrait() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.fullScreenMode = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The mirror of switchToPortrait: FLAG_FULLSCREEN on, forced non-full-screen off, locked
     * landscape.
     */
    private void switchToLandscape() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.fullScreenMode = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Reports code "5" and marks the click tracked, so a later close tap or onDestroy adds no
     * close event. It reads pushModel, which is non-null whenever onCreate kept the activity open.
     */
    public void onCampaignClicked() {
        this.clickTracked = true;
        ErrorReporter.report(this, this.pushModel.getId(), "5", this.pushModel.getTrackingFlag());
    }

    /**
     * Ends the campaign without the close-tap reports. onDestroy then sends "17" unless a click
     * was already tracked.
     */
    public void closeCampaign() {
        finish();
    }

    /**
     * Empty, so the back key does not close the campaign. It ends through the close buttons,
     * closeCampaign or the finish calls in onCreate and onResume.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // No keyboard pops up on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview_inmobi);
        // When this extra is absent, the whole setup block below is skipped and the activity
        // finishes straight away.
        this.pushModel = getIntent().getParcelableExtra("pushm");
        Campaign2 campaign2 = this.pushModel;
        if (campaign2 != null) {
            // Registers this activity and the campaign id with the ActiveCampaign singleton before
            // any reporting.
            ActiveCampaign.getInstance().register(this, getApplicationContext(), this.pushModel.getId());
            if (!this.pushModel.isImpressionSuppressed()) {
                ErrorReporter.report(this, this.pushModel.getId(), "2", this.pushModel.getTrackingFlag());
            }
            // appContext is assigned only on this path, which is how onDestroy tells a set-up
            // campaign from an aborted one.
            this.appContext = getApplicationContext();
            AppUtils.init(this.appContext);
            maximizeWindow(getWindow());
            AppPreferences appPreferences = AppPreferences.getInstance(this.appContext);
            // The session is marked inactive while the campaign is on screen, with a fresh
            // timestamp. The close handlers and onDestroy mark it active again and restamp the
            // time.
            appPreferences.setSessionActive(false);
            appPreferences.setLastCampaignTime(System.currentTimeMillis());
            this.trackParams = new HashMap();
            this.trackParams.put("zid", appPreferences.getZid());
            this.trackParams.put("sdk", appPreferences.getSdkVersion());
            this.trackParams.put("config", appPreferences.getConfig());
            this.trackParams.put("cid", this.pushModel.getId());
            this.trackParams.put("a", AppUtils.getAppIdentifier(this.appContext));
            this.trackParams.put("aid", appPreferences.getAdvertisingId());
            this.trackParams.put("ip", AppUtils.getIpAddress(true));
            this.closeButton = (ImageView) findViewById(R.id.alert_cancel);
            this.closeButtonVideo = (ImageView) findViewById(R.id.alert_cancelv);
            this.fullScreenButton = (ImageView) findViewById(R.id.fullScreen);
            // The content and network models are only stored here; onResume hands them to the
            // fragment and onDestroy drops them.
            this.contentModel = (ContentModel) getIntent().getParcelableExtra("content_model");
            this.networkModel = (NetworkModel) getIntent().getParcelableExtra("network_model");
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Empties the launch extras before closing. getExtras() is non-null here
                    // because the intent carried "pushm".
                    Activity_WebViewInMobi.this.getIntent().getExtras().clear();
                    try {
                        AppPreferences appPreferences2 = AppPreferences.getInstance(Activity_WebViewInMobi.this.getApplicationContext());
                        appPreferences2.setSessionActive(true);
                        appPreferences2.setLastCampaignTime(System.currentTimeMillis());
                        // Only the first close reports, and only when no click was tracked. It
                        // sends code "3" normally and "10" when impressions are suppressed, and
                        // setting the flag keeps onDestroy from adding "17".
                        if (!Activity_WebViewInMobi.this.clickTracked) {
                            Activity_WebViewInMobi.this.clickTracked = true;
                            if (!Activity_WebViewInMobi.this.pushModel.isImpressionSuppressed()) {
                                ErrorReporter.report(Activity_WebViewInMobi.this.getApplicationContext(), Activity_WebViewInMobi.this.pushModel.getId(), "3", Activity_WebViewInMobi.this.pushModel.getTrackingFlag());
                            } else {
                                ErrorReporter.report(Activity_WebViewInMobi.this.getApplicationContext(), Activity_WebViewInMobi.this.pushModel.getId(), "10", Activity_WebViewInMobi.this.pushModel.getTrackingFlag());
                            }
                        }
                    } catch (Exception e) {
                        // A failure in preferences or reporting is printed, and the activity still
                        // finishes below.
                        e.printStackTrace();
                    }
                    Activity_WebViewInMobi.this.finish();
                }
            });
            // Same steps as the plain close button. onResume shows this button instead of that one
            // for video campaigns.
            this.closeButtonVideo.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Activity_WebViewInMobi.this.getIntent().getExtras().clear();
                    try {
                        AppPreferences appPreferences2 = AppPreferences.getInstance(Activity_WebViewInMobi.this.getApplicationContext());
                        appPreferences2.setSessionActive(true);
                        appPreferences2.setLastCampaignTime(System.currentTimeMillis());
                        if (!Activity_WebViewInMobi.this.clickTracked) {
                            Activity_WebViewInMobi.this.clickTracked = true;
                            if (!Activity_WebViewInMobi.this.pushModel.isImpressionSuppressed()) {
                                ErrorReporter.report(Activity_WebViewInMobi.this.getApplicationContext(), Activity_WebViewInMobi.this.pushModel.getId(), "3", Activity_WebViewInMobi.this.pushModel.getTrackingFlag());
                            } else {
                                ErrorReporter.report(Activity_WebViewInMobi.this.getApplicationContext(), Activity_WebViewInMobi.this.pushModel.getId(), "10", Activity_WebViewInMobi.this.pushModel.getTrackingFlag());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Activity_WebViewInMobi.this.finish();
                }
            });
            // Each tap flips between portrait and locked landscape full screen, using
            // fullScreenMode to choose.
            findViewById(R.id.fullScreen).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Activity_WebViewInMobi.this.toggleOrientation();
                }
            });
            // Returning here skips the finish() that handles a missing campaign.
            return;
        }
        finish();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        try {
            // Restores the session only when onCreate got past its campaign check, since
            // appContext stays null otherwise.
            if (this.appContext != null) {
                AppPreferences appPreferences = AppPreferences.getInstance(this.appContext);
                appPreferences.setSessionActive(true);
                appPreferences.setLastCampaignTime(System.currentTimeMillis());
            }
            // Code "17" covers a close with no tracked click or close tap, such as closeCampaign
            // or a finish from onResume. With no campaign, nothing is reported.
            if (!(this.pushModel == null || this.clickTracked)) {
                ErrorReporter.report(getApplicationContext(), this.pushModel.getId(), "17", this.pushModel.getTrackingFlag());
            }
            this.contentModel = null;
            this.networkModel = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        // isFinishing() is false when the activity is merely hidden, such as by the home key, so
        // code "52" is sent then. A pause that is part of closing reports nothing here.
        if (!isFinishing()) {
            Logger.log(this, "Campaign closed by pressing device home button");
            ErrorReporter.report(getApplicationContext(), this.pushModel.getId(), "52", this.pushModel.getTrackingFlag());
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Skips building a fragment when onCreate has already ended the activity.
        if (this.pushModel == null || isFinishing()) {
            System.out.println("Push model is null");
            return;
        }
        try {
            FragmentTransaction transaction;
            // The fragment is rebuilt and replaced on every resume, so coming back to the activity
            // reloads the content. A type other than "i", "t" or "v" is logged and closes the
            // activity.
            if (this.pushModel.getType().equals("i") || this.pushModel.getType().equals("t")) {
                // Image and text campaigns ignore the sensor.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                Bundle bundle = new Bundle();
                // The image fragment receives the whole campaign parcel, while the video fragment
                // below gets only its id plus the network model.
                bundle.putParcelable("pushm", this.pushModel);
                bundle.putParcelable("content_model", this.contentModel);
                Fragment imageFragment = new ImageFragment();
                imageFragment.setArguments(bundle);
                transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, imageFragment);
            } else if (this.pushModel.getType().equals("v")) {
                // Video follows the sensor. The plain close button is hidden, and the video close
                // and full-screen buttons are shown.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                this.closeButton.setVisibility(View.GONE);
                this.closeButtonVideo.setVisibility(View.VISIBLE);
                this.fullScreenButton.setVisibility(View.VISIBLE);
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", this.pushModel.getId());
                bundle2.putParcelable("network_model", this.networkModel);
                bundle2.putParcelable("content_model", this.contentModel);
                Fragment videoFragment = new VideoFragment();
                videoFragment.setArguments(bundle2);
                transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, videoFragment);
            } else {
                Logger.log(this.appContext, "Invalid adn content type found : " + this.pushModel.getType());
                finish();
                return;
            }
            transaction.commit();
        } catch (Exception e) {
            // Any failure while building or committing the fragment closes the campaign rather
            // than leaving the container empty.
            e.printStackTrace();
            finish();
        }
    }
}
