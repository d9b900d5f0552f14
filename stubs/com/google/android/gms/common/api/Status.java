// Stand-in for Play services, which connects to nothing here.
package com.google.android.gms.common.api;

public class Status {
    private final boolean success;

    public Status(boolean success) { this.success = success; }

    public boolean isSuccess() { return success; }
}
