/*
 * Appends timestamped lines to a per-day text file in a directory named by the caller, handling
 * each intent on the IntentService worker thread. onHandleIntent reads the "path" and "data"
 * extras, checks storage permissions on Android M and above, and writes only when both extras are
 * non-empty. writeLog can also be called directly; it creates the directory and file when missing
 * and catches every error, printing its stack trace.
 */
package com.quatetia;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

public class WriteLog extends IntentService {

    public WriteLog() {
        super("WriteLog");
    }

    /**
     * Each line reads "HH:mm:ss: contents" in 24-hour time, and the file is named LOG_ followed by
     * month, day and year. For example, 9:05:03 on month 3, day 7 writes "09:05:03: ..." to a file
     * starting LOG_0307.
     */
    public static void writeLog(String contents, String path){

        try {
            Calendar cale = Calendar.getInstance();
            String year = String.valueOf(cale.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, hence the +1.
            String month = String.valueOf(cale.get(Calendar.MONTH)+1);
            String date = String.valueOf(cale.get(Calendar.DATE));
            String hour = String.valueOf(cale.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(cale.get(Calendar.MINUTE));
            String second = String.valueOf(cale.get(Calendar.SECOND));
            // Zero-pads single-digit fields so every timestamp has the same width.
            if (hour.length() == 1) hour = "0" + hour;
            if (minute.length() == 1) minute = "0" + minute;
            if (second.length() == 1) second = "0" + second;
            String waktu = hour+":"+minute+":"+second+": " +contents;
            if (month.length() == 1) month = "0" + month;
            if (date.length() == 1) date = "0" + date;
            String namaFile = "LOG_"+month+date+year+".txt";
            File folder = new File(path);
            if(!folder.exists()) folder.mkdirs();
            File file = new File(path, namaFile);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            try{
                // FileWriter in append mode adds to the day's file instead of replacing it. The
                // writer is closed after each line so the entry reaches the file.
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
                bw.append(waktu);
                bw.newLine();
                bw.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkStoragePermission(Context context){
        // Below M, permissions are granted at install time, so no runtime check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions(context, getStoragePermissions());
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            for (String permission : permissions)
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
        return true;
    }

    /**
     * READ_EXTERNAL_STORAGE exists from API 16, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public String[] getStoragePermissions(){
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
                try {
                    Context context = getApplicationContext();
                    String pathnya = intent.getStringExtra("path");
                    String datanya = intent.getStringExtra("data");
                    // Without storage permission the entry is dropped silently.
                    if (checkStoragePermission(context)) {
                        if (!TextUtils.isEmpty(pathnya) && !TextUtils.isEmpty(datanya))
                            writeLog(datanya, pathnya);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
}
