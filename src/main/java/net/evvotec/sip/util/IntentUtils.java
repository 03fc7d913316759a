/*
 * Starts activities without crashing when nothing can handle the Intent: dialing a number,
 * offering a share chooser that leaves out this app's own package, and showing a toast when no
 * activity is found. Every launch goes through failSafeStartIntent, which reports failure instead
 * of throwing ActivityNotFoundException.
 */
package net.evvotec.sip.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sipdata.R;

public class IntentUtils {

    public static void callPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; Uri.encode stops characters
        // such as '#' from being read as URI syntax. No toast is shown on failure.
        intent.setData(Uri.parse("tel:" + Uri.encode(number)));
        failSafeStartIntent(context, intent);
    }

    private static void createChooserExcludeCurrentApp(Context context, Intent intent) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        // A null context leaves resInfo null, so the method falls through to starting the plain
        // intent.
        List<ResolveInfo> resInfo = context == null ? null : context.getPackageManager().queryIntentActivities(intent, 0);

        if (resInfo != null) {
            for (ResolveInfo resolveInfo : resInfo) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // startsWith also skips any package whose name begins with this app's package
                // name.
                if (activityInfo == null || activityInfo.packageName == null || activityInfo.packageName.startsWith(context.getPackageName())) {
                    continue;
                }

                Intent targetedShareIntent = new Intent(intent);
                // Each copy names one explicit component, so the chooser lists exactly the
                // filtered targets.
                targetedShareIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                targetedShareIntent.setPackage(resolveInfo.activityInfo.packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
        }

        if (targetedShareIntents.isEmpty()) {
            failSafeStartIntentWithToast(context, intent);
        } else {
            // The first target becomes the chooser's base intent and the rest go in
            // EXTRA_INITIAL_INTENTS; with one target the extra array is empty.
            Intent openInChooser = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
            Parcelable[] extraIntents = targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]);
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            failSafeStartIntentWithToast(context, openInChooser);
        }
    }

    /**
     * Will attempt to start the intent and show error Toast if no apps registered for it.
     *
     * @param context Any context
     * @param intent  Can be empty Intent()
     */
    public static void failSafeStartIntentWithToast(Context context, Intent intent) {
        if (!failSafeStartIntent(context, intent)) {
            showNoActionToast(context);
        }
    }

    public static void showNoActionToast(Context context) {
        Toast.makeText(context, R.string.no_activity_found, Toast.LENGTH_LONG).show();
    }

    /**
     * Attempts to start the intent without showing any message.
     * @param context Any context
     * @param intent  Can be empty Intent()
     * @return false if the context is null or no activity was found
     */
    public static boolean failSafeStartIntent(Context context, Intent intent) {
        // Only ActivityNotFoundException is caught; any other exception from startActivity reaches
        // the caller.
        try {
            if (context == null) return false;
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
