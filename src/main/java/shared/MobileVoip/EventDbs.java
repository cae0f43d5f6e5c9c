/*
 * Logs each event at info level as its type followed by its text, through one shared instance.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * Records the app's events, each with its type, in the Android log.
 */
public class EventDbs {
    public static final EventDbs instance = new EventDbs();

    public enum EventType {
        Application
    }

    public void Add(EventType eType, String sEvent) {
        Log.i("EventDbs", eType + ": " + sEvent);
    }
}
