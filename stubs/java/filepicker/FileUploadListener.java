// Stand-in for the file-picker library's callbacks (not served), as the help chat implements them.
package filepicker;

import java.util.ArrayList;

public interface FileUploadListener {
    void onUploadProgress(int progress);

    void onUploadReset();

    void onFilePicked(ArrayList<String> files, boolean multiSelection, String mimeType);

    void onFileSelected(String file, boolean internalFile, boolean isCompressed, boolean shouldCompress, String mimeType);

    void onFileCancelled();
}
