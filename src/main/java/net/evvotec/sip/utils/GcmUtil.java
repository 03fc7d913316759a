package net.evvotec.sip.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GcmUtil {
    /**
     * Checks whether Google Play Services APK is available on the device
     *
     * If there is a user-resolvable error - shows an appropriate error dialog.
     * @param activity The current activity
     * @param isMainActivity - if true, the error dialog is shown for a user-resolvable error
     * @return True, Google Play Services available, otherwise false
     */
    public static boolean checkGooglePlayServices(final Activity activity, boolean isMainActivity) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false, whether or not a dialog was shown.
        if (result != ConnectionResult.SUCCESS) {
            // The dialog appears only for a resolvable error from the main activity. Other callers
            // just get false.
            if (googleAPI.isUserResolvableError(result) && isMainActivity) {
                // 9000 is the request code of the error dialog
                googleAPI.getErrorDialog(activity, result, 9000).show();
            }

            return false;
        }

        return true;
    }
}
