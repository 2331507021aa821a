/*
 * Writes debug messages to the Android log, always under the tag "Logger".
 */
package android.coloring.tm.monetize;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
