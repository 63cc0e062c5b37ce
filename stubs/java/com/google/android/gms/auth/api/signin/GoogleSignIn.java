// Plain stand-in for the Google sign-in service: an account comes from the sign-in result's "name" and "email" extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    /**
     * Null until getSignedInAccountFromIntent succeeds in this process, unlike Google's, which
     * keeps the last sign-in across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra("name");
        String email = data == null ? null : data.getStringExtra("email");
        if (name == null || email == null) return new Task<>(null, new ApiException(12501));
        lastAccount = new GoogleSignInAccount(name, email);
        return new Task<>(lastAccount, null);
    }
}
