/*
 * Supplies a FirebaseHelperInjector2 through a builder that holds no settings; build simply passes
 * the builder to the private constructor, which keeps nothing from it.
 */
package app.di;

import com.dortedex.net.helper.FirebaseHelper;

public final class FirebaseHelperInjector implements FirebaseHelperInjector2 {
    private FirebaseHelperInjector(Builder builder) {
    }

    @Override
    public void injectFirebaseHelper(FirebaseHelper helper) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public FirebaseHelperInjector2 build() {
            return new FirebaseHelperInjector(this);
        }
    }
}
