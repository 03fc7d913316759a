/*
 * Write side for the obsolete adviser preference group name.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

internal interface IObsoletePrefGroupNamesHolder {
    fun setAdviserName(name: String)
}
