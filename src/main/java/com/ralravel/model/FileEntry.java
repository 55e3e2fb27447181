/*
 * Plain holder for one file's source URL, local path, file name and media size; setters store
 * values unchecked, and unset strings stay null.
 */
package com.ralravel.model;

/**
 * One file of a campaign's group: where it comes from and where it goes.
 */
public class FileEntry {
    /**
     * Zero until set; the setter accepts any long, negatives included.
     */
    private long mediaSize;
    private String url;
    private String filePath;
    private String fileName;

    public long getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
