/*
 * Holds one campaign download. As a FileEntry it carries its own URL, path, name and size, and it
 * adds the campaign's id, name and type, its network, priority and expiry conditions, and a list
 * of further files. It only stores what it is given, with no checks.
 */
package com.ralravel.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * A campaign's media download: the file, where it goes, and the conditions it waits for.
 */
public class DownloadInfo extends FileEntry {
    private String campaignId;
    private String name;
    private String type;
    private int networkType;
    private int priority;
    private long expiryTime;
    /**
     * Starts false; markPending only sets it true, and nothing in this class clears it.
     */
    private boolean pending;
    private Context context;
    /**
     * Null until set. The getter and setter pass the same list object, so changes made through
     * either are shared.
     */
    private ArrayList<FileEntry> fileEntries;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void markPending() {
        pending = true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<FileEntry> getFileEntries() {
        return fileEntries;
    }

    public void setFileEntries(ArrayList<FileEntry> fileEntries) {
        this.fileEntries = fileEntries;
    }
}
