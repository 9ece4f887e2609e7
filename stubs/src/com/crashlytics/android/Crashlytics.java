// Stand-in for Crashlytics: a kit that logs the exceptions it is given (tag "Crashlytics").
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
