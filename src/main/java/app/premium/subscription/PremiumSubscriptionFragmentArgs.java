/*
 * Reads two string arguments, detail and type, from an Android Bundle into a private map and
 * compares instances by value. The constructor is private, so fromBundle is the only way to build
 * one, and it always fills both keys. The getters, equals, hashCode and toString all read back
 * from that map.
 */
package app.premium.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class PremiumSubscriptionFragmentArgs {
    private final HashMap values = new HashMap();

    private PremiumSubscriptionFragmentArgs() {
    }

    @NonNull
    public static PremiumSubscriptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PremiumSubscriptionFragmentArgs premiumSubscriptionFragmentArgs = new PremiumSubscriptionFragmentArgs();
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(PremiumSubscriptionFragmentArgs.class.getClassLoader());
        // A key that is present but holds null throws, while only a missing key falls back to an
        // empty string.
        if (bundle.containsKey("detail")) {
            String string = bundle.getString("detail");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
            } else {
                premiumSubscriptionFragmentArgs.values.put("detail", string);
            }
        } else {
            // Example: a bundle holding only type "monthly" yields detail "" and type "monthly".
            premiumSubscriptionFragmentArgs.values.put("detail", "");
        }
        if (bundle.containsKey("type")) {
            String string2 = bundle.getString("type");
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            } else {
                premiumSubscriptionFragmentArgs.values.put("type", string2);
            }
        } else {
            premiumSubscriptionFragmentArgs.values.put("type", "");
        }
        return premiumSubscriptionFragmentArgs;
    }

    @NonNull
    public String getDetail() {
        return (String) this.values.get("detail");
    }

    @NonNull
    public String getType() {
        return (String) this.values.get("type");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            PremiumSubscriptionFragmentArgs premiumSubscriptionFragmentArgs = (PremiumSubscriptionFragmentArgs) obj;
            // Because fromBundle stores both keys every time, these presence checks agree for any
            // instances it builds, so equality rests on the string values.
            if (this.values.containsKey("detail") != premiumSubscriptionFragmentArgs.values.containsKey("detail")) {
                return false;
            }
            if (getDetail() != null ? !getDetail().equals(premiumSubscriptionFragmentArgs.getDetail()) : premiumSubscriptionFragmentArgs.getDetail() != null) {
                return false;
            }
            if (this.values.containsKey("type") != premiumSubscriptionFragmentArgs.values.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(premiumSubscriptionFragmentArgs.getType()) : premiumSubscriptionFragmentArgs.getType() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with detail and type both "", each hash is 0, giving (0 + 31) * 31 + 0 = 961.
        return (((getDetail() != null ? getDetail().hashCode() : 0) + 31) * 31) + (getType() != null ? getType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PremiumSubscriptionFragmentArgs{detail=" + getDetail() + ", type=" + getType() + "}";
    }
}
