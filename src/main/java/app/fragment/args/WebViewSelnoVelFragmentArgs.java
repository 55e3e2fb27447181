/*
 * Unpacks four navigation arguments from an Android Bundle. Three are strings that must not be
 * null (dataContent, prevPage, nextPage), and one is an optional ResponseAxisSantai. fromBundle is
 * the only creator and puts all four keys into the private map every time. It uses an empty string
 * for each absent string and null for an absent axisRes. The getters cast the stored values back
 * out. equals, hashCode and toString are built only from those getters, so two instances match
 * exactly when all four values match.
 */
package app.fragment.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai;

import java.io.Serializable;
import java.util.HashMap;

public class WebViewSelnoVelFragmentArgs {
    /**
     * Untyped map keyed by argument name; it is written only in fromBundle, which fixes the type
     * stored under each key.
     */
    private final HashMap arguments = new HashMap();

    private WebViewSelnoVelFragmentArgs() {
    }

    @NonNull
    public static WebViewSelnoVelFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewSelnoVelFragmentArgs webViewSelnoVelFragmentArgs = new WebViewSelnoVelFragmentArgs();
        // Needed before reading axisRes, so the bundle can resolve app classes when rebuilding it.
        bundle.setClassLoader(WebViewSelnoVelFragmentArgs.class.getClassLoader());
        // Each string argument follows the same rule: an absent key gives an empty string, a
        // present key holding null throws IllegalArgumentException, and any other value is stored
        // as is.
        if (bundle.containsKey("dataContent")) {
            String string = bundle.getString("dataContent");
            if (string != null) {
                webViewSelnoVelFragmentArgs.arguments.put("dataContent", string);
            } else {
                throw new IllegalArgumentException("Argument \"dataContent\" is marked as non-null but was passed a null value.");
            }
        } else {
            webViewSelnoVelFragmentArgs.arguments.put("dataContent", "");
        }
        if (bundle.containsKey("prevPage")) {
            String string2 = bundle.getString("prevPage");
            if (string2 != null) {
                webViewSelnoVelFragmentArgs.arguments.put("prevPage", string2);
            } else {
                throw new IllegalArgumentException("Argument \"prevPage\" is marked as non-null but was passed a null value.");
            }
        } else {
            webViewSelnoVelFragmentArgs.arguments.put("prevPage", "");
        }
        if (bundle.containsKey("nextPage")) {
            String string3 = bundle.getString("nextPage");
            if (string3 != null) {
                webViewSelnoVelFragmentArgs.arguments.put("nextPage", string3);
            } else {
                throw new IllegalArgumentException("Argument \"nextPage\" is marked as non-null but was passed a null value.");
            }
        } else {
            webViewSelnoVelFragmentArgs.arguments.put("nextPage", "");
        }
        // The assignability test looks at the class itself, not the stored value, so it gives the
        // same answer on every call. A stored object of another type fails the cast with
        // ClassCastException instead.
        if (bundle.containsKey("axisRes")) {
            if (Parcelable.class.isAssignableFrom(ResponseAxisSantai.class) || Serializable.class.isAssignableFrom(ResponseAxisSantai.class)) {
                webViewSelnoVelFragmentArgs.arguments.put("axisRes", (ResponseAxisSantai) bundle.get("axisRes"));
            } else {
                throw new UnsupportedOperationException(ResponseAxisSantai.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Absent axisRes is stored explicitly as null, so the key exists and the key checks in
            // equals line up.
            webViewSelnoVelFragmentArgs.arguments.put("axisRes", null);
        }
        return webViewSelnoVelFragmentArgs;
    }

    public ResponseAxisSantai getAxisRes() {
        return (ResponseAxisSantai) this.arguments.get("axisRes");
    }

    @NonNull
    public String getDataContent() {
        return (String) this.arguments.get("dataContent");
    }

    @NonNull
    public String getNextPage() {
        return (String) this.arguments.get("nextPage");
    }

    @NonNull
    public String getPrevPage() {
        return (String) this.arguments.get("prevPage");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebViewSelnoVelFragmentArgs webViewSelnoVelFragmentArgs = (WebViewSelnoVelFragmentArgs) obj;
        // For instances from fromBundle, the key check before each value always passes, so the
        // value comparisons decide the result.
        if (this.arguments.containsKey("dataContent") != webViewSelnoVelFragmentArgs.arguments.containsKey("dataContent")) {
            return false;
        }
        if (getDataContent() == null ? webViewSelnoVelFragmentArgs.getDataContent() != null : !getDataContent().equals(webViewSelnoVelFragmentArgs.getDataContent())) {
            return false;
        }
        if (this.arguments.containsKey("prevPage") != webViewSelnoVelFragmentArgs.arguments.containsKey("prevPage")) {
            return false;
        }
        if (getPrevPage() == null ? webViewSelnoVelFragmentArgs.getPrevPage() != null : !getPrevPage().equals(webViewSelnoVelFragmentArgs.getPrevPage())) {
            return false;
        }
        if (this.arguments.containsKey("nextPage") != webViewSelnoVelFragmentArgs.arguments.containsKey("nextPage")) {
            return false;
        }
        if (getNextPage() == null ? webViewSelnoVelFragmentArgs.getNextPage() != null : !getNextPage().equals(webViewSelnoVelFragmentArgs.getNextPage())) {
            return false;
        }
        if (this.arguments.containsKey("axisRes") != webViewSelnoVelFragmentArgs.arguments.containsKey("axisRes")) {
            return false;
        }
        return getAxisRes() == null ? webViewSelnoVelFragmentArgs.getAxisRes() == null : getAxisRes().equals(webViewSelnoVelFragmentArgs.getAxisRes());
    }

    @Override
    public int hashCode() {
        // Folds the four hashes left to right with multiplier 31, starting from 31. With all
        // strings empty and axisRes null it yields (((0 + 31) * 31 + 0) * 31 + 0) * 31 + 0 =
        // 923521.
        return (((((((getDataContent() != null ? getDataContent().hashCode() : 0) + 31) * 31) + (getPrevPage() != null ? getPrevPage().hashCode() : 0)) * 31) + (getNextPage() != null ? getNextPage().hashCode() : 0)) * 31) + (getAxisRes() != null ? getAxisRes().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WebViewSelnoVelFragmentArgs{dataContent=" + getDataContent() + ", prevPage=" + getPrevPage() + ", nextPage=" + getNextPage() + ", axisRes=" + getAxisRes() + "}";
    }
}
