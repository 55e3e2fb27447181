/*
 * Builds and sends the body of a multipart/form-data POST: it opens an instrumented HTTP
 * connection, writes each form parameter as its own part, then streams the file as the last part
 * and closes the body. The caller gets back a connection whose request body is already fully
 * written, and reads the response from it. The public url, formParams, file and fileName fields
 * are read only inside write, so changes made after construction still take effect.
 */
package io.evdezo.core.network.requestwriter;

import com.dynatrace.android.callback.Callback;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

public class ConnectionPOSTFileRequestWriter implements HSLConnectionRequestWriter {

    public String url;
    public CoreJSONObject formParams;
    public File file;
    /**
     * Sent as the filename in the file part's header; it is not taken from the File and stays
     * "filename" unless reassigned before write.
     */
    public String fileName = "filename";

    public ConnectionPOSTFileRequestWriter(String url, CoreJSONObject formParams, File file) {
        this.url = url;
        this.formParams = formParams;
        this.file = file;
    }

    @Override
    public HttpURLConnection write() throws IOException {
        String BOUNDARY = "*****"; // the boundary string
        URL  url = new URL(this.url);
        URLConnection urlConnection = url.openConnection();
        Callback.openConnection(urlConnection);
        // The cast assumes the URL opens an HTTP or HTTPS connection; the Dynatrace callback is
        // registered before Firebase wraps the connection.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection);

        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        connection.setRequestMethod("POST");

        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+BOUNDARY);

        DataOutputStream dos = new DataOutputStream( Callback.getOutputStream(connection) );
        // The opening delimiter is written once, and every part below ends with its own delimiter,
        // so the file part always follows a boundary line.
        dos.writeBytes("--" + BOUNDARY + "\r\n");



        Iterator<String> formParams = this.formParams.keys();
        while (formParams.hasNext()) {
            final String key = formParams.next();
            try {
                // If the lookup throws, nothing of this part has been written yet, so the key is
                // skipped without leaving a half-written part.
                Object value = this.formParams.get(key);
                // String.valueOf turns any value into text, so a number 5 is sent as "5".
                String stringValue = String.valueOf(value);
                dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
                dos.writeBytes("\r\n");
                dos.writeBytes(stringValue);
                dos.writeBytes("\r\n");
                dos.writeBytes("--" + BOUNDARY + "\r\n");
            } catch (CoreJSONException e) {
                HSLLogger.printStackTrace(e);
            }
        }


        File uploadFile = this.file;

        //===> add a binary file
        dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                + fileName +"\"\r\n");
        dos.writeBytes("\r\n");

        try {
            FileInputStream fis = new FileInputStream( uploadFile );
            try {
                byte[] dat = new byte[100 * 1024]; // read in 100kb at a time

                int count = fis.read( dat ,0, dat.length);
                // read returns -1 at end of file, which ends the loop; each chunk is copied with
                // its actual count, so a final partial chunk is not padded.
                while( count > 0 ) {
                    dos.write(dat, 0, count);
                    count = fis.read(dat,0,dat.length);
                }
            } finally {
                fis.close();
            }

            //file content end with "\r\n"
            dos.writeBytes( "\r\n" );

            //Write End
            dos.writeBytes( "--" + BOUNDARY + "--\r\n" );
        } finally {
            // Closing the stream ends the request body; the finally block closes it even when
            // opening or reading the file throws.
            dos.close();
        }


        return connection;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
