/*
 * Reads the navigation arguments of one screen out of an Android Bundle into a private map. Typed
 * getters expose them, and the class compares instances by value. fromBundle is the only way to
 * get an instance, and it puts both keys into the map every time, so the getters never see a
 * missing key. When a key is absent, dataContent falls back to an empty string and axisRes to
 * null. equals, hashCode and toString all read through the getters, so they agree on which values
 * count.
 */
package app.fragment.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai;

import java.io.Serializable;
import java.util.HashMap;

public class FullContentFragmentArgs {
    /**
     * Raw map keyed by argument name; it is filled only inside fromBundle and read by the getters.
     */
    private final HashMap arguments = new HashMap();

    private FullContentFragmentArgs() {
    }

    @NonNull
    public static FullContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FullContentFragmentArgs fullContentFragmentArgs = new FullContentFragmentArgs();
        // Sets the class loader before any read so that an axisRes stored as a Parcelable or
        // Serializable of an app class can be rebuilt from the bundle.
        bundle.setClassLoader(FullContentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dataContent")) {
            String string = bundle.getString("dataContent");
            if (string != null) {
                fullContentFragmentArgs.arguments.put("dataContent", string);
            } else {
                // A key that is present but holds null is rejected here rather than replaced by
                // the empty default.
                throw new IllegalArgumentException("Argument \"dataContent\" is marked as non-null but was passed a null value.");
            }
        } else {
            fullContentFragmentArgs.arguments.put("dataContent", "");
        }
        if (bundle.containsKey("axisRes")) {
            if (Parcelable.class.isAssignableFrom(ResponseAxisSantai.class) || Serializable.class.isAssignableFrom(ResponseAxisSantai.class)) {
                // The cast throws ClassCastException if the stored value is of another type; a
                // present key holding null is stored as null.
                fullContentFragmentArgs.arguments.put("axisRes", (ResponseAxisSantai) bundle.get("axisRes"));
            } else {
                throw new UnsupportedOperationException(ResponseAxisSantai.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            fullContentFragmentArgs.arguments.put("axisRes", null);
        }
        return fullContentFragmentArgs;
    }

    public ResponseAxisSantai getAxisRes() {
        return (ResponseAxisSantai) this.arguments.get("axisRes");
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
        FullContentFragmentArgs fullContentFragmentArgs = (FullContentFragmentArgs) obj;
        // fromBundle always stores both keys, so for its instances the key checks always pass and
        // the value checks decide.
        if (this.arguments.containsKey("dataContent") != fullContentFragmentArgs.arguments.containsKey("dataContent")) {
            return false;
        }
        if (getDataContent() == null ? fullContentFragmentArgs.getDataContent() != null : !getDataContent().equals(fullContentFragmentArgs.getDataContent())) {
            return false;
        }
        if (this.arguments.containsKey("axisRes") != fullContentFragmentArgs.arguments.containsKey("axisRes")) {
            return false;
        }
        return getAxisRes() == null ? fullContentFragmentArgs.getAxisRes() == null : getAxisRes().equals(fullContentFragmentArgs.getAxisRes());
    }

    @Override
    public int hashCode() {
        // An empty dataContent and a null axisRes give (0 + 31) * 31 + 0 = 961.
        return (((getDataContent() != null ? getDataContent().hashCode() : 0) + 31) * 31) + (getAxisRes() != null ? getAxisRes().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FullContentFragmentArgs{dataContent=" + getDataContent() + ", axisRes=" + getAxisRes() + "}";
    }
}
