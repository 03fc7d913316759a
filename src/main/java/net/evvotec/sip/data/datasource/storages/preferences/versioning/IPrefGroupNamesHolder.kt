/*
 * Write side that sets each of the four current preference group names.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

internal interface IPrefGroupNamesHolder {
    fun setGenericName(name: String)
    fun setXmppDiscoInfoName(name: String)
    fun setXmppDiscoItemsName(name: String)
    fun setPermissionsName(name: String)
}
