/*
 * Reads a single non-null dataContent string from an Android Bundle into a private map, and gives
 * instances value-based equality, hashing and printing. fromBundle is the only way to create an
 * instance. It stores the key every time, using an empty string when the bundle lacks it.
 */
package app.fragment.args;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class MusicContentFragmentArgs {
    private final HashMap arguments = new HashMap();

    private MusicContentFragmentArgs() {
    }

    @NonNull
    public static MusicContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MusicContentFragmentArgs musicContentFragmentArgs = new MusicContentFragmentArgs();
        // Sets the class loader before the bundle is read, so values of app classes can be
        // rebuilt.
        bundle.setClassLoader(MusicContentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dataContent")) {
            String string = bundle.getString("dataContent");
            if (string != null) {
                musicContentFragmentArgs.arguments.put("dataContent", string);
            } else {
                // A present key holding null is an error, unlike an absent key, which gets the
                // empty default.
                throw new IllegalArgumentException("Argument \"dataContent\" is marked as non-null but was passed a null value.");
            }
        } else {
            musicContentFragmentArgs.arguments.put("dataContent", "");
        }
        return musicContentFragmentArgs;
    }

    @NonNull
    public String getDataContent() {
        return (String) this.arguments.get("dataContent");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MusicContentFragmentArgs musicContentFragmentArgs = (MusicContentFragmentArgs) obj;
        // Always matches for instances from fromBundle, since that method always stores the key;
        // the value comparison below decides the result.
        if (this.arguments.containsKey("dataContent") != musicContentFragmentArgs.arguments.containsKey("dataContent")) {
            return false;
        }
        return getDataContent() == null ? musicContentFragmentArgs.getDataContent() == null : getDataContent().equals(musicContentFragmentArgs.getDataContent());
    }

    @Override
    public int hashCode() {
        // For an empty dataContent the string hash is 0, so the result is 31.
        return 31 + (getDataContent() != null ? getDataContent().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MusicContentFragmentArgs{dataContent=" + getDataContent() + "}";
    }
}
