// Plain stand-in for the Google sign-in service: a signed-in account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String name, email;

    GoogleSignInAccount(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getDisplayName() { return name; }

    public String getGivenName() { return name.split(" ")[0]; }

    public String getFamilyName() { return name.substring(name.indexOf(' ') + 1); }

    public String getEmail() { return email; }

    /**
     * Gives the email here; Google's gives the account's own ID.
     */
    public String getId() { return email; }

    public Uri getPhotoUrl() { return null; }
}
