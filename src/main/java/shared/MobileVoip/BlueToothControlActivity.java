/*
 * Base activity that lets a call screen route audio to a Bluetooth headset over SCO or back to the
 * phone, and that publishes the state of a Bluetooth button. It keeps two pieces of state:
 * m_eUserWishState, which is what the user asked for through toggleBluetooth, and m_eButtonState,
 * which is what the button should show. routeAudioBlueTooth, routeAudioPhone and onResume end in a
 * broadcast without extras, after which listeners read getButtonState. Two receivers drive
 * routing: mediaStateReceiver follows the SCO audio state and lives from onCreate to onDestroy,
 * while BluetoothConnectActivityReceiver follows headset connections and lives from onResume to
 * onPause.
 */
package shared.MobileVoip;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.security.InvalidParameterException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BlueToothControlActivity extends MobileApplicationActivity {

    /**
     * Ids are passed around as plain ints. parse maps 0 to 3 back to the constants, for example
     * parse(2) gives NotClickable, and throws InvalidParameterException for any other id, so a new
     * constant needs a case there too.
     */
    public enum EButtonState {
        Inactive(0),
        Active(1),
        NotClickable(2),  // Button is not clickable.
        Hide(3);  // Hide the button.

        private final int id;
        EButtonState(int id) { this.id = id; }
        public int getId() { return id; }
        public static EButtonState parse(int id) {
            EButtonState eRetval = null; // default
            switch(id) {
                case 0:
                    eRetval = Inactive;
                    break;
                case 1:
                    eRetval = Active;
                    break;
                case 2:
                    eRetval = NotClickable;
                    break;
                case 3:
                    eRetval = Hide;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return eRetval;
        }
    }

    public static final String BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED = "com.mebtalk2.BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED";

    //BLUETOOTH stuff
    private AudioManager audioManager;
    /**
     * Stays null when the device has no adapter or the lookup throws. A null adapter makes
     * onResume hide the button and makes isBluetoothDeviceConnected return false.
     */
    private BluetoothAdapter bluetoothAdapter = null;

    public enum EUserWishState {
        BluetoothOn(0),
        BluetoothOff(1);
        private final int id;
        EUserWishState(int id) { this.id = id; }
        public int getId() { return id; }
        public static EUserWishState parse(int id) {
            EUserWishState eRetval = null; // default
            switch(id) {
                case 0:
                    eRetval = BluetoothOn;
                    break;
                case 1:
                    eRetval = BluetoothOff;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return eRetval;
        }
    }
    /**
     * Holds the user's last request and is kept across pauses. It starts as Off, and onResume
     * resets it to Off when no headset is connected or Bluetooth is unusable.
     */
    EUserWishState m_eUserWishState = EUserWishState.BluetoothOff;

    BluetoothConnectActivityReceiver mBluetoothPickerReceiver = null ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Registered once here and removed in onDestroy, so SCO state changes are still handled
        // while the activity is paused.
        registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
        try{ bluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); }
        catch(RuntimeException e){
            Log.e("mobilevoip", "", e);
            bluetoothAdapter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ensure that the Bluetooth button is displayed as applicable.
        if (null == bluetoothAdapter || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            m_eButtonState = EButtonState.Hide;
            m_eUserWishState = EUserWishState.BluetoothOff;
            mBluetoothPickerReceiver = null;
        }
        else{
            // There are three cases. If a headset is connected and the user wants Bluetooth, audio
            // is routed and Active is broadcast. If a headset is connected but not wanted, the
            // button shows Inactive. If no headset is connected, the button shows Inactive and the
            // wish is dropped, so a later connection does not take audio until the user toggles
            // again.
            if (true == isBluetoothDeviceConnected() && EUserWishState.BluetoothOn == m_eUserWishState)
                routeAudioBlueTooth();
            else if (true == isBluetoothDeviceConnected())
                m_eButtonState = EButtonState.Inactive;
            else {
                m_eButtonState = EButtonState.Inactive;
                m_eUserWishState = EUserWishState.BluetoothOff;
            }

            // A fresh receiver is created on each resume and matched by the unregister in onPause.
            // Keeping the reference lets onPause skip unregistering when Bluetooth was unusable.
            mBluetoothPickerReceiver = new BluetoothConnectActivityReceiver();
            registerReceiver(mBluetoothPickerReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        }
        broadCastButtonState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mBluetoothPickerReceiver) {
            unregisterReceiver(mBluetoothPickerReceiver);
            mBluetoothPickerReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mediaStateReceiver);
    }

    public boolean isBluetoothDeviceConnected() {
        boolean retval = false;
        // Returns false when there is no adapter, the adapter is switched off, or the profile
        // query throws. Only the headset profile is checked, so other kinds of Bluetooth device
        // count as not connected.
        if (null != bluetoothAdapter && bluetoothAdapter.isEnabled()) {
            try {
                if (BluetoothHeadset.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)){
                    retval = true;
                }else{
                    retval = false;
                }
            } catch (Exception e) {}
        }
        return retval;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////// Routing Audio
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            String action = i.getAction();

            if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) {
                // A missing extra gives -1, which matches neither branch; intermediate states such
                // as connecting are ignored as well.
                int state = i.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED)
                    routeAudioBlueTooth();
                else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED){
                    routeAudioPhone();
                }
            }

        }
    };

    public EUserWishState GetBluetoothWantedState()
    {
        return m_eUserWishState;
    }

    public void toggleBluetooth() {
        // Turning on records the wish before trying to route, so the connection receiver picks up
        // a headset that connects later. Turning off routes straight back to the phone.
        switch (m_eUserWishState) {
            case BluetoothOn:
                m_eUserWishState = EUserWishState.BluetoothOff;
                routeAudioPhone();
                break;

            case BluetoothOff:
                m_eUserWishState = EUserWishState.BluetoothOn; //Store users preferences so that we can regain the link when needed.
                routeAudioBluetoothRequest();
                break;

            default:
                break;
        }
    }

    public void routeAudioBluetoothRequest()
    {
        if (isBluetoothDeviceConnected()) {
            routeAudioBlueTooth();
        }
        else {
            try {
                // With no headset connected, the button is marked NotClickable and the system
                // Bluetooth settings open. No broadcast is sent here, so listeners learn of the
                // change at the next broadcast. Any failure to launch the settings is only logged.
                m_eButtonState = EButtonState.NotClickable;

                //Go to bluetooth control panel on user's phone.
                Intent intentBluetooth = new Intent();
                intentBluetooth.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intentBluetooth);
            } catch (Throwable t) {Log.e("mobilevoip", "", t);}
        }
    }

    /**
     * Does nothing when no headset is connected. Like routeAudioPhone, it broadcasts the button
     * change.
     */
    private void routeAudioBlueTooth() { // Routes audio over Bluetooth SCO when a headset is connected.
        if (isBluetoothDeviceConnected()) {
            // Active is set as soon as SCO is requested, before the link reports connected. When
            // the link does connect, mediaStateReceiver calls this method again, which sets Active
            // and broadcasts once more.
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
            m_eButtonState = EButtonState.Active;
            broadCastButtonState();
        }
    }

    public void routeAudioPhone()
    {
        // Runs whether or not SCO is on, so it serves both the user's Off and the loss of SCO or
        // the headset.
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        m_eButtonState = EButtonState.Inactive;
        broadCastButtonState();
    }

    public EButtonState getButtonState()
    {
        return m_eButtonState;

    }

    /**
     * Starts as Hide until onResume decides the state.
     */
    EButtonState m_eButtonState = EButtonState.Hide;
    void broadCastButtonState()
    {
        sendBroadcast(new Intent(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED));
    }

    public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

        @Override
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Connection changes are ignored while the wish is Off, so a headset that connects
                // never takes audio on its own. A missing state extra counts as disconnected and
                // routes audio to the phone.
                if (m_eUserWishState == EUserWishState.BluetoothOn) {
                    int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,BluetoothHeadset.STATE_DISCONNECTED);

                    if (state == BluetoothHeadset.STATE_CONNECTED){
                        routeAudioBlueTooth();
                    }

                    if (state == BluetoothHeadset.STATE_DISCONNECTING || state == BluetoothHeadset.STATE_DISCONNECTED){
                        routeAudioPhone();
                    }
                }
            }
        }
    }
}
