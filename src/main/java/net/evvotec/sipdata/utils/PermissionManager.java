/*
 * Queues callbacks per permission request code and runs each queue once the matching runtime
 * permissions are known. The first action for a code triggers a check of that code's permission
 * set; later actions for the same code only join the list while it stays in the map. Missing
 * permissions are requested through the platform dialog, preceded by an explanation dialog when a
 * rationale should be shown. onRequestPermissionsResult routes the answer to runDelayedAction,
 * which empties the queue and calls allow or decline on each action, so the activity's permission
 * results have to be forwarded to it for queued actions that needed a request to run.
 */
package net.evvotec.sipdata.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.evvotec.sipdata.R;

@Deprecated
public class PermissionManager extends BasePermissionsManager {

    /**
     * Pending actions keyed by request code; a key present means a check for that code has
     * started, so new actions for it only join its list. Every access synchronizes on this map.
     */
    private final HashMap<Integer, List<PermissionAction>> mActions = new HashMap<>();

    /**
     * Only the first action queued for a code starts the check; e.g. two calls with 251 before the
     * result arrives put both actions in one list, and both run together when
     * runDelayedAction(251, ...) fires. The check runs while the lock is held.
     */
    @Override
    public void runActionWithPermission(Activity activity, int permissionCode, PermissionAction action) {
        synchronized (mActions) {
            List<PermissionAction> actions = mActions.get(permissionCode);
            if (null == actions) {
                actions = new ArrayList<>();
                actions.add(action);
                mActions.put(permissionCode, actions);
                runActionWithPermission(activity, permissionCode);
            } else {
                actions.add(action);
            }
        }
    }

    /**
     * Single-permission check of the grant state for the given context.
     */
    public static boolean checkHasPermission(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every listed permission is granted; stops at the first missing one, and an
     * empty list yields true.
     */
    public static boolean checkHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!checkHasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the result belongs to one of the codes this class issues; an empty
     * grantResults array returns false without running any queued action.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 250:
                case 251:
                case 253:
                case 254:
                case 255: {
                    // For these codes the result is all-or-nothing: e.g. results {GRANTED, DENIED}
                    // decline every queued action for the code.
                    boolean isGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isGranted = false;
                            break;
                        }
                    }
                    runDelayedAction(requestCode, isGranted);
                    return true;
                }
                case 252: {
                    // Only the contacts permission decides the result of the full request
                    boolean isAccessGranted = true;
                    // Only missing permissions are requested, so READ_CONTACTS absent from the
                    // returned permissions was already held.
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                            isAccessGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                            break;
                        }
                    }
                    // Runs with code 252, which makes runDelayedAction release the actions queued
                    // under every code, not just 252.
                    runDelayedAction(requestCode, isAccessGranted);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works out which permissions of the code's set are not yet held and either requests them or,
     * when no request is needed, runs the queue as allowed.
     */
    private void runActionWithPermission(Activity activity, int permissionCode) {
        if (activity == null) {
            return;
        }
        String[] permissions = getPermissionsByCode(permissionCode);
        if (permissions == null) {
            return;
        }
        boolean needRequired = false;
        // Collects the permissions of the set that are not currently held; needRequired turns true
        // if any of them is not optional.
        List<String> grantedPermissions = new ArrayList<>();
        for (String requiredPermission : permissions) {
            if (!checkHasPermission(activity, requiredPermission)) {
                grantedPermissions.add(requiredPermission);
                if (!isOptionalPermission(requiredPermission)) {
                    needRequired = true;
                }
            }
        }
        // A request is made only when something is missing and either the set has a single
        // permission or a missing one is required; e.g. for a three-permission set where only
        // optional permissions are missing, no request is made and the actions run as allowed.
        if (!grantedPermissions.isEmpty() && (permissions.length <= 1 || needRequired)) {
            List<String> shownPermissions = new ArrayList<>();
            for (String grantedPermission : grantedPermissions) {
                // Only permissions for which the platform advises a rationale are gathered for the
                // explanation text.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, grantedPermission)) {
                    shownPermissions.add(grantedPermission);
                }
            }
            if (!shownPermissions.isEmpty()) {
                // When the is_wear_app resource is true the explanation dialog is skipped and the
                // request goes straight out.
                if (!activity.getResources().getBoolean(R.bool.is_wear_app)) {
                    // The dialog text covers only the rationale permissions, but the request that
                    // follows asks for all missing ones.
                    showExplanation(activity, permissionCode, grantedPermissions.toArray(
                            new String[grantedPermissions.size()]), shownPermissions.toArray(
                            new String[shownPermissions.size()]));
                    return;
                }
            }
            ActivityCompat.requestPermissions(activity, grantedPermissions.toArray(
                    new String[grantedPermissions.size()]), permissionCode);
        } else {
            runDelayedAction(permissionCode, true);
        }
    }

    /**
     * Shows a message for the rationale permissions and then issues the request for all missing
     * ones; an empty message skips the dialog. OK and cancel both lead to the same request, so a
     * result callback follows either way.
     */
    private void showExplanation(final Activity activity,
                                        final int requestPermissionCode,
                                        final String[] requestedPermissions,
                                        final String[] shownRequestedPermissions) {
        String dialogMessage = getDialogMessage(activity, requestPermissionCode, shownRequestedPermissions);
        if (TextUtil.isEmpty(dialogMessage)) {
            ActivityCompat.requestPermissions(activity, requestedPermissions, requestPermissionCode);
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(dialogMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int arg1) {
                        ActivityCompat.requestPermissions(activity, requestedPermissions, requestPermissionCode);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ActivityCompat.requestPermissions(activity, requestedPermissions, requestPermissionCode);
                    }
                })
                .create().show();
    }

    /**
     * Call action. And remove PermissionAction list from {@link #mActions}.
     * Use {@link PermissionAction#onPermissionDecline()} or {@link PermissionAction#onPermissionAllow()}
     * as parameter.
     * @param permissionsRequestCode - code of permission request.
     * @param isGranted - if {@code true} = {@link PermissionAction#onPermissionAllow()} else
     * {@link PermissionAction#onPermissionDecline()}.
     */
    private void runDelayedAction(int permissionsRequestCode, boolean isGranted) {
        synchronized (mActions) {
            List<PermissionAction> permissionActions;
            // Code 252 drains the queues of all codes, so actions waiting on other codes get the
            // contacts result; any other code removes only its own list, which is null if nothing
            // was queued.
            if (permissionsRequestCode != 252) {
                permissionActions = mActions.remove(permissionsRequestCode);
            } else {
                permissionActions = new ArrayList<>();
                for (Integer code: mActions.keySet()) {
                    permissionActions.addAll(mActions.get(code));
                }
                mActions.clear();
            }
            if (permissionActions != null) {
                for (PermissionAction permissionAction : permissionActions) {
                    // Null actions added by callers are skipped.
                    if (null != permissionAction) {
                        if (isGranted) {
                            permissionAction.onPermissionAllow();
                        } else {
                            permissionAction.onPermissionDecline();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one paragraph per distinct explanation string, joined by blank lines; the set
     * dedupes, so READ_CONTACTS and WRITE_CONTACTS together give one contacts paragraph.
     * Permissions without a case add nothing, so the result can be empty, and paragraph order
     * follows the set's iteration order rather than the permission order.
     */
    private static String getDialogMessage(Context context, int requestPermissionCode,
                                           String[] shownRequestedPermissions) {
        // Code 251 never gets an explanation, so showExplanation requests directly.
        if (requestPermissionCode == 251) {
            return "";
        }

        Set<Integer> explanations = new HashSet<>();
        for (String permission: shownRequestedPermissions) {
            switch (permission) {
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    explanations.add(R.string.permission_explanation_contacts);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    explanations.add(R.string.permission_explanation_record_audio);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    explanations.add(R.string.permission_explanation_read_phone_state);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    explanations.add(R.string.permission_explanation_read_external_storage);
                    break;
                default:
                    break;
            }
        }
        StringBuilder permissionsExplanation = new StringBuilder();
        for (int explanation: explanations) {
            if (permissionsExplanation.length() > 0) {
                permissionsExplanation.append("\n\n");
            }
            permissionsExplanation.append(context.getString(explanation));
        }
        return permissionsExplanation.toString();
    }

    /**
     * Maps each request code to its permission set; an unknown code returns null, which makes
     * runActionWithPermission return without requesting or running anything.
     */
    private static String[] getPermissionsByCode(int permissionRequestCode) {
        switch (permissionRequestCode) {
            case 250:
                return new String[]{
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            case 251:
                return new String[]{
                        Manifest.permission.RECORD_AUDIO
                };
            case 252:
                return new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
            case 253:
                return PERMISSION_GROUP_CONTACTS;
            case 254:
                return PERMISSIONS_FOR_CALL;
            case 255:
                return new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
        }
        return null;
    }
}
