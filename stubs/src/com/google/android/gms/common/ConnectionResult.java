// Stand-in for Play Services' ConnectionResult: never produced here, as the stand-in client always connects.
package com.google.android.gms.common;

public final class ConnectionResult {
}
