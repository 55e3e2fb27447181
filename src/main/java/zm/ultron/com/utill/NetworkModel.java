/*
 * A single localPath string carried through a Bundle as a Parcelable. writeToParcel writes it and
 * the private Parcel constructor reads it back. VideoFragment plays that path only when it names
 * an existing file.
 */
package zm.ultron.com.utill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an ad's video was downloaded to ahead of time, if it was; without it the video streams.
 */
public class NetworkModel implements Parcelable {
    private final String localPath;

    public NetworkModel(String localPath) {
        this.localPath = localPath;
    }

    private NetworkModel(Parcel in) {
        localPath = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<NetworkModel> CREATOR = new Creator<NetworkModel>() {
        @Override
        public NetworkModel createFromParcel(Parcel in) {
            return new NetworkModel(in);
        }

        @Override
        public NetworkModel[] newArray(int size) {
            return new NetworkModel[size];
        }
    };

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(localPath);
    }
}
