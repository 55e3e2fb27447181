/*
 * Copies the file named by the "path" extra into an "ULTRONSAVED" folder under the app's external
 * path and reports the outcome through the ResultReceiver passed in the "receiver" extra.
 * onHandleIntent builds the destination with buildDestinationPath, then either reports a status at
 * once or calls copyFile. copyFile creates the parent folder, streams the bytes, asks the media
 * scanner to index the copy and reports the result. Statuses are sent with result code 120: "1"
 * means the source is missing, "2" the destination already exists, "3" the file was copied and "4"
 * the copy failed.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.ralravel.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveFile extends IntentService {

    /**
     * Replaced from each intent before any status is sent; when no receiver is supplied,
     * sendStatus does nothing.
     */
    private ResultReceiver resultReceiver = null;


    public SaveFile() {
        super("SaveFile");
    }

    public static String buildDestinationPath(String path,Context context){
        try{
            // Backslashes are stripped before the name and extension are taken. An exception or an
            // empty external path returns "", and onHandleIntent then skips the intent without
            // sending any status.
            String lpath = path.replace("\\","");
            String extPath = AppUtils.getExternalPath(context, File.separator + "ULTRONSAVED");
            String fileName = com.url.UrlUtils.getFileName(lpath) + "." + com.url.UrlUtils.getExtension(lpath);
            if (TextUtils.isEmpty(extPath)) {
                return "";
            } else {
                return extPath + "/" + fileName;
            }
        }catch (Exception e){
            return "";
        }
    }

    public static void scanMediaFile(Context context,File file){
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public void copyFile(Context context,File src,File dst){
       try{
           File dir = dst.getParentFile();
           if(null != dir){
               // If the folder is missing and cannot be created, the method returns without
               // sending any status.
               if (!dir.exists() && !dir.mkdirs()) {
                   Log.d("Cannot create dir ", dir.getAbsolutePath());
                   return;
               }
           }

           try (InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dst)) {
               // Transfer bytes from in to out
               byte[] buf = new byte[1024];
               int len;
               // read returns -1 at end of stream, so the loop stops on any count that is not
               // positive.
               while ((len = in.read(buf)) > 0) {
                   out.write(buf, 0, len);
               }
           }
           // tell the media scanner that a new file was added
           scanMediaFile(context,dst);
           // Reached only after try-with-resources has closed both streams, so the reported file
           // has been fully written.
           sendStatus("3",dst.getAbsolutePath());
       }catch (Exception e){
           e.printStackTrace();
           // Any failure, including a failure to open either stream, reports "4" with an empty
           // path.
           sendStatus("4","");
       }
    }

    public void sendStatus(String status,String path){
        try{
            if(null != resultReceiver){
                Bundle data = new Bundle();
                data.putString("status", status);
                data.putString("path", path);
                resultReceiver.send(120,data);
                System.out.println("Notify code & path : " + status + " & " + path);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                Log.d("Ultron Lib", " File save service called");
                resultReceiver = intent.getParcelableExtra("receiver");
                Context context = getApplicationContext();
                String path = intent.getStringExtra("path");
                System.out.println("Current path :" + path);
                String destinationPath = "";
                if (!TextUtils.isEmpty(path)) {
                    destinationPath = buildDestinationPath(path,context);
                }
                if (!TextUtils.isEmpty(destinationPath)) {
                    File src = new File(path);
                    File dst = new File(destinationPath);
                    if (!src.exists()) {
                        sendStatus("1","");
                    } else if (dst.exists()) {
                        // An existing destination is not overwritten; its path is reported with
                        // status "2" instead.
                        sendStatus("2",dst.getAbsolutePath());
                    } else {
                        copyFile(context,src,dst);
                        Log.d("Ultron Lib", " File moved to :" + destinationPath);
                    }

                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
