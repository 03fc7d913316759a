/*
 * Remembers per permission name whether it was already requested, passing each call straight to
 * shared preferences with nothing cached in memory.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class PermissionsStorage(
    private val prefs: ISharedPrefs
) : IPermissionsStorage {

    override fun setPermissionRequested(permission: String) {
        prefs.setPermissionRequested(permission)
    }

    override fun isPermissionRequested(permission: String): Boolean =
        prefs.isPermissionRequested(permission)
}
