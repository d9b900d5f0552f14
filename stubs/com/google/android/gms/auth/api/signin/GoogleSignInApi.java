// Stand-in for Google sign-in: the answer to the sign-in intent carries the account in extras
// "displayName" and "photoUrl" (a Uri); it is kept in memory until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    private GoogleSignInAccount account;

    public Intent getSignInIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"); }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getExtras() == null) return new GoogleSignInResult(null);
        account = new GoogleSignInAccount(data.getStringExtra("displayName"), data.<Uri>getParcelableExtra("photoUrl"));
        return new GoogleSignInResult(account);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(account));
    }

    public OptionalPendingResult<Status> signOut(GoogleApiClient client) {
        Status status = new Status(account != null);
        account = null;
        return new OptionalPendingResult<>(status);
    }
}
