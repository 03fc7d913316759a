/*
 * Opens the system app-details settings screen for a given package from one of three bottom-sheet
 * dialogs, then closes that dialog. The type decides which class the stored fragment is cast to: 0
 * for BatteryOptimizationsDialog, 1 for CallPermissionsDisabledDialog, and anything else for
 * NotificationsDisabledDialog. The fragment must really be of that class, or the cast throws
 * ClassCastException.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialogFragment fragment;
    public final String packageName;

    public AppSettingsClickListener(BottomSheetDialogFragment bottomSheetDialogFragment, String str, int type) {
        this.type = type;
        this.fragment = bottomSheetDialogFragment;
        this.packageName = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BatteryOptimizationsDialog batteryDialog = (BatteryOptimizationsDialog) this.fragment;
                final String packageName = this.packageName;
                // The data URI has the form package:<name>, so a packageName of com.example.app
                // gives package:com.example.app. All three branches build the same intent with the
                // same flags.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
                intent.addFlags(1350565888);
                // startActivity runs before dismiss, while the fragment is still attached to its
                // host.
                batteryDialog.startActivity(intent);
                batteryDialog.dismiss();
                return;
            case 1:
                CallPermissionsDisabledDialog permissionsDialog = (CallPermissionsDisabledDialog) this.fragment;
                final String packageName2 = this.packageName;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName2));
                intent2.addFlags(1350565888);
                permissionsDialog.startActivity(intent2);
                permissionsDialog.dismiss();
                return;
            default:
                NotificationsDisabledDialog notificationsDialog = (NotificationsDisabledDialog) this.fragment;
                final String packageName3 = this.packageName;
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName3));
                intent3.addFlags(1350565888);
                notificationsDialog.startActivity(intent3);
                notificationsDialog.dismiss();
                return;
        }
    }
}
