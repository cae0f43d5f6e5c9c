/*
 * Drives the Bluetooth button of the launched activity under Robolectric. The tests set the shadow
 * adapter's headset state, then call toggleBluetooth, pause and resume, or send headset and SCO
 * broadcasts. Each checks the button state, whether SCO audio is on, and how many button-state
 * broadcasts have gone out. The wish field is written directly, which works because the test
 * shares the activity's package.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;

@RunWith(RobolectricTestRunner.class)
public class BlueToothControlActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Comes from the same application as the activity, so it sees the SCO routing the activity
     * sets.
     */
    private final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /**
     * Turns the shadow adapter on and marks the headset profile connected or disconnected. The
     * tests call it before launch, or before a pause and resume, so that the activity picks the
     * state up.
     */
    private static void setHeadset(boolean connected) {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setProfileConnectionState(BluetoothProfile.HEADSET, connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Counts every button-state broadcast since the test's application started, launch included,
     * so the expected counts below are running totals.
     */
    private static int buttonBroadcasts() {
        return MobileVoipActivityTest.broadcasts(BlueToothControlActivity.BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED).size();
    }

    /**
     * Idling the main looper delivers the broadcast to the activity's receivers before the caller
     * asserts; without it the state would not yet have changed.
     */
    private void send(String action, String extra, int state) {
        app.sendBroadcast(new Intent(action).putExtra(extra, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumeHidesTheButtonWithoutAnAdapter() throws Exception {
        // Set before launch, so the activity finds no adapter on its first resume; the single
        // broadcast counted comes from that resume.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BlueToothControlActivity activity = (BlueToothControlActivity) MobileVoipActivityTest.launch().get();
        assertEquals(EButtonState.Hide, activity.getButtonState());
        assertEquals(1, buttonBroadcasts());
    }

    @Test
    public void resumeFollowsTheHeadsetAndTheWish() throws Exception {
        ActivityController<?> controller = MobileVoipActivityTest.launch();
        BlueToothControlActivity activity = (BlueToothControlActivity) controller.get();
        // No headset is connected yet, so the resume that follows turns the button Inactive and
        // sets the wish back to BluetoothOff.
        activity.m_eUserWishState = EUserWishState.BluetoothOn;
        controller.pause().resume();
        assertEquals(EButtonState.Inactive, activity.getButtonState());
        assertEquals(EUserWishState.BluetoothOff, activity.GetBluetoothWantedState());

        // With the headset connected, a wish of BluetoothOn makes the next resume switch SCO audio
        // on and show the button Active.
        setHeadset(true);
        activity.m_eUserWishState = EUserWishState.BluetoothOn;
        controller.pause().resume();
        assertEquals(EButtonState.Active, activity.getButtonState());
        assertTrue(audioManager.isBluetoothScoOn());
        assertEquals(4, buttonBroadcasts());
    }

    @Test
    public void toggleRoutesAudioOverTheHeadsetAndBack() throws Exception {
        setHeadset(true);
        BlueToothControlActivity activity = (BlueToothControlActivity) MobileVoipActivityTest.launch().get();
        // Launch sent one broadcast and each toggle adds exactly one, so the count is 2 after
        // switching on and 3 after switching off.
        activity.toggleBluetooth();
        assertTrue(audioManager.isBluetoothScoOn());
        assertEquals(EButtonState.Active, activity.getButtonState());
        assertEquals(2, buttonBroadcasts());

        activity.toggleBluetooth();
        assertFalse(audioManager.isBluetoothScoOn());
        assertEquals(EButtonState.Inactive, activity.getButtonState());
        assertEquals(3, buttonBroadcasts());
    }

    @Test
    public void toggleWithoutAHeadsetOpensBluetoothSettings() throws Exception {
        BlueToothControlActivity activity = (BlueToothControlActivity) MobileVoipActivityTest.launch().get();
        // With no connected headset the toggle cannot route audio: the button turns NotClickable
        // and the system Bluetooth settings screen is started instead.
        activity.toggleBluetooth();
        assertEquals(EButtonState.NotClickable, activity.getButtonState());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void headsetEventsRouteAudioOnlyWhenBluetoothIsWanted() throws Exception {
        setHeadset(true);
        BlueToothControlActivity activity = (BlueToothControlActivity) MobileVoipActivityTest.launch().get();
        // A connect event alone leaves the button Inactive while Bluetooth is not wanted.
        send(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED);
        assertEquals(EButtonState.Inactive, activity.getButtonState());

        activity.m_eUserWishState = EUserWishState.BluetoothOn;
        send(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED);
        assertEquals(EButtonState.Active, activity.getButtonState());
        assertTrue(audioManager.isBluetoothScoOn());

        // DISCONNECTING already counts as losing the headset: the button goes Inactive and SCO
        // audio is switched off without waiting for DISCONNECTED.
        send(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTING);
        assertEquals(EButtonState.Inactive, activity.getButtonState());
        assertFalse(audioManager.isBluetoothScoOn());
    }

    @Test
    public void scoLinkChangesRouteTheAudio() throws Exception {
        setHeadset(true);
        BlueToothControlActivity activity = (BlueToothControlActivity) MobileVoipActivityTest.launch().get();
        // SCO link changes drive the button even though no wish was set: connected shows Active,
        // and disconnected shows Inactive and turns SCO audio off.
        send(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED, AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        assertEquals(EButtonState.Active, activity.getButtonState());

        send(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED, AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
        assertEquals(EButtonState.Inactive, activity.getButtonState());
        assertFalse(audioManager.isBluetoothScoOn());
    }
}
