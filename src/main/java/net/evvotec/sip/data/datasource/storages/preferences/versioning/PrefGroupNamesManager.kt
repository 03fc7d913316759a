/*
 * Single object that stores five preference group names, written through the two holder interfaces
 * and read back through the two provider interfaces. Each name is a lateinit field, so reading one
 * before its setter has run throws UninitializedPropertyAccessException. Setters simply overwrite,
 * so the last write wins.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

/**
 * Under singleton scoping, writers and readers share these same fields.
 */
@Singleton
@StabilityInferred(parameters = 0)
internal class PrefGroupNamesManager :
    IPrefGroupNamesHolder,
    IObsoletePrefGroupNamesHolder,
    IPrefGroupNamesProvider,
    IObsoletePrefGroupNamesProvider {

    private lateinit var prefGroupGenericName: String
    private lateinit var prefGroupXmppDiscoInfoName: String
    private lateinit var prefGroupXmppDiscoItemsName: String
    private lateinit var prefGroupPermissionsName: String
    private lateinit var prefGroupAdviserName: String

    override val genericName: String
        get() = prefGroupGenericName
    override val xmppDiscoInfoName: String
        get() = prefGroupXmppDiscoInfoName
    override val xmppDiscoItemsName: String
        get() = prefGroupXmppDiscoItemsName
    override val permissionsName: String
        get() = prefGroupPermissionsName
    override val adviserName: String
        get() = prefGroupAdviserName

    override fun setGenericName(name: String) {
        prefGroupGenericName = name
    }

    override fun setXmppDiscoInfoName(name: String) {
        prefGroupXmppDiscoInfoName = name
    }

    override fun setXmppDiscoItemsName(name: String) {
        prefGroupXmppDiscoItemsName = name
    }

    override fun setPermissionsName(name: String) {
        prefGroupPermissionsName = name
    }

    override fun setAdviserName(name: String) {
        prefGroupAdviserName = name
    }
}
