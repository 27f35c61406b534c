// Stand-in for Google Sign-In's options (com.google.android.gms.auth.api.signin.GoogleSignInOptions):
// which fields of the account the sign-in asks for. They travel in the sign-in intent.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;

public class GoogleSignInOptions {

    /**
     * This default asks for nothing, whereas in Play services DEFAULT_SIGN_IN already requests the
     * id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<String>());

    final ArrayList<String> requested;

    private GoogleSignInOptions(ArrayList<String> requested) {
        this.requested = requested;
    }

    public static final class Builder {
        private final ArrayList<String> requested;

        public Builder(GoogleSignInOptions options) {
            requested = new ArrayList<>(options.requested);
        }

        public Builder requestEmail() {
            requested.add("email");
            return this;
        }

        public Builder requestId() {
            requested.add("id");
            return this;
        }

        public Builder requestProfile() {
            requested.add("profile");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requested);
        }
    }
}
