/*
 * Logs the start milestones at info level through one shared instance, got from getInstance.
 */
package shared.MobileVoip.debug;

import android.util.Log;

/**
 * Logs the milestones of the app's start.
 */
public class Trace {
    private static final Trace sInstance = new Trace();

    public static Trace getInstance() {
        return sInstance;
    }

    public void VccbInitialized() {
        Log.i("Trace", "VCCB initialized");
    }
}
