// Stand-in for Google sign-in: see GoogleSignInApi.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Holds only a name and a photo; the real account also has an email and an id.
 */
public class GoogleSignInAccount {
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }
}
