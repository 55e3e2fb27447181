/*
 * An immutable pair of strings, mediaUrl and clickUrl, that can travel in a Bundle as a
 * Parcelable. writeToParcel writes them in that order, and the private Parcel constructor reads
 * them back in the same order. Either string may be null.
 */
package zm.ultron.com.utill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad's content: the media to show (an image or a video) and where a tap on it leads.
 */
public class ContentModel implements Parcelable {
    private final String mediaUrl;
    private final String clickUrl;

    public ContentModel(String mediaUrl, String clickUrl) {
        this.mediaUrl = mediaUrl;
        this.clickUrl = clickUrl;
    }

    /**
     * Fields must be read in the order writeToParcel writes them, or the two values swap.
     */
    private ContentModel(Parcel in) {
        mediaUrl = in.readString();
        clickUrl = in.readString();
    }

    public static final Creator<ContentModel> CREATOR = new Creator<ContentModel>() {
        @Override
        public ContentModel createFromParcel(Parcel in) {
            return new ContentModel(in);
        }

        @Override
        public ContentModel[] newArray(int size) {
            return new ContentModel[size];
        }
    };

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mediaUrl);
        out.writeString(clickUrl);
    }
}
