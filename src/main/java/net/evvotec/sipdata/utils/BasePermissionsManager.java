/*
 * Gives subclasses the contact read and write permissions as one array, plus nested interfaces for
 * explaining permissions and for reporting whether a request was granted or denied.
 */
package net.evvotec.sipdata.utils;

import android.Manifest;

public abstract class BasePermissionsManager {

    public static final String[] CONTACT_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Builds explanation for required permissions.
     */
    public interface ExplanationBuilder {
    }
    /**
     * Callback for required permissions.
     */
    public interface PermissionAction {
        void onGranted();
        void onDenied();
    }
}
