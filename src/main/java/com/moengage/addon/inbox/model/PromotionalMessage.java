/*
 * Holds one inbox promotional message and lets Android carry it between components in a Parcel.
 * writeToParcel and readFromParcel must keep the same field order: campaign id, payload text,
 * click flag as an int, received time, then expiry time. CREATOR builds instances through the
 * Parcel constructor, which delegates to readFromParcel.
 */
package com.moengage.addon.inbox.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import logging.Logger;

public class PromotionalMessage implements Parcelable {

    public long campaignId;

    public JSONObject payload;

    public boolean isClicked;

    public long receivedTime;

    public long expiryTime;

    public PromotionalMessage() {

    }

    public void readFromParcel(Parcel in) {
        campaignId = in.readLong();

        String payloadText = in.readString();

        // An empty string, which writeToParcel writes for a null payload, leaves payload null;
        // text that fails to parse is logged and also leaves payload null.
        if (!TextUtils.isEmpty(payloadText)) {
            try {
                payload = new JSONObject(payloadText);
            } catch (Exception e) {
                Logger.error("PromotionalMessage : readFromParcel", e);
            }
        }

        // The flag travels as an int, so 1 reads back as true and 0 as false.
        isClicked = in.readInt() != 0;
        receivedTime = in.readLong();
        expiryTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campaignId);


        // Writing an empty string for a missing payload keeps the string slot, so the fields after
        // it stay aligned when read.
        if (payload != null)
            dest.writeString(payload.toString());
        else
            dest.writeString("");

        dest.writeInt(isClicked ? 1 : 0);

        dest.writeLong(receivedTime);
        dest.writeLong(expiryTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PromotionalMessage(Parcel in) {
        readFromParcel(in);

    }

    public static final Creator<PromotionalMessage> CREATOR = new Creator<PromotionalMessage>() {
        @Override
        public PromotionalMessage createFromParcel(Parcel source) {
            return new PromotionalMessage(source);
        }

        @Override
        public PromotionalMessage[] newArray(int size) {
            return new PromotionalMessage[size];
        }
    };


}
