/*
 * Contract for recording which permissions, named by string, have been requested.
 */
package net.evvotec.sip.data.datasource.storages

interface IPermissionsStorage {
    fun setPermissionRequested(permission: String)
    fun isPermissionRequested(permission: String): Boolean
}
