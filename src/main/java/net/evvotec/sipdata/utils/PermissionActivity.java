package net.evvotec.sipdata.utils;

import net.evvotec.sip.utils.permissions.PermissionsManager;

/**
 * Interface for classes that handle permissions.
 */
public interface PermissionActivity {

    /**
     * Returns instance of application permissions manager.
     */
    PermissionsManager getPermissionsManager();
}
