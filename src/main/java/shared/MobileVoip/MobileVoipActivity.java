/*
 * Ties the VoIP codebase's run to the activity's life: it is started once on create and stopped on
 * destroy.
 */
package shared.MobileVoip;

import android.os.Bundle;

/**
 * The launcher activity: starts the VoIP codebase when created and stops it when destroyed. The
 * components behind the codebase's interfaces are not part of this module, so none is handed in.
 */
public class MobileVoipActivity extends BlueToothControlActivity {
    VCCBControl mVCCBControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVCCBControl = new AppVCCBControl(this);
        mVCCBControl.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Stop comes before super.onDestroy, while the activity is still whole; the tests expect
        // the Stopping and Stopped broadcasts to come from this call.
        mVCCBControl.Stop();
        super.onDestroy();
    }
}
