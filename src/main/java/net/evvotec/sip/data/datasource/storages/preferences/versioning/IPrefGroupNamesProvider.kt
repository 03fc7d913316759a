/*
 * Read side exposing the four current preference group names as strings.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

interface IPrefGroupNamesProvider {
    val genericName: String
    val xmppDiscoInfoName: String
    val xmppDiscoItemsName: String
    val permissionsName: String
}
