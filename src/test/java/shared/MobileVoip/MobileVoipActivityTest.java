/*
 * Checks that launching the app starts the VoIP codebase and that destroying the activity stops
 * it. It also checks that Start and Stop each take effect only once, by reading the state
 * broadcasts Robolectric records. Its launch and broadcasts helpers are shared with the Bluetooth
 * tests.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shared.MobileVoip.VCCBControl.EVCCBState;

@RunWith(RobolectricTestRunner.class)
public class MobileVoipActivityTest {

    /** Starts the app as Android does: the activity that the package's launch intent names. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the launcher from the manifest makes the tests fail if the launch intent stops
        // naming the expected activity; a package with no launch intent gives a null intent and a
        // NullPointerException here.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the activity comes back resumed.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The intents broadcast so far with this action. */
    static List<Intent> broadcasts(String action) {
        List<Intent> sent = new ArrayList<>();
        // Robolectric keeps every broadcast since the test's application was created, in order, so
        // the result is a running history; calling equals on the given action skips intents that
        // have no action rather than failing on them.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(intent.getAction()))
                sent.add(intent);
        return sent;
    }

    private static List<EVCCBState> broadcastStates() {
        List<EVCCBState> states = new ArrayList<>();
        for (Intent intent : broadcasts(VCCBControl.BROADCASTID_VCCB_STATE))
            states.add(EVCCBState.parse(intent.getIntExtra(VCCBControl.VALUE_CURRENT_VCCB_STATE, -1)));
        return states;
    }

    private static boolean start(VCCBControl control) {
        return control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void launchStartsTheCodebaseAndDestroyStopsIt() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        VCCBControl control = ((MobileVoipActivity) controller.get()).mVCCBControl;
        // Create alone gives exactly Starting and then Started.
        assertEquals(Arrays.asList(EVCCBState.Starting, EVCCBState.Started), broadcastStates());
        assertEquals(EVCCBState.Started, control.GetVCCBState());

        // Destroy adds Stopping and then Stopped after them, leaving four entries.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(EVCCBState.Starting, EVCCBState.Started, EVCCBState.Stopping, EVCCBState.Stopped), broadcastStates());
        assertEquals(EVCCBState.Stopped, control.GetVCCBState());
    }

    @Test
    public void startTakesEffectOnceAndStopOnlyWhenStarted() {
        VCCBControl control = new AppVCCBControl(RuntimeEnvironment.getApplication());
        // A Stop before any Start returns false, changes no state and broadcasts nothing.
        assertFalse(control.Stop());
        assertEquals(EVCCBState.Unstarted, control.GetVCCBState());
        assertTrue(broadcastStates().isEmpty());

        assertTrue(start(control));
        // A second Start returns false and adds no broadcast, as does the second Stop below, so
        // the total stays at four.
        assertFalse(start(control));
        assertEquals(Arrays.asList(EVCCBState.Starting, EVCCBState.Started), broadcastStates());

        assertTrue(control.Stop());
        assertFalse(control.Stop());
        assertEquals(EVCCBState.Stopped, control.GetVCCBState());
        assertEquals(4, broadcastStates().size());
    }
}
