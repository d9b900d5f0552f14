// Stand-in for Play services, which connects to nothing here.
package com.google.android.gms.common;

public class ConnectionResult {
}
