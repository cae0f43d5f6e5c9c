/*
 * Logs verbose enter and exit lines that name the calling method, and debug lines prefixed with
 * the source object's class name, all under one log tag.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * Traces function entries and exits, and formatted messages, to the Android log.
 */
public class Debug {
    private static final String TAG = "mobilevoip";

    public static void EnterFunction() {
        Log.v(TAG, "enter " + caller());
    }

    public static void ExitFunction() {
        Log.v(TAG, "exit " + caller());
    }

    public static void Trace(Object source, String format, Object... args) {
        Log.d(TAG, source.getClass().getSimpleName() + ": " + String.format(format, args));
    }

    // The frame of the method that called EnterFunction or ExitFunction.
    private static String caller() {
        // Index 0 is caller itself and 1 is EnterFunction or ExitFunction, so 2 is the method that
        // called them; adding another call layer in between would shift this index.
        StackTraceElement frame = new Throwable().getStackTrace()[2];
        return frame.getClassName() + "." + frame.getMethodName();
    }
}
