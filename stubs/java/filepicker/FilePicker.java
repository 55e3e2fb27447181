// Stand-in for the file-picker library (not served): copies the picked content into the app's cache and reports
// the copy's path, or a cancel when it cannot be read.
package filepicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePicker {
    private final Context context;
    private final FileUploadListener listener;

    public FilePicker(Context context, FileUploadListener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
    }

    public void pickUri(Uri uri, int sdkVersion) {
        String mime = context.getContentResolver().getType(uri);
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File out = new File(context.getCacheDir(), name);
        listener.onUploadReset();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new java.io.IOException("no content");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            listener.onUploadProgress(100);
            listener.onFileSelected(out.getPath(), true, false, true, mime == null ? "" : mime);
        } catch (Exception e) {
            listener.onFileCancelled();
        }
    }
}
