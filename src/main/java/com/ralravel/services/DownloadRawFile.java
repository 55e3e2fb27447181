/*
 * Downloads a file from the "url" extra to the "path" extra, resuming a partial file with an HTTP
 * Range request and sending zid, sdk and config headers from AppPreferences. It checks the
 * response code, works out the total size and the write offset from the headers, and writes with a
 * RandomAccessFile. The local file is deleted whenever the download fails or ends short.
 * getLocalFilePath builds a target path inside the OptOUT folder under the stored storage path.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.url.UrlUtils;
import com.permissions.LocationPermissionChecker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.DebugLog;
import com.ralravel.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadRawFile extends IntentService {

    public DownloadRawFile() {
        super(DownloadRawFile.class.getSimpleName());
    }

    private static String getOptOutDir(Context context) {
        return AppUtils.getDirectoryPath(context,
                AppPreferences.getInstance(context).getStoragePath() + File.separator + "OptOUT");
    }

    /**
     * The name is UrlUtils.getFileName plus an extension. When the URL has no extension, it uses
     * "jpg" if ".jpg" appears anywhere in the lowercased URL, and "png" otherwise. It returns ""
     * when the folder is empty or anything throws.
     */
    public static String getLocalFilePath(Context ctx, String url) {
        try {
            String folder = getOptOutDir(ctx);
            if (!TextUtils.isEmpty(folder)) {
                String fileName = "";

                // check if url has any extension
                String ext = UrlUtils.getExtension(url);
                if (TextUtils.isEmpty(ext)) {
                    if (url.toLowerCase().contains(".jpg")) {
                        //use default jpg extension
                        ext = "jpg";
                    } else {
                        //use default png extension
                        ext = "png";
                    }
                }

                fileName = UrlUtils.getFileName(url) + "." + ext;
                File mFile = new File(folder, fileName);

                return mFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void deleteLocalFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String mUrl = "";
        String mFilePath = "";

        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            mFilePath = intent.getStringExtra("path");
        }

        // The permissions from LocationPermissionChecker.getPermissions are checked first. A
        // missing url or path then also ends the request with no network access.
        if (!LocationPermissionChecker.hasPermissions(getApplicationContext(), LocationPermissionChecker.getPermissions())) {
            return;
        }

        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }

        AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());

        Context ctx = getApplicationContext();
        URL url;
        InputStream input = null;
        RandomAccessFile output = null;
        URLConnection connection = null;

        Logger.log(ctx, "Opt out image file downloaded started :");
        try {
            url = new URL(mUrl);

            connection = (URLConnection)
                    FirebasePerfUrlConnection.instrument(url.openConnection());

            // Download from where we left
            File localFile = new File(mFilePath);
            long localFileLength = 0;

            // The Range header asks for bytes from the existing file length to the end. For
            // example, a 1500-byte partial file sends "bytes=1500-".
            if (localFile.exists()) {
                connection.setRequestProperty("Range",
                        "bytes=" + localFile.length() + "-");

                DebugLog.log("File already exist :" + String.valueOf(localFileLength));
                DebugLog.log("Name of the file:" + localFile.getName());
            } else {
                // Create the download folder
                try {
                    // The folder is created only when no local file exists. A failure here is
                    // ignored, and opening the output later fails instead.
                    String dir = getOptOutDir(ctx);
                    File folder = new File(dir);
                    AppUtils.createDirectory(folder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long totalSize = 0;
            try {
                connection.setRequestProperty("zid", preferences.getZid());
                connection.setRequestProperty("sdk", preferences.getSdkVersion());
                connection.setRequestProperty("config", preferences.getConfig());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The connect timeout is 20 seconds and the read timeout is 40 seconds.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(40000);
            connection.setDoInput(true);
            connection.connect();

            // getContentLength returns -1 when the length is unknown. The Content-Length header
            // below overrides this value when present.
            totalSize = connection.getContentLength();
            long seekSize = localFileLength;
            try {
                // 416: requested range not satisfiable
                if (((HttpURLConnection) connection).getResponseCode() == 416) {

                    System.out.println("File already completed :" + ((HttpURLConnection) connection).getResponseCode());
                    // A 416 is treated as already complete, and it returns without touching the
                    // local file.
                    return;
                } else if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Logger.log(ctx, "File not found :" + url);
                    System.out.println("File not found :" + ((HttpURLConnection) connection).getResponseCode());

                    // A 404 returns without deleting the partial file, unlike the other error
                    // codes below.
                    return;
                } else if (((HttpURLConnection) connection).getResponseCode() / 100
                        != HttpURLConnection.HTTP_OK / 100) {
                    System.out.println("Problem in connection :" + ((HttpURLConnection) connection).getResponseCode());
                    Logger.log(ctx, "Problem in connection :" + url);

                    // remove downloaded file if exist
                    deleteLocalFile(mFilePath);
                    return;
                }
                String checkStringLength = connection.getHeaderField(
                        "Content-Length");

                if (!TextUtils.isEmpty(checkStringLength)) {
                    System.out.println("File Size :"
                            + checkStringLength);
                    try {
                        totalSize = Long.valueOf(checkStringLength);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }

                String acceptRange = connection.getHeaderField("Accept-Ranges");

                if (!TextUtils.isEmpty(acceptRange) && acceptRange.equalsIgnoreCase("bytes"))
                    System.out.println("Range Accept By Server");
                else
                    System.out.println("Range Not Accept By Server");

                String contentRange = connection.getHeaderField("content-range");
                System.out.println("Connection field :" + contentRange);

                if (contentRange != null) {
                    // substring(6) drops the "bytes " prefix. "bytes 1500-9999/10000" becomes
                    // "1500-9999/10000", and the part before "-" gives a seek offset of 1500.
                    String c = contentRange.substring(6);
                    String[] range = c.split("-");

                    try {
                        seekSize = Long.valueOf(range[0]);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    System.out.println("Seek to :" + seekSize);
                } else if (localFile.exists()) {
                    localFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The Content-Length is the remaining bytes, so adding the offset gives the full size.
            // For example, 8500 + 1500 = 10000.
            totalSize += seekSize;

            // With an unknown length (-1) and no offset, the total is not positive, so the file is
            // deleted and nothing is stored.
            if (totalSize <= 0 || TextUtils.isEmpty(mFilePath)) {
                Logger.log(ctx, "File size having issue  :" + totalSize);

                //delete file
                deleteLocalFile(mFilePath);
                return;
            } else {
                preferences.setDownloadSize(totalSize);
            }

            input = new BufferedInputStream(connection.getInputStream());
            output = new RandomAccessFile(mFilePath, "rw");
            // Writing starts at the offset, so resumed bytes land right after the prefix already
            // on disk.
            output.seek(seekSize);

            byte data[] = new byte[1024];
            long downloadedSize = seekSize;
            int count;

            int progress = 0;
            while ((count = input.read(data)) != -1) {
                downloadedSize += count;

                // writing data to file
                output.write(data, 0, count);

                // calculating progress
                progress = (int) ((downloadedSize * 100) / totalSize);
            }

            try {
                output.close();
                input.close();

                // Nulling the streams keeps the finally block from closing them a second time.
                input = null;
                output = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // check that the file downloaded completely
            if (progress == 100) {
                File tempFile = new File(mFilePath);

                // The file length on disk must also reach the total before the download counts as
                // complete.
                if (tempFile.exists() && tempFile.length() >= totalSize) {
                    Logger.log(ctx, "Download complete:" + url);
                } else {
                    Logger.log(ctx, "File not downloaded properly :" + url);

                    // remove the incomplete file
                    deleteLocalFile(mFilePath);
                }
            } else {
                // remove downloaded file if exist
                Logger.log(ctx, "File not downloaded completly :" + url);
                deleteLocalFile(mFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // remove downloaded file if exist
            deleteLocalFile(mFilePath);

            Logger.log(ctx, "Error while downloading a file  :" + e.getMessage());
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Disconnect runs on every exit path after the connection opens, including the early
            // returns for error codes.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
