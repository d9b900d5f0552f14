// Stand-in for Play services, which connects to nothing here.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {
        public Builder(Context context) { }

        /**
         * Drops the listener; the real client calls it when connecting fails.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) { return this; }

        public Builder addApi(Object api, Object options) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(); }
    }
}
