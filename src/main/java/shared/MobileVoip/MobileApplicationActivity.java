package shared.MobileVoip;

import android.app.Activity;

/**
 * Base activity of the app's screens.
 */
public class MobileApplicationActivity extends Activity {
}
