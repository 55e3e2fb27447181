/*
 * Measures download and then upload throughput against the configured base URL, shows a progress
 * notification, and sends both figures through the speed report API. A start intent with a "data"
 * extra shows the notification and starts the download. The download's averaged speed is stored
 * and starts the upload, and the upload's average triggers the report, whose callback finishes the
 * notification and stops the service. Each phase is capped by a 10-second main-thread timer that
 * cancels the call and averages the speed samples gathered so far. A preference flag is set before
 * starting and cleared only by a successful report; while it stays set, onDestroy schedules a
 * restart.
 */
package com.dortedex.net.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.dortedex.net.AxisApplication;
import com.dortedex.net.R;
import com.dortedex.net.api.service.SpeedReportApi;
import com.dortedex.net.utils.Logger;
import com.dortedex.net.models.SharedPrefs;
import com.dortedex.net.ui.splashscreen.SplashScreenAcitivity;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import retrofit2.Call;
import retrofit2.Response;

public class SpeedTestService extends Service{

    Context context;
    /**
     * Payload from the start intent's "data" extra. It is sent with the report and reused as the
     * extra when the service is restarted.
     */
    String dataId;
    /**
     * This builder and the manager below are created only by showNotification. updateProgress and
     * finishNotification need them, which is why onStartCommand shows the notification before
     * starting the download.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Averaged speeds kept as strings. downloadSpeed is set before the upload begins, so the
     * report can send both values together.
     */
    String downloadSpeed, uploadSpeed;
    String tag = getClass().getSimpleName();
    /**
     * Used both for the builder and for the Android O+ channel, which finishNotification deletes
     * again.
     */
    String channelId = "axisnet10";
    String baseUrl;

    /**
     * Main-looper handler that runs the 10-second cutoff for both phases.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Read once at creation; the downlink and uplink paths are appended to it.
        baseUrl = AxisApplication.Companion.getConfig().getBaseUrl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void startDownload(){
        Logger.Companion.log("TAG", "start download -> " + baseUrl+"oasys/inquirymailer/downlink");
        List<Float> lisdown = new ArrayList<>();
        // Guards the single hand-off to onDownloadSpeed. Whichever of the failure callback and the
        // timer runs first wins, so the upload is started only once.
        final AtomicBoolean reported = new AtomicBoolean(false);

        // Single-element array so the anonymous callbacks can update the count; it only feeds log
        // output.
        final long[] byte_disp = {0};
        // One pooled connection and 10-second connect, read and write timeouts for this phase.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(1, 10, TimeUnit.SECONDS))
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl+"oasys/inquirymailer/downlink");
        builder.get();
        final okhttp3.Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Logger.Companion.trace("TAG", "=============onFailure===============" + byte_disp[0]);
                // A failed or cancelled download still hands on the average of the samples
                // gathered so far, or 0 if there are none.
                if (reported.compareAndSet(false, true)) onDownloadSpeed(averageSpeed(lisdown));
                e.printStackTrace();

            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                Logger.Companion.trace("TAG", "=============onResponse===============");
                Headers headers = response.request().headers();
                Logger.Companion.trace("TAG", "request headers:" + headers.toString());
                Logger.Companion.trace("TAG", "response headers:" + response.headers());

                // Wraps the body so that reading it reports progress. Each change records the
                // listener's speed sample and moves the notification bar.
                ResponseBody responseBody = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {


                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        super.onUIProgressStart(totalBytes);
                        Logger.Companion.trace("TAG", "onUIProgressStart:" + totalBytes);
                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        byte_disp[0] = numBytes;
                        lisdown.add(speed);
                        // Scales percent by 100 onto the 100-step bar; for example, 0.42 becomes
                        // 42.
                        updateProgress((int) (percent*100));
                    }


                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                    }
                });

                BufferedSource source;
                Sink sink = null;
                try {
                    source = responseBody.source();
                    // Copying the whole body to a file is what drives the progress callbacks. The
                    // file is deleted and recreated so it holds only this run's data.
                    File outFile = new File("sdcard" + "/" + "temp" + ".file");
                    outFile.delete();
                    File dir = outFile.getParentFile();
                    dir.mkdirs();
                    outFile.createNewFile();
                    sink = Okio.sink(outFile);
                    BufferedSink bufferedSink = Okio.buffer(sink);
                    // Blocks until the body ends or the call is cancelled; a cancel surfaces as an
                    // IOException caught below.
                    source.readAll(bufferedSink);
                    bufferedSink.flush();
                    source.close();

                } catch (IOException e) {
                    Logger.Companion.logException(e);
                } finally {
                    if (sink != null) {
                        try {
                            sink.close();
                        } catch (IOException e) {
                            Logger.Companion.logException(e);
                        }
                    }
                    // Closes the response whatever happened during the copy, releasing its
                    // connection.
                    response.close();
                }
            }
        });

        // Stops the download after 10 seconds and reports the average speed measured so far.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancelling makes the pending read fail, so the download stops adding samples.
                call.cancel();
                Logger.Companion.log(tag, "run: finish from handler download "+byte_disp[0]/10000+"| list |"+averageSpeed(lisdown));
                if (reported.compareAndSet(false, true)) onDownloadSpeed(averageSpeed(lisdown));

            }
        }, 10000);
    }

    void startUpload(){
        List<Float> lisup = new ArrayList<>();
        Logger.Companion.log(tag, "start upload -> " + baseUrl+"oasys/inquirymailer/downlink");
        final long[] byte_disp = {0};


        // Builds a payload of 19-character blocks that stays under 10,000,000 characters. 526,315
        // blocks give 9,999,985 characters, and one more block would reach 10,000,004, so the loop
        // stops there.
        StringBuilder test = new StringBuilder(10000000);
        while (test.length() + "abcdefghijklmnopqrs".length() < 10000000) {
            test.append("abcdefghijklmnopqrs");
        }
        String st = test.toString();
        // Default client with default timeouts, unlike the download's client.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl+"oasys/inquirymailer/uplink");
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // Sends the payload as one form field; writing the multipart body drives the progress
        // listener.
        multipartBuilder.addFormDataPart("testFile", st);
        RequestBody requestBody = ProgressHelper.withProgress(multipartBuilder.build(), new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long bytesWrite, long contentLength, float percent, float speed) {
                lisup.add(speed);
                updateProgress((int) (percent*100));
                byte_disp[0] =bytesWrite;
            }

            @Override
            public void onUIProgressStart(long contentLength) {
                super.onUIProgressStart(contentLength);
                Logger.Companion.trace("TAG", "onUIProgressStart:" + contentLength);
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                Logger.Companion.trace("TAG", "onUIProgressFinish:");
            }
        });
        builder.post(requestBody);
        okhttp3.Call call = client.newCall(builder.build());
        // Copy the timer runnable can capture, so it can cancel this call.
        final okhttp3.Call finalCall = call;
        call.enqueue(new Callback() {
            // A failure, including the timer's cancel, is only logged. The speed hand-off for this
            // phase happens only in the timer.
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Logger.Companion.trace("TAG", "=============onFailure===============");
                e.printStackTrace();
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                Logger.Companion.trace("TAG", "=============onResponse===============");
                Logger.Companion.trace("TAG", "request headers:" + response.request().headers().toString());
                Logger.Companion.trace("TAG", "response headers:" + response.headers());
            }
        });

        // Stops the upload after 10 seconds and reports the average speed measured so far.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isExecuted is true once the call has been enqueued, so the call enqueued above
                // is cancelled here.
                if (finalCall.isExecuted()) finalCall.cancel();
                Logger.Companion.log(tag, "run: finish from handler upload "+byte_disp[0]/10000+"| list |"+averageSpeed(lisup));
                // This runnable is the only caller of onUploadSpeed, so no guard flag is needed,
                // unlike the download.
                onUploadSpeed(averageSpeed(lisup));
            }
        }, 10000);
    }

    /**
     * Ends the run. On any response or failure, the notification is finished and the service
     * stops. Only a successful (2xx) response clears the pending flag, so onDestroy then skips the
     * rerun.
     */
    retrofit2.Callback<ResponseBody> reportCallback = new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // The try also catches a null body or a read error, so the steps below still run.
                Logger.Companion.log(tag, "onResponse: "+response.body().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response.isSuccessful()) {
                SharedPrefs.getInstance(context).putBoolean("isUploaded_saran", false);
            }
            finishService();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Logger.Companion.logException(t);
            finishService();
        }
    };

    /**
     * Chains the phases: stores the download average, then starts the upload, so both values exist
     * when the report is sent.
     */
    void onDownloadSpeed(float speed){
        Logger.Companion.log(tag, "speed down "+speed+"KB/s");
        downloadSpeed = String.valueOf(speed);
        startUpload();
    }

    void onUploadSpeed(float speed){
        Logger.Companion.log(tag, "speed up "+speed+"KB/s");
        uploadSpeed = String.valueOf(speed);
        // Sends both speed strings with dataId; reportCallback handles the result.
        SpeedReportApi.INSTANCE.reportSpeed(downloadSpeed, uploadSpeed, dataId, reportCallback);

    }

    /**
     * Posts a "Completed." state and then cancels notification id 0 right away. On O+ it also
     * deletes the channel, so the next showNotification must create it again.
     */
    void finishNotification(){
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("Completed.");
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
        notificationManager.cancel(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * Called for every progress sample of both phases. Reposting under id 0 replaces the current
     * notification and keeps it ongoing.
     */
    void updateProgress(int progress){
        notificationBuilder.setProgress(100, progress, true).setContentText("Reporting..").setOngoing(true).setAutoCancel(false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    void showNotification(){
        Intent notificationIntent = new Intent(this, SplashScreenAcitivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing splash screen instance when the
        // notification is tapped.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent intent =
                PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("Reporting..")
                        .setAutoCancel(false)
                        .setContentIntent(intent);
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        // On O+ the channel must exist before the first notify, so it is created here with low
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "axis", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A failed post is only printed, so the speed test still goes ahead.
        try {
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.Companion.log("SERVICE DESTROY  id = "+dataId, "isUPLOADED ? "+SharedPrefs.getInstance(context).getBoolean("isUploaded_saran"));
        // The flag is set by startService and cleared only by a successful report. While it is
        // still set, the service schedules itself to start again.
        if (SharedPrefs.getInstance(SpeedTestService.this).getBoolean("isUploaded_saran")) {
            rescheduleRerun(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent.
        dataId = intent != null ? intent.getStringExtra("data") : null;
        // Without a payload there is nothing to report, so the service stops at once.
        if (dataId != null) {
            showNotification();
            startDownload();
        } else {
            stopSelf();
        }
        // START_STICKY asks the system to recreate a killed service; that restart brings the null
        // intent handled above.
        return START_STICKY;
    }

    public static void startService(Context context, String dataString) {
        Logger.Companion.log("startservice", "startService : " + dataString);
        // Marks the report as pending before the service starts, so any stop before a successful
        // report leads to a rerun from onDestroy.
        SharedPrefs.getInstance(context).putBoolean("isUploaded_saran", true);
        Intent starter = new Intent(context, SpeedTestService.class);
        starter.putExtra("data", dataString);
        context.startService(starter);
    }

    // Restarts the service after 8 seconds while the report has not been uploaded yet.
    void rescheduleRerun(Context context) {
        Logger.Companion.log("SERVICE RERUN  id = " + dataId, "ASOY");
        // The Handler binds to the calling thread's looper. The flag is read again when the 8
        // seconds elapse, and a cleared flag skips the restart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.Companion.log("SERVICE RERUN  id = " + dataId, "isUPLOADED ? " + SharedPrefs.getInstance(SpeedTestService.this.context).getBoolean("isUploaded_saran"));
                if (SharedPrefs.getInstance(SpeedTestService.this.context).getBoolean("isUploaded_saran")) {
                    startService(context, dataId);
                }
            }
        }, 8000);
    }

    void finishService(){
        finishNotification();
        stopSelf();
    }

    /**
     * Arithmetic mean of the samples: [100, 200, 300] sums to 600 over 3 and gives 200. An empty
     * list gives 0 instead of dividing by zero, and any exception while iterating also returns 0.
     */
    private float averageSpeed(List<Float> dataList) {
        float a = 0.0f;
        int x = 0;
        try {
            for (float d : dataList) {
                a = a + d;
            }
            x = dataList.size();
        }catch (Exception nex) {
            return  0;
        }
        return x == 0 ? 0 : a / x;
    }
}
