// Stand-in for Play services, which connects to nothing here.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
